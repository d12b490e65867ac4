/*
 * Stand-in for MultiStateView (com.kennyc.view, a JitPack-only library not served here): a FrameLayout that shows
 * either its content (the children from the layout) or one of its loading, empty and error views, which it inflates
 * from the layouts named by app:msv_loadingView, app:msv_emptyView and app:msv_errorView (values/attrs_sync.xml).
 */
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private static final String[] LAYOUT_ATTRS = {null, "msv_errorView", "msv_emptyView", "msv_loadingView"};
    private final int[] layouts = new int[4];
    private final View[] stateViews = new View[4];
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int state = VIEW_STATE_ERROR; state <= VIEW_STATE_LOADING; state++) {
            layouts[state] = attrs == null ? 0 : read(context, attrs, LAYOUT_ATTRS[state], true, 0);
        }
        viewState = attrs == null ? VIEW_STATE_CONTENT : read(context, attrs, "msv_viewState", false, VIEW_STATE_CONTENT);
    }

    private static int read(Context context, AttributeSet attrs, String name, boolean resource, int def) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0) return def;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return resource ? a.getResourceId(0, def) : a.getInt(0, def);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show();
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        show();
    }

    private void show() {
        if (viewState != VIEW_STATE_CONTENT && stateViews[viewState] == null && layouts[viewState] != 0) {
            stateViews[viewState] = LayoutInflater.from(getContext()).inflate(layouts[viewState], this, false);
            addView(stateViews[viewState]);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int own = -1;
            for (int s = 0; s < stateViews.length; s++) if (stateViews[s] == child) own = s;
            boolean visible = own < 0 ? viewState == VIEW_STATE_CONTENT : own == viewState;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
