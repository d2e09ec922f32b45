package com.facebook.ads;

/**
 * Stand-in for Facebook's banner listener. The stand-in AdView never loads an ad, so it is never
 * called.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
