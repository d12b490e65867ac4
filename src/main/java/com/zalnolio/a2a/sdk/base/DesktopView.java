package com.zalnolio.a2a.sdk.base;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnolio.framework.desktop.view.BaseDesktopView;

/**
 * The UI class display desktop data
 */
public class DesktopView extends BaseDesktopView {

    /**
     * Simple constructor to use when creating a view from code.
     * 
     * @param context
     *                the context to use
     */
    public DesktopView(Context context) {
        // Adds no state of its own. Every constructor forwards to BaseDesktopView, so views built
        // in code and views inflated from XML reach the same base setup.
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML.
     * 
     * @param context
     *                the context to use
     * @param attrs
     *                The attributes of the XML tag that is inflating the view.
     */
    public DesktopView(Context context, AttributeSet attrs) {
        // Layout inflation calls this two-argument form, so it must stay public for use in XML.
        super(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style.
     * 
     * @param context
     *                  the context to use
     * @param attrs
     *                  the attributes of the XML tag that is inflating the view.
     * @param defStyle
     *                  the default style to apply to this view. If 0, no style
     *                  will be applied (beyond what is included in the theme).
     *                  This may either be an attribute resource, whose value
     *                  will be retrieved from the current theme, or an explicit
     *                  style resource.
     */
    public DesktopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
