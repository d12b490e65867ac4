/*
 * Stand-in for the remote-desktop SDK's desktop view (com.zalnolio.framework.desktop.view.BaseDesktopView): the
 * view the remote screen is drawn into. The stand-in SDK streams no pictures, so it is a plain dark view.
 */
package com.zalnolio.framework.desktop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class BaseDesktopView extends View {
    public BaseDesktopView(Context context) {
        this(context, null);
    }

    public BaseDesktopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDesktopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
    }
}
