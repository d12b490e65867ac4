/*
 * Runs one remote-assistance session on screen for either side. The intent's RequestInfo decides
 * whether this device sends an offer through the relay service (identity 1) or shows an incoming
 * request that the user can accept or reject (identity 0). init wires things up in a fixed order:
 * it reads the extras, builds the views, registers the desktop and relay listeners, sends the
 * relay offer when this side initiates, and starts the alert sound. A relay response of 0 starts
 * the desktop request, and the desktop callbacks then either swap the request prompt for the
 * remote display or end the screen. Every SDK call goes through the A2ASDKDecorator singleton, and
 * onDestroy unregisters the desktop, relay and call-state listeners that onCreate set up.
 */
package com.zalnolio.a2a.lib.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnolio.a2a.lib.R;
import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator;
import com.zalnolio.a2a.lib.sdk.DesktopServiceDecorator;
import com.zalnolio.a2a.lib.sdk.RelayServiceDecorator;
import com.zalnolio.a2a.lib.ui.model.AvatarInfo;
import com.zalnolio.a2a.lib.ui.model.DesktopInfo;
import com.zalnolio.a2a.lib.ui.model.RelayInfo;
import com.zalnolio.a2a.lib.ui.model.RequestInfo;
import com.zalnolio.a2a.lib.ui.utils.SoundUtil;
import com.zalnolio.a2a.lib.ui.utils.VibratorUtil;
import com.zalnolio.a2a.lib.ui.view.DesktopRequestView;
import com.zalnolio.a2a.lib.ui.view.menu.DesktopFloatMenuView;
import com.zalnolio.a2a.lib.ui.view.menu.DesktopMenu;
import com.zalnolio.a2a.sdk.base.DesktopService;
import com.zalnolio.a2a.sdk.base.DesktopView;
import com.zalnolio.framework.graphic.constants.KeyEventCode;
import com.mellalia.a2a.A2aLib;
import com.mellalia.a2a.A2aRecord;
import com.mellalia.a2a.A2aRecordCache;
import com.mellalia.basiclibrary.ext.ImageViewExtKt;
import com.mellalia.basiclibrary.util.ExtraUtil;
import com.mellalia.basiclibrary.util.UtilsKt;

/**
 * 远程协助页面
 * <p>
 * 页面布局：DesktopOfferActivity 由两部分组成
 * 一、DesktopView：显示远程桌面视图
 * 二、请求视图：DesktopRequestView 用于显示请求信息、接受、拒绝UI
 */

public class DesktopOfferActivity extends Activity {


    /**
     * Intent extra key for the parcelable RequestInfo. init reads it unconditionally and uses its
     * fields at once, so every launching intent must carry it.
     */
    public static final String REQUEST_INFO = "REQUEST_INFO";
    /**
     * Extra key for the stranger flag; an intent without it reads as false.
     */
    public static final String IS_STRANGER = "IS_STRANGER";
    private DesktopView dvDisplay;
    private LinearLayout displayLayout;
    private DesktopFloatMenuView floatView;
    private DesktopRequestView drvDesktopRequestView;

    // 是否已添加记录
    private boolean isAddSuccess = false;

    // 是否为陌生人请求添加
    private boolean isStranger = false;

    /**
     * Created while the activity is constructed, so work posted to it runs on the main thread.
     * toast and onUserOffline use it to reach the UI from SDK callbacks, and onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    private String TAG = getClass().getSimpleName();
    /**
     * Call record kept only for received requests that carry a non-empty uid. onAccept sets code 3
     * and onReject sets code 2. onExit sets 4 and onRespondTimeout sets 1, and each of these
     * caches the record only if its code is still below 1.
     */
    private A2aRecord a2aRecord;

    /**
     * Uid parsed from the remote desktop's extra string under the key "uid"; it stays null when
     * there is no extra.
     */
    private String mUid = null;

