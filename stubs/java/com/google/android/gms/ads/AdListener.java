package com.google.android.gms.ads;

/**
 * Stand-in for Google's banner listener. The stand-in AdView never loads an ad, so it is never
 * called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
