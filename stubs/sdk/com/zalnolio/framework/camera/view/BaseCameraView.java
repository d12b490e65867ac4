/*
 * Stand-in for the remote-desktop SDK's camera view (com.zalnolio.framework.camera.view.BaseCameraView). The
 * stand-in SDK streams no video, so it is a plain dark view and its display mode (0 fit, 1 adaptive) changes nothing.
 */
package com.zalnolio.framework.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class BaseCameraView extends View {
    public BaseCameraView(Context context) {
        this(context, null);
    }

    public BaseCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
    }

    public void setDisplayMode(int mode) {
    }
}
