package com.prironex.android.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinner of the loading dialogs and pages: the white spinner under the name the layouts use.
 */
public class LoadingView extends LoadingViewWhite {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
