/*
 * Subclasses SlidingUpPanelLayout without adding behaviour. Its three constructors forward the
 * context, attributes and default style to the parent, the attribute form being the one XML
 * inflation calls.
 */
package com.symenia.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MySlidingPanelLayout extends SlidingUpPanelLayout {

    public MySlidingPanelLayout(Context context) {
        super(context);
    }

    public MySlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlidingPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
