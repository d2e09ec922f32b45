package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google's banner view (inflatable from a layout). There is no ad service: loadAd
 * loads nothing, so the listener is never told of an ad and the banner stays as the layout set it.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // no ad service: nothing is fetched
    }

    public void setAdListener(AdListener adListener) {
        // never called back: no ad ever loads
    }
}
