/*
 * Draggable floating button that opens and closes a desktop menu. In onTouchEvent, movement beyond
 * the system touch slop turns the gesture into a drag that moves the view through its layout
 * margins, clamped to the display. A release without dragging toggles the menu and the button
 * state. The embedded DesktopMenu receives its listener, identity and event type from callers
 * through this view.
 */
package com.zalnolio.a2a.lib.ui.view.menu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalnolio.a2a.lib.R;
import com.zalnolio.a2a.sdk.base.DesktopService;

/**
 * 远程桌面悬浮窗菜单
 */

public class DesktopFloatMenuView extends FrameLayout {

    /**
     * Top limit for dragging; 80 stays when the visible frame reported at construction has top 0.
     */
    private int statusBarHeight = 80;
    private int INIT_TOP = 80;
    private FrameLayout.LayoutParams params;
    private int INIT_LEFT = 0;
    private WindowManager windowManager;
    private float mTouchX;
    private float mTouchY;
    private float x;
    private float y;
    private int mTouchSlop;
    private boolean isMove = false;
    private int displayWidth;
    private int displayHeight;
    ToggleButton btnMenu;
    private DesktopMenu mDmMenu;
    private boolean toggleMenu = false;

    private DesktopMenu.OnDesktopMenuListener desktopMenuListener;

    public void setOnDesktopFloatBtnClickListener(DesktopMenu.OnDesktopMenuListener desktopMenuListener) {
        this.desktopMenuListener = desktopMenuListener;
        mDmMenu.setOnDesktopMenuListener(desktopMenuListener);
    }


    public DesktopFloatMenuView(Context context) {
        super(context);
        init(context);
    }

    public DesktopFloatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayWidth = windowManager.getDefaultDisplay().getWidth();
        displayHeight = windowManager.getDefaultDisplay().getHeight();
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();

        isMove = false;

        Rect frame = new Rect();
        this.getWindowVisibleDisplayFrame(frame);
        // The frame top is taken as the status bar height only when it is non-zero.
        if (frame.top != 0) {
            statusBarHeight = frame.top;
        }
        // getView inflates the layout and sets btnMenu and mDmMenu, so it runs here, before any
        // setter that uses mDmMenu.
        params = (LayoutParams) getView().getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = INIT_LEFT;
        params.topMargin = INIT_TOP;
        setLayoutParams(params);

        //默认菜单项都为关闭
        toggleMenu = false;
    }


    private View getView() {
        View view = View.inflate(getContext(), R.layout.float_desktop_menu, this);
        btnMenu = (ToggleButton) view.findViewById(R.id.btn_menu);
        mDmMenu = (DesktopMenu) view.findViewById(R.id.dm_menu);
        //默认设置为不显示
        mDmMenu.setVisibility(GONE);
        return view;
    }

    public void setIdentity(DesktopMenu.Identity identity) {
        mDmMenu.setIdentity(identity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                // getX and getY are relative to the view, so they hold where inside it the finger
                // landed. updateViewPosition subtracts them from the raw screen point to keep that
                // spot under the finger.
                mTouchX = event.getX();
                mTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    int relativeX = (int) Math.abs(event.getX() - mTouchX);
                    int relativeY = (int) Math.abs(event.getY() - mTouchY);
                    // A drag starts once either axis moves more than the slop. After that isMove
                    // stays true until the finger lifts, so small moves never turn it back into a
                    // tap.
                    if (relativeX > mTouchSlop || relativeY > mTouchSlop) {
                        isMove = true;
                    }
                }
                if (isMove) {
                    updateViewPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isMove) {
                    updateViewPosition();
                    isMove = false;
                } else {
                    // A tap toggles the menu and the button together so their states stay in step.
                    if (!toggleMenu) {
                        mDmMenu.setVisibility(VISIBLE);
                        toggleMenu = true;
                    } else {
                        toggleMenu = false;
                        mDmMenu.setVisibility(GONE);
                    }
                    btnMenu.setToggle(toggleMenu);
                }
                mTouchY = mTouchX = 0;
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }


    /**
     * Example: raw y 500 with touch offset 20 gives top margin 480, while raw y 60 gives 40, which
     * is raised to statusBarHeight. The upper clamp runs last, so when the view is taller than the
     * space below the status bar it wins. The left margin is clamped the same way, between 0 and
     * display width minus view width.
     */
    private void updateViewPosition() {
        int topMargin = (int) (y - mTouchY);
        topMargin = topMargin < statusBarHeight ? statusBarHeight : topMargin;
        topMargin = topMargin > displayHeight - getMeasuredHeight() ? displayHeight - getMeasuredHeight() : topMargin;
        int leftMargin = (int) (x - mTouchX);
        leftMargin = leftMargin < 0 ? 0 : leftMargin;
        leftMargin = leftMargin > displayWidth - getMeasuredWidth() ? displayWidth - getMeasuredWidth() : leftMargin;
        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        setLayoutParams(params);
    }

    /**
     * APP and SERVICE map to the matching menu event types; any other value, including null,
     * selects EVENT_TYPE_NONE.
     */
    public void setMenuViewEventType(DesktopService.DesktopListener.DesktopEventMode desktopEventType) {
        if (desktopEventType == DesktopService.DesktopListener.DesktopEventMode.APP) {
            mDmMenu.setEventType(DesktopMenu.EventType.EVENT_TYPE_APP);
        } else if (desktopEventType == DesktopService.DesktopListener.DesktopEventMode.SERVICE) {
            mDmMenu.setEventType(DesktopMenu.EventType.EVENT_TYPE_SERVICE);
        } else {
            mDmMenu.setEventType(DesktopMenu.EventType.EVENT_TYPE_NONE);
        }
    }
}
