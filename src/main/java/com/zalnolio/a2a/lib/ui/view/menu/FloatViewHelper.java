/*
 * Shows a single view as a floating overlay window that the user can drag or tap. setFloatView
 * removes any earlier view, builds fresh layout parameters and adds the new view to the window
 * manager. The touch listener then tells drags from taps by comparing finger travel against the
 * system touch slop. Drags move the window and are reported through the move listener; touches
 * that end without a drag go to the click listener.
 */
package com.zalnolio.a2a.lib.ui.view.menu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class FloatViewHelper {
    private static final String TAG = "FloatWindowTest";
    private   WindowManager  mWindowManager;
    private   WindowManager.LayoutParams wmParams;
    private   View mFloatLayout;

    private OnFloatViewMoveLisenter movel;
    private OnFloatViewClickLisenter clickl;

    /**
     * Minimum finger travel in pixels, from ViewConfiguration, before a touch counts as a drag.
     */
    private int   mTouchSlop;

    /**
     * Creates new parameters on each call, so every added view starts at x 0, y 100 from the
     * top-left corner. From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlay windows;
     * FLAG_NOT_FOCUSABLE keeps key input with the windows behind.
     */
    private void initView(Context context) {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 100;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatView(Context context, View floatView) {
        if(floatView == null)    return;

        // Removal comes first so at most one view is attached by this helper.
        removeFloatView();
        this.mFloatLayout = floatView;
        initView(context);
        mFloatLayout.setOnTouchListener(listener);
        mWindowManager.addView(mFloatLayout, wmParams);
    }

    /**
     * Does nothing when no view is attached; otherwise detaches it and clears the reference so a
     * second call is a no-op.
     */
    public void removeFloatView() {
        if(mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
            mFloatLayout = null;
        }
    }

    /**
     * Set once a gesture passes the touch slop; reset on each down and on the up that ends a drag.
     */
    private boolean isMove = false;

    View.OnTouchListener listener = new View.OnTouchListener() {
        private float mDownX;
        private float mDownY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    // Down position is relative to the view, matching the getX and getY used in
                    // the slop test.
                    mDownX = event.getX();
                    mDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int moveX = (int) Math.abs(event.getX() - mDownX);
                    int moveY = (int) Math.abs(event.getY() - mDownY);
                    if (isMove) {
                        if (movel != null) {
                            movel.onMove(v, nowX, nowY);
                        }
                        // Centers the window on the finger: with raw position 500,800 and a 100 by
                        // 60 view, the window goes to x 450, y 770.
                        wmParams.x = nowX - mFloatLayout.getWidth() / 2;
                        wmParams.y = nowY - mFloatLayout.getHeight() / 2;
                        mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                    } else {
                        // The move that crosses the slop only switches into drag mode; the window
                        // starts following from the next move event.
                        if (moveX > mTouchSlop || moveY > mTouchSlop) {
                            isMove = true;
                            if (movel != null) {
                                movel.beforeMove(v);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isMove) {
                        isMove = false;
                        if (movel != null) {
                            movel.afterMove(v);
                        }
                    } else {
                        if (clickl != null) {
                            clickl.onClick(v);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the view's own touch handling also see each event.
            return false;
        }


    };

    public void setOnFloatViewClickLisenter(OnFloatViewClickLisenter l) {
        this.clickl = l;
    }

    public void setOnFloatViewMoveLisenter(OnFloatViewMoveLisenter l) {
        this.movel = l;
    }

    public interface OnFloatViewMoveLisenter {
        void beforeMove(View v);

        void onMove(View v, int x, int y);

        void afterMove(View v);
    }

    public interface OnFloatViewClickLisenter {
        void onClick(View v);

        void onLongClick(View v);
    }
}