    /**
     * True means the next tap on the graffiti item turns graffiti on. showPup labels the item
     * "启用涂鸦" in that state, and the click handler passes the current value to graffiti before
     * flipping it.
     */
    private boolean mIsStartGraffiti = true;  // 开始或者停止涂鸦
    private PopupWindow mMorePopupWindow; // 更多按钮点击弹出框
    /**
     * Natural width of the popup content, measured once when the popup is built; showPup shifts
     * the popup left by half of it.
     */
    private int mShowMorePopupWindowWidth;  // 更多弹出框的宽度

    /**
     * Kept apart from mHandler so finishAndTip can clear a pending delayed finish without dropping
     * queued toasts or UI posts.
     */
    private Handler mDelayFinishHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelayFinishHandler = new Handler();
        // The window flags are added only when the keyguard is locked at creation, so the screen
        // can turn on and show over the lock screen. An unlocked device gets no extra flags.
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        A2aLib.log(TAG, "onCreate");

        setContentView(R.layout.activity_desktop_offer);

        // init has to run after setContentView because initView looks up views in the inflated
        // layout.
        init(getIntent());

        // Registered after init, so a ringing call at any point in the session triggers exit.
        registerPhoneStateListener();
    }

    /**
     * 获取发送过来的对象
     *
     * @param intent
     */
    public void init(Intent intent) {
        // requestIdentity 0 marks a received request and 1 an outgoing one. The same field drives
        // initRequestView, startRequestOpertion and checkUIStatus.
        desktopRequest = intent.getParcelableExtra(REQUEST_INFO);
        isStranger = intent.getBooleanExtra(IS_STRANGER, false);
        A2aLib.log(TAG, "init:" + desktopRequest.toString() + "\nisStranger:" + isStranger);

        String extra = desktopRequest.decktopInfo.getExtra();
        if (extra != null) {
            this.mUid = ExtraUtil.getData(extra, "uid");
        }

        //接收到请求
        if (desktopRequest.requestIdentity == 0) {
            A2aLib.log(TAG, "接收到远程协助请求：" + desktopRequest);
            // For a received request with uid "u1", a record is created and stamped with the
            // current time. With no uid no record exists, and the later code updates are skipped
            // by their null checks.
            if (!TextUtils.isEmpty(mUid)) {
                a2aRecord = new A2aRecord();
                a2aRecord.uid = mUid;
                a2aRecord.time = System.currentTimeMillis();
                A2aLib.log(TAG, "接收到远程协助请求：" + a2aRecord.toString());
            }
        }

        // Views are set up first, so the desktop view is handed to the service before any request
        // starts. The listeners are registered before startRequestOpertion sends the relay offer,
        // so the response callback already has a listener in place.
        initView(desktopRequest);
        // 注册远程协助监听
        registerDesktopListener();

        // 注册中继监听
        registerRelay();

        // 开启远程操作
        startRequestOpertion(desktopRequest);

        // 开启声音
        SoundUtil.getInstance().sound(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the state check on every return to the foreground, not only on the first start.
        checkUIStatus(desktopRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the alert sound and vibration in case the session ended before
        // requestSuccOperation stopped them.
        SoundUtil.getInstance().stop();
        VibratorUtil.getInstance().cancel();
        unRegisterDesktopListener();
        unRegisterRelay();
        hintFloatView();
        // LISTEN_NONE detaches the call-state listener. Both fields are null-checked because the
        // telephony service lookup may return null.
        if (telephonyManager != null && customPhoneStateListener != null) {
            telephonyManager.listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Dropping pending messages keeps a delayed finishActivity or a queued toast from running
        // after the activity is destroyed.
        mDelayFinishHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A single back press (repeat count 0) is consumed, so it does not close the screen.
        // Repeated events from a held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 依据请求类型处理
     */
    private void startRequestOpertion(RequestInfo requestInfo) {
        // Only the initiating side (identity 1) acts here. It describes itself with its own
        // nickname, extra and avatar but with the target's token, then sends the offer over the
        // relay with option 0 to the target id. The reply arrives in
        // relayListener.onReceiveCustomData.
        if (requestInfo.requestIdentity == 1) {
            // 主动发起方：通过中继发送远程协助请求
            AvatarInfo avatarInfo = new AvatarInfo(requestInfo.senderInfo.getAvatar());
            DesktopInfo sendDesktopInfo = new DesktopInfo();
            sendDesktopInfo.setId(C.getFromSp(C.KEY_ID_DECKTOP, "-1"));
            sendDesktopInfo.setNickName(requestInfo.senderInfo.getNickName());
            sendDesktopInfo.setExtra(requestInfo.senderInfo.getExtra());
            sendDesktopInfo.setAvatar(avatarInfo);
            sendDesktopInfo.setToken(requestInfo.decktopInfo.getToken());
            sendRelayRequest(requestInfo.decktopInfo.getId(), 0, sendDesktopInfo);
        }
    }

    /**
     * 请求协助成功后的操作与显示
     */
    private void requestSuccOperation(DesktopService.DesktopListener.DesktopEventMode mode) {
        // Called from onRequestSuccess once the desktop session is up; the remote display replaces
        // the request prompt.
        if (displayLayout != null) {
            displayLayout.setVisibility(View.VISIBLE);
            dvDisplay.setVisibility(View.VISIBLE);
        }

        if (drvDesktopRequestView != null)
            drvDesktopRequestView.setVisibility(View.GONE);

        showFloatView(mode);

        // quality maps 0 to LT_LEVEL, 1 to SD_LEVEL and 2 to HD_LEVEL. A value of -1, or any other
        // value, leaves the service's current quality unchanged.
        if (desktopRequest != null && desktopRequest.quality != -1) {
            int quality = desktopRequest.quality;
            if (quality == 0) {
                setRemoteDesktopQuality(DesktopService.DesktopQualityLevel.LT_LEVEL);
            } else if (quality == 1) {
                setRemoteDesktopQuality(DesktopService.DesktopQualityLevel.SD_LEVEL);
            } else if (quality == 2) {
                setRemoteDesktopQuality(DesktopService.DesktopQualityLevel.HD_LEVEL);
            }
        }

        // The session is now connected, so the incoming alert is ended here.
        SoundUtil.getInstance().stop();
        VibratorUtil.getInstance().cancel();
    }

    /**
     * Kept as fields so that both onDestroy and the listener itself can unregister with
     * LISTEN_NONE.
     */
    CustomPhoneStateListener customPhoneStateListener;
    TelephonyManager telephonyManager;

    /**
     * 监听通话状态
     */
    public class CustomPhoneStateListener extends PhoneStateListener {
        private Context mContext;

        public CustomPhoneStateListener(Context context) {
            this.mContext = context;
        }

        /**
         * 获取服务状态
         */
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);

        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // On an incoming call the listener first detaches itself, then exit stops voice
                // and the desktop request and closes the screen. The switch ignores the idle and
                // off-hook states.
                case TelephonyManager.CALL_STATE_RINGING: // 来电
                    if (telephonyManager != null) {
                        telephonyManager.listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                    }
                    exit();
                    break;
            }
        }
    }

    private void registerPhoneStateListener() {
        customPhoneStateListener = new CustomPhoneStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_CALL_STATE routes call changes to onCallStateChanged. Without a telephony
            // service nothing is registered, and calls do not end the session.
            telephonyManager.listen(customPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 初始化视图
     */
    private void initView(RequestInfo requestInfo) {
        initDisplayView(requestInfo);

        initRequestView(requestInfo);


        // The more button toggles the action popup. Both the title and the exit button ask for
        // confirmation before ending the session.
        findViewById(R.id.mMoreBt).setOnClickListener(v -> showPup(v));
        findViewById(R.id.mTitleTv).setOnClickListener(v -> {
            showExitDialog();

        });
        findViewById(R.id.mExitBt).setOnClickListener(v -> {
            showExitDialog();
        });


    }

    private void showExitDialog() {

        // Only the positive button ends the session through exit; the negative button just closes
        // the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否断开连接？").setPositiveButton("确定", (dialog, which) -> {
            exit();
        }).setNegativeButton("取消", null).show();


    }


    private void showPup(View v) {


        if (mMorePopupWindow == null) {
            View inflate = View.inflate(this, R.layout.action_pup_layout, null);
            mMorePopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            mMorePopupWindow.setFocusable(true);
            // measure(0, 0) passes unspecified size specs, so the measured width is the content's
            // natural width. The popup is built once and reused.
            inflate.measure(0, 0);
            mShowMorePopupWindowWidth = inflate.getMeasuredWidth();


        }


        // The labels are refreshed from the current graffiti and voice state each time the popup
        // opens, because those states can change between openings.
        View contentView = mMorePopupWindow.getContentView();

        ImageView mGraffitiImg = contentView.findViewById(R.id.mGraffitiImg);
        TextView mGraffitiTv = contentView.findViewById(R.id.mGraffitiTv);
        if (mIsStartGraffiti) {
            mGraffitiImg.setImageResource(R.mipmap.icon_pencil_close);
            mGraffitiTv.setText("启用涂鸦");
        } else {
            mGraffitiImg.setImageResource(R.mipmap.icon_pencil);
            mGraffitiTv.setText("停用涂鸦");
        }


        ImageView mVoiceImg = contentView.findViewById(R.id.mVoiceImg);
        TextView mVoiceTv = contentView.findViewById(R.id.mVoiceTopTv);
        if (!voipIsStart()) {
            mVoiceImg.setImageResource(R.mipmap.icon_stopvoice_close);
            mVoiceTv.setText("启用语音");
        } else {
            mVoiceImg.setImageResource(R.mipmap.icon_stopvoice);
            mVoiceTv.setText("停用语音");
        }

        // Listeners are reattached on each call. setOnClickListener replaces the previous
        // listener, so handlers do not stack.
        contentView.findViewById(R.id.mVoiceLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMorePopupWindow.isShowing()) {
                    mMorePopupWindow.dismiss();
                }
                try {
                    // Voice needs the remote desktop id; without it the tap only closes the popup.
                    if (desktopRequest.decktopInfo.getId() == null) {
                        return;
                    }
                    // If voice is off, mute(true) starts it; if voice is on, it is stopped.
                    if (!voipIsStart()) {
                        mute(true);
                    } else {
                        stopVoipRequest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        contentView.findViewById(R.id.mGraffitiLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMorePopupWindow.isShowing()) {
                    mMorePopupWindow.dismiss();
                }
                // The current flag is sent before it is flipped. For example, true enables
                // graffiti and leaves the flag false, so the next tap disables it.
                graffiti(mIsStartGraffiti);
                mIsStartGraffiti = !mIsStartGraffiti;

            }
        });


        // Tapping the more button while the popup is showing closes it instead of opening it
        // again.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
            return;
        }

        // With a measured width of 240 px, the popup is anchored below v and shifted 120 px to the
        // left.
        mMorePopupWindow.showAsDropDown(v, -mShowMorePopupWindowWidth / 2, 0);


    }


    private void exit() {
        // Voice is stopped first, then the desktop request, so both services are torn down before
        // the screen finishes.
        stopVoipRequest();
        stopRequest();
        finishActivity();
    }

    /**
     * 初始化展示视图
     */
    private void initDisplayView(RequestInfo requestInfo) {
        // The display view is handed to the desktop service here, during init and before any
        // request is started.
        dvDisplay = findViewById(R.id.dv_display);

        setDisplayView(dvDisplay);
    }

    /**
     * 初始化请求显示视图
     *
     * @param requestInfo
     */
    private void initRequestView(RequestInfo requestInfo) {
        displayLayout = findViewById(R.id.displayLayout);
        drvDesktopRequestView = findViewById(R.id.drv_desktop_request);

        // A blank nickname leaves the request view's default name in place.
        if (!TextUtils.isEmpty(requestInfo.decktopInfo.getNickName())) {
            drvDesktopRequestView.setRemoteUsername(requestInfo.decktopInfo.getNickName());
            A2aLib.log(TAG, "decktopInfo==" + requestInfo.decktopInfo);
        }

        // When setRemoteUid returns false, the avatar image is loaded instead. This happens only
        // if the folder, name and path are all present, with a fallback image chosen from the
        // avatar's default image type.
        if (!drvDesktopRequestView.setRemoteUid(this.mUid)) {
            if (requestInfo.decktopInfo.getAvatar() != null && requestInfo.decktopInfo.getAvatar().getFolder() != null
                    && requestInfo.decktopInfo.getAvatar().getName() != null
                    && requestInfo.decktopInfo.getAvatar().getPath() != null) {
                drvDesktopRequestView.loadImage(requestInfo.decktopInfo.getAvatar().getFolder(),
                        requestInfo.decktopInfo.getAvatar().getName(), requestInfo.decktopInfo.getAvatar().getPath(),
                        requestInfo.decktopInfo.getToken(),
                        ImageViewExtKt._getDefaultImage(requestInfo.decktopInfo.getAvatar().getDefaultImageType())
                );
            }
        }

        // The initiator gets the REQUESTING state and the receiver gets REQUEST_NOTIFY, with
        // isForce passed to both. Any other identity leaves the view's type unset.
        if (requestInfo.requestIdentity == 1) {
            drvDesktopRequestView.setType(DesktopRequestView.Type.REQUESTING, requestInfo.isForce);
        } else if (requestInfo.requestIdentity == 0) {
            drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_NOTIFY, requestInfo.isForce);
        }
        drvDesktopRequestView.setOnBtnClickListener(requestViewListener);
    }

    /**
     * 检测提示UI状态
     */
    private void checkUIStatus(RequestInfo requestInfo) {
        // Only received requests are checked here; initiator screens are left as they are. If the
        // service is idle the screen finishes. While connecting, the accept/reject prompt is shown
        // again, and once in service the prompt is hidden.
        if (requestInfo.requestIdentity == 0) {
            if (isIdle()) {
                finishActivity();
            } else if (isConnecting()) {
                if (drvDesktopRequestView != null)
                    drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_NOTIFY, desktopRequest.isForce);
            } else if (isInService()) {
                if (drvDesktopRequestView != null)
                    drvDesktopRequestView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 展示请求提示View按钮监听
     */
    private DesktopRequestView.OnBtnClickListener requestViewListener = new DesktopRequestView.OnBtnClickListener() {
        @Override
        public void onHandUp() {

        }

        @Override
        public void onAccept() {
            // Sets code 3 and removes any cached entry for the uid. Because the code is no longer
            // below 1, onExit and onRespondTimeout will not cache this record later.
            A2aLib.log(TAG, "用户接受请求");
            if (a2aRecord != null) {
                a2aRecord.code = 3;
            }
            if (mUid != null) {
                A2aRecordCache.getInstance().remove(mUid);
            }
            acceptRequest();
        }

        @Override
        public void onReject() {
            // Works like onAccept but with code 2, then rejects the request and closes the screen
            // right away without a tip.
            A2aLib.log(TAG, "用户主动拒绝");
            if (a2aRecord != null) {
                a2aRecord.code = 2;
            }
            if (mUid != null) {

                A2aRecordCache.getInstance().remove(mUid);
            }
            rejectRequest();
            finishActivity();
        }

        @Override
        public void offlineCancel() {
            // Offline cancel and cancel both stop the request and close the screen, with the
            // result set by finishActivity.
            stopRequest();
            finishActivity();
        }

        @Override
        public void onCall() {
            // The number comes from the intent's "phone" extra. The screen closes only when
            // _callPhone returns true, and it uses plain finish, so no result is set.
            if (UtilsKt._callPhone(DesktopOfferActivity.this, getIntent().getStringExtra("phone"))) {
                finish();
            }
        }

        @Override
        public void onCancel() {
            stopRequest();
            finishActivity();
        }

    };


    /**
     * 注册远程协助监听
     */
    private void registerDesktopListener() {

        // The same desktopListener instance is registered here in init and removed in onDestroy,
        // so the unregister call matches.
        A2ASDKDecorator.getInstance().getDesktopService().registerDesktopListener(desktopListener);
    }

    /**
     * 解注册远程协助监听
     */
    private void unRegisterDesktopListener() {

        A2ASDKDecorator.getInstance().getDesktopService().unRegisterDesktopListener(desktopListener);
    }

    /**
     * 远程协助监听
     */
    DesktopServiceDecorator.DefDesktopListener desktopListener = new DesktopServiceDecorator.DefDesktopListener() {
        @Override
        public void onRequestSuccess(DesktopService.DesktopListener.DesktopEventMode desktopMode) {
            A2aLib.log(TAG, "onRequestSuccess");
            requestSuccOperation(desktopMode);
        }

        @Override
        public void onRequestFailed(DesktopService.DesktopListener.DesktopRequestFailed failed) {

            // The failure is mapped to a string resource id, and its text is shown as a tip before
            // the delayed finish.
            String detail = getString(A2a.getErrorDetail(failed));
            finishAndTip(101, detail);
        }

        @Override
        public void onExit() {
            A2aLib.log(TAG, "onExit");
            // On exit, a record whose code is still below 1 gets code 4 and is cached. Records
            // from onAccept or onReject already have a code of 2 or 3 and stay out of the cache.
            if (a2aRecord != null) {
                if (a2aRecord.code < 1) {
                    a2aRecord.code = 4;
                    A2aRecordCache.getInstance().add(a2aRecord);
                }
            }

            // As with the other end events, the tip stays on screen for 2 seconds before
            // finishAndTip closes the screen.
            finishAndTip(101, "对方已退出");
        }

        @Override
        public void onDisconnected() {
            finishAndTip(101, "连接已断开");
        }

        @Override
        public void onRespondTimeout() {
            A2aLib.log(TAG, "onRespondTimeout");
            // Follows the same rule as onExit but uses code 1, so only a request with no recorded
            // answer is cached with that code.
            if (a2aRecord != null) {
                if (a2aRecord.code < 1) {
                    a2aRecord.code = 1;
                    A2aRecordCache.getInstance().add(a2aRecord);
                }
            }

            finishAndTip(101, "响应超时无应答");
        }
    };

    /**
     * 设置远程桌面view
     *
     * @param desktopView
     */
    private void setDisplayView(DesktopView desktopView) {
        A2ASDKDecorator.getInstance().getDesktopService().setDesktopView(desktopView);
    }

    /**
     * 开启远程协助
     *
     * @param desktopId      远程桌面编号
     * @param desktopRequest 远程协助类型
     */
    public void startRequest(String desktopId, DesktopService.DesktopRequestMode desktopRequest,
                             boolean isForce) {
        // Within this screen it is called from relayListener when the relay response reports 0,
        // using OFFER_HELP mode and the original isForce flag.
        A2ASDKDecorator.getInstance().getDesktopService().startRequest(desktopId, desktopRequest, isForce);
    }

    /**
     * 停止远程协助
     */
    public void stopRequest() {
        A2ASDKDecorator.getInstance().getDesktopService().stopRequest();
    }

    /**
     * 接收请求
     */
    private void acceptRequest() {
        A2ASDKDecorator.getInstance().getDesktopService().acceptRequest();
    }

    /**
     * 拒绝请求
     */
    protected void rejectRequest() {
        A2ASDKDecorator.getInstance().getDesktopService().rejectRequest();
    }

    /**
     * 发送按键事件
     *
     * @param keyEventCode 待发送事件类型
     */
    private void keyEvent(KeyEventCode keyEventCode) {
        A2ASDKDecorator.getInstance().getDesktopService().keyEvent(keyEventCode);
    }

    private void graffiti(boolean graffiti) {
        A2ASDKDecorator.getInstance().getDesktopService().toggleGraffiti(graffiti, new DesktopService.GraffitiOperationCallback() {
            @Override
            public void onCompleted(boolean result, boolean open) {

            }
        });
    }

    /**
     * 设置画质
     *
     * @param dql
     */
    private void setRemoteDesktopQuality(DesktopService.DesktopQualityLevel dql) {
        // Used by requestSuccOperation right after the session connects.
        A2ASDKDecorator.getInstance().getDesktopService().setRemoteDesktopQuality(dql);
    }

    /**
     * 是否处于空闲状态
     *
     * @return
     */
    private boolean isIdle() {

        // isIdle, isConnecting and isInService feed the per-resume decision in checkUIStatus.
        return A2ASDKDecorator.getInstance().getDesktopService().isIdle();
    }

    /**
     * 是否处于连接中
     *
     * @return
     */
    private boolean isConnecting() {

        return A2ASDKDecorator.getInstance().getDesktopService().isConnecting();
    }

    /**
     * 是否处于服务中
     *
     * @return
     */
    private boolean isInService() {

        return A2ASDKDecorator.getInstance().getDesktopService().isInService();
    }


    /**
     * 开启语音请求
     *
     * @param desktopId
     */
    public void startVoiceRequest(String desktopId) {
        // Voice is started toward the remote desktop id; within this screen only mute calls this.
        A2ASDKDecorator.getInstance().getVoipService().startVoip(desktopId, true);
    }

    /**
     * 停止语音请求
     */
    private void stopVoipRequest() {
        A2ASDKDecorator.getInstance().getVoipService().stopVoip();
    }

    private boolean voipIsStart() {
        return A2ASDKDecorator.getInstance().getVoipService().isStart();
    }


    /**
     * 语音未开启且参数为 true 时开启语音，否则停止语音
     */
    private void mute(boolean desktopRequest) {
        // The parameter shadows the desktopRequest field, which is why the field is reached
        // through this. The method returns early when the remote id is null, and any exception is
        // printed and ignored.
        try {
            if (this.desktopRequest.decktopInfo.getId() == null) {
                return;
            }
            // Voice off with true starts voice. Voice already on, or a false argument, stops it,
            // so onVoiceMute(false) always ends voice.
            if (!voipIsStart() && desktopRequest) {
                startVoiceRequest(this.desktopRequest.decktopInfo.getId());
            } else {
                stopVoipRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishAndTip(int code, String msg) {
        try {
            // An empty message closes the screen at once through finish, which skips
            // finishActivity's result. Otherwise the tip is shown and one finishActivity is
            // scheduled 2000 ms later.
            if (TextUtils.isEmpty(msg)) {
                finish();
                return;
            }
            drvDesktopRequestView.showTipText(msg);
            // Clearing first keeps only one pending finish when several events arrive in a row,
            // such as onExit followed by onDisconnected.
            mDelayFinishHandler.removeCallbacksAndMessages(null);
            mDelayFinishHandler.postDelayed(() -> DesktopOfferActivity.this.finishActivity(), 2000);
        } catch (Exception e) {
            // If showing the tip throws, the screen still closes immediately.
            e.printStackTrace();
            finish();
        }

    }

    private void finishActivity() {
        // RESULT_OK is reported only while isAddSuccess is true; otherwise the caller gets the
        // default result.
        if (isAddSuccess) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }


    /**
     * Set once in init from the REQUEST_INFO extra; most handlers read it afterward.
     */
    private RequestInfo desktopRequest;

    /**
     * 显示悬浮菜单
     *
     * @param desktopMode
     */
    private void showFloatView(DesktopService.DesktopListener.DesktopEventMode desktopMode) {
    }

    private DesktopMenu.OnDesktopMenuListener menuListener = new DesktopMenu.OnDesktopMenuListener() {
        @Override
        public void onItemClick(View view, int keyCode) {
            // Code 8 stops voice and the session, then closes the screen. Codes 0, 1, 2, 3, 6 and
            // 7 send back, home, menu, power, volume up and volume down to the remote. Any other
            // code is ignored.
            switch (keyCode) {
                case 8:
                    DesktopOfferActivity.this.stopVoipRequest();
                    DesktopOfferActivity.this.stopRequest();
                    DesktopOfferActivity.this.finishActivity();
                    break;
                case 0:
                    keyEvent(KeyEventCode.KEY_BACK);
                    break;
                case 1:
                    keyEvent(KeyEventCode.KEY_HOME);
                    break;
                case 2:
                    keyEvent(KeyEventCode.KEY_MENU);
                    break;
                case 3:
                    keyEvent(KeyEventCode.KEY_POWER);
                    break;
                case 6:
                    keyEvent(KeyEventCode.KEY_VOLUME_UP);
                    break;
                case 7:
                    keyEvent(KeyEventCode.KEY_VOLUME_DOWN);
                    break;
            }
        }

        @Override
        public void onVoiceMute(boolean mute) {
            // Delegates to mute, so true starts voice only if it is off, and false stops it.
            mute(mute);
        }

        @Override
        public void onGraphicPaused(boolean pause) {

        }

        @Override
        public void onGraffiti(boolean b) {
            // Unlike the popup, the menu passes its own on/off value and leaves mIsStartGraffiti
            // unchanged.
            graffiti(b);
        }
    };

    /**
     * 结束悬浮菜单
     */
    public void hintFloatView() {
    }

    public void registerRelay() {
        // The same relayListener instance is registered here in init and removed in onDestroy.
        A2ASDKDecorator.getInstance().getRelayService().registerRelayListener(relayListener);
    }

    public void unRegisterRelay() {
        A2ASDKDecorator.getInstance().getRelayService().unRegisterRelayListener(relayListener);
    }

    RelayServiceDecorator.DefRelayListener relayListener = new RelayServiceDecorator.DefRelayListener() {
        @Override
        public void onReceiveCustomData(String data) {
            // Relay payloads are parsed into RelayInfo and routed by their request description.
            // Incoming requests are ignored here; only responses are acted on.
            RelayInfo info = new RelayInfo(data);
            String requestDiscription = info.getRequestDiscription();
            if ("c2c_remote_request".equals(requestDiscription)) {              // 远程协助请求，此处不处理

            } else if ("c2c_remote_response".equals(requestDiscription)) {       // 远程协助响应

                int result = info.getResult();
                // Result 0 starts the OFFER_HELP desktop request toward the target. Result 2 shows
                // a busy toast and any other value shows a not-supported toast, and both of those
                // paths close the screen.
                if (result == 0) {
                    startRequest(desktopRequest.decktopInfo.getId(),
                            DesktopService.DesktopRequestMode.OFFER_HELP, desktopRequest.isForce);
                } else {
                    if (result == 2) {
                        toast("对方在忙");
                    } else {
                        toast("对端机型不支持");
                    }
                    DesktopOfferActivity.this.finishActivity();
                }
            }
        }

        @Override
        public void onSendCustomDataTimeout(String data) {
            RelayInfo info = new RelayInfo(data);
            String requestDiscription = info.getRequestDiscription();
            // Only a timed-out offer ends the screen; timeouts for other payloads are ignored.
            if ("c2c_remote_request".equals(requestDiscription)) {      // 请求发送超时

                toast("请求超时");
                DesktopOfferActivity.this.finishActivity();
            }
        }

        @Override
        public void onUserOffline() {
            // 用户不在线，显示离线请求状态
            mHandler.post(() -> {
                // Runs on the main thread through mHandler. The request view is made visible again
                // and switched to the offline state, keeping the isForce flag.
                if (drvDesktopRequestView != null) {
                    drvDesktopRequestView.setVisibility(View.VISIBLE);
                    drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_OFFLINE, desktopRequest.isForce);
                }
            });
        }
    };

    /**
     * 发送请求
     *
     * @param remoteId
     * @param option
     */
    private void sendRelayRequest(String remoteId, int option, DesktopInfo sendDesktopInfo) {
        // RelayInfo builds the offer string, which is sent to remoteId over the relay service. If
        // sending times out, the relay calls onSendCustomDataTimeout.
        String requestRelayStr = RelayInfo.getRequestRelayStr(remoteId, option, sendDesktopInfo);
        A2ASDKDecorator.getInstance().getRelayService().sendRelayCustomData(remoteId, requestRelayStr);
    }

    /**
     * 用于子线程弹出Toast
     */
    private void toast(final String message) {
        // Posting through mHandler lets SDK callbacks on other threads show toasts on the main
        // thread.
        mHandler.post(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }
}
