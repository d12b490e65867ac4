package com.zalnolio.a2a.sdk.base;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnolio.framework.camera.view.BaseCameraView;

/**
 * The UI class display camera data
 */
public class CameraView extends BaseCameraView {
    
    /**
     * A constructor used when inflating a view from an XML.
     * 
     * @param context
     *            The Context the view is running in, through which it can access
     *            the current theme, resources, etc.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     */
    public CameraView(Context context, AttributeSet attrs) {
        // Layout inflation calls this two-argument form, so it must stay public for the view to be
        // usable in XML.
        super(context, attrs);
        
    }
    
    /**
     * A constructor used when inflating a view from an XML.
     * 
     * @param context
     *            The Context the view is running in, through which it can access
     *            the current theme, resources, etc.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     * @param defStyle
     *            The default style to apply to this view. If 0, no style will
     *            be applied (beyond what is included in the theme). This may
     *            either be an attribute resource, whose value will be retrieved
     *            from the current theme, or an explicit style resource.
     */
    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Standard View constructor.
     */
    public CameraView(Context context) {
        super(context);
    }
    
    /**
     * Callers choose one of these, and setDisplayMode below turns it into the int that
     * BaseCameraView takes.
     */
    public enum DisplayMode {
        FIT,
        
        ADAPTIVE
    }
    
    /**
     * Set how to display the video surface
     * 
     * @param mode
     *            the display mode
     */
    public void setDisplayMode(DisplayMode mode) {
        // FIT maps to 0 and ADAPTIVE maps to 1. A null mode matches neither branch and leaves the
        // display mode unchanged.
        if (mode == DisplayMode.FIT) {
            setDisplayMode(0);
        } else if (mode == DisplayMode.ADAPTIVE) {
            setDisplayMode(1);
        }
    }
}
