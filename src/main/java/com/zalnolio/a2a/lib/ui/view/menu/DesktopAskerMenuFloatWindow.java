/*
 * Process-wide singleton that shows a floating menu window, through FloatViewHelper, for the side
 * that asked for a remote desktop. Showing it records the context and remote id. Tapping the menu
 * area ends the voice call, stops the desktop request and removes the window, while tapping the
 * floating view toggles the menu button. Its menu listener routes pause, resume and mute actions
 * to the desktop and voice services reached through A2ASDKDecorator.
 */
package com.zalnolio.a2a.lib.ui.view.menu;

import android.content.Context;
import android.view.View;

import com.zalnolio.a2a.lib.R;
import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator;

/**
 * 显示在悬浮窗上的菜单
 */
public class DesktopAskerMenuFloatWindow {

    private static DesktopAskerMenuFloatWindow instance;
    /**
     * Guards against adding the window twice and against removing it when it is not shown.
     */
    private boolean isShow = false;
    private FloatViewHelper helper;
    private boolean toggleMenu = false;
    private Context context;
    /**
     * Peer id that mute uses to start a voice call; set on each showRemoteFloatView call.
     */
    private String remoteId;

    private DesktopMenu.OnDesktopMenuListener externalMenuListener;

    private DesktopAskerMenuFloatWindow() {
        helper = new FloatViewHelper();
    }

    public static DesktopAskerMenuFloatWindow getInstance() {
        if (instance == null) {
            synchronized (DesktopAskerMenuFloatWindow.class) {
                if (instance == null) {
                    instance = new DesktopAskerMenuFloatWindow();
                }
            }
        }
        return instance;
    }


    private DesktopMenu.OnDesktopMenuListener menuListener = new DesktopMenu.OnDesktopMenuListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Item position 8 tears down the session the same way as tapping the menu area: voice
            // first, then the desktop request, then the window.
            if (position == 8) {
                stopVoipRequest();
                stopRequest();
                forceReleaseFloatView();
            }
        }

        @Override
        public void onGraffiti(boolean on) {

        }

        @Override
        public void onGraphicPaused(boolean paused) {
            if (paused) {
                pauseLocalDesktop();
            } else {
                resumeLocalDesktop();
            }
        }

        @Override
        public void onVoiceMute(boolean mute) {
            mute(mute);
        }

    };

    /**
     * Context and remoteId are updated on every call, but the view is only inflated and added when
     * it is not already shown. A second call while visible just replaces the stored values.
     */
    public void showRemoteFloatView(Context context, String remoteId) {
        this.context = context;
        this.remoteId = remoteId;
        if (!isShow) {
            isShow = true;
            toggleMenu = false;
            View view = View.inflate(context, R.layout.float_desktop_menu, null);
            view.findViewById(R.id.ll_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopVoipRequest();
                    stopRequest();
                    forceReleaseFloatView();
                }
            });
            ToggleButton btnMenu = (ToggleButton) view.findViewById(R.id.btn_menu);
            helper.setFloatView(context.getApplicationContext(), view);

            // Each tap flips toggleMenu and mirrors it on the menu button; the state is reset to
            // false on each new show.
            helper.setOnFloatViewClickLisenter(new FloatViewHelper.OnFloatViewClickLisenter() {
                @Override
                public void onClick(View v) {
                    if (!toggleMenu) {
                        toggleMenu = true;
                    } else {
                        toggleMenu = false;
                    }
                    btnMenu.setToggle(toggleMenu);
                }

                @Override
                public void onLongClick(View v) {

                }
            });
        }
    }

    /**
     * 释放悬浮窗
     */
    public void forceReleaseFloatView() {
        // Clearing context drops the reference once the window is gone; repeated calls do nothing
        // because isShow is already false.
        if (isShow) {
            isShow = false;
            helper.removeFloatView();
            context = null;
        }
    }


    /**
     * 停止远程桌面请求
     */
    public void stopRequest() {
        A2ASDKDecorator.getInstance().getDesktopService()
                .stopRequest();
    }

    /**
     * 暂停我的桌面分享
     */
    protected void pauseLocalDesktop() {
        A2ASDKDecorator.getInstance().getDesktopService()
                .pauseLocalDesktop();
    }

    /**
     * 开始我的桌面分享
     */
    protected void resumeLocalDesktop() {
        A2ASDKDecorator.getInstance().getDesktopService()
                .resumeLocalDesktop();
    }


    /**
     * 停止声音通话
     */
    private void stopVoipRequest() {
        A2ASDKDecorator.getInstance().getVoipService()
                .stopVoip();
    }


    /**
     * 开始声音通话
     */
    public void startVoiceRequest(String uid) {
        A2ASDKDecorator.getInstance().getVoipService()
                .startVoip(uid, true);
    }

    private boolean voipIsStart() {
        return A2ASDKDecorator.getInstance().getVoipService().isStart();
    }

    /**
     * 静音；通话未开始时先开始通话
     */
    private void mute(boolean bMute) {
        try {
            // When no call is running, the requested mute flag is ignored and a call to remoteId
            // is started instead. Without a remote id nothing happens, and exceptions from the
            // service are printed rather than thrown.
            if (remoteId == null) {
                return;
            }
            if (!voipIsStart()) {
                startVoiceRequest(remoteId);
            } else {
                A2ASDKDecorator.getInstance().getVoipService().setMute(bMute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
