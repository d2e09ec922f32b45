package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad request: carries nothing, as no ad is ever fetched.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
