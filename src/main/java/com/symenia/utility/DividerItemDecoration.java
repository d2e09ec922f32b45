package com.symenia.utility;

import android.content.Context;

/**
 * The list divider between rows; the support library's decoration draws android.R.attr.listDivider
 * for the given orientation (1 is vertical).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
