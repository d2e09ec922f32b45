package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook's banner view. There is no ad service: loadAd loads nothing, so the
 * listener is never told of an ad and the banner's container stays hidden.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        // never called back: no ad ever loads
    }

    public void loadAd() {
        // no ad service: nothing is fetched
    }

    public void destroy() {
        // nothing was loaded, so nothing to release
    }
}
