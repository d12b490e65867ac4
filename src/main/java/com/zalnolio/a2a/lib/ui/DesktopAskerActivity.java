package com.zalnolio.a2a.lib.ui;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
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
import com.zalnolio.a2a.lib.ui.view.menu.DesktopAskerMenuFloatWindow;
import com.zalnolio.a2a.sdk.base.DesktopService;
import com.mellalia.a2a.A2aLib;
import com.mellalia.a2a.A2aRecord;
import com.mellalia.a2a.A2aRecordCache;
import com.mellalia.basiclibrary.ext.ImageViewExtKt;
import com.mellalia.basiclibrary.util.ExtraUtil;
import com.mellalia.basiclibrary.util.UtilsKt;

/**
 * 请求协助页面（共享本机桌面的一方）
 * <p>
 * 主动请求（requestIdentity 1）：通过中继发送请求，对方同意后发起 ASK_HELP 远程桌面请求；
 * 被请求（requestIdentity 0）：对方提供帮助，用户接受或拒绝。
 * 连接成功后显示悬浮菜单，页面退到后台，直到对方退出、断开或用户挂断。
 */
public class DesktopAskerActivity extends Activity {

    public static final String REQUEST_INFO = "REQUEST_INFO";
    private DesktopRequestView drvDesktopRequestView;
    private RequestInfo desktopRequest;
    private A2aRecord a2aRecord;
    private String mUid = null;
    // 是否已连接过（结束后回到页面时关闭页面）
    private boolean connected = false;

    private final Handler mHandler = new Handler();
    private final Handler mDelayFinishHandler = new Handler();
    private final String TAG = getClass().getSimpleName();
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        A2aLib.log(TAG, "onCreate");
        setContentView(R.layout.activity_desktop_asker);
        init(getIntent());
        registerPhoneStateListener();
    }

    private void init(Intent intent) {
        desktopRequest = intent.getParcelableExtra(REQUEST_INFO);
        A2aLib.log(TAG, "init:" + desktopRequest);
        String extra = desktopRequest.decktopInfo.getExtra();
        if (extra != null) {
            mUid = ExtraUtil.getData(extra, "uid");
        }
        // 接收到对方提供帮助的请求：未应答时记录
        if (desktopRequest.requestIdentity == RequestInfo.REQUEST_CALLEE && !TextUtils.isEmpty(mUid)) {
            a2aRecord = new A2aRecord();
            a2aRecord.uid = mUid;
            a2aRecord.time = System.currentTimeMillis();
        }
        initRequestView(desktopRequest);
        A2ASDKDecorator.getInstance().getDesktopService().registerDesktopListener(desktopListener);
        A2ASDKDecorator.getInstance().getRelayService().registerRelayListener(relayListener);
        if (desktopRequest.requestIdentity == RequestInfo.REQUEST_CALLER) {
            // 主动请求方：通过中继发送请求协助（type 1）
            DesktopInfo sendDesktopInfo = new DesktopInfo();
            sendDesktopInfo.setId(C.getFromSp(C.KEY_ID_DECKTOP, "-1"));
            sendDesktopInfo.setNickName(desktopRequest.senderInfo.getNickName());
            sendDesktopInfo.setExtra(desktopRequest.senderInfo.getExtra());
            sendDesktopInfo.setAvatar(new AvatarInfo(desktopRequest.senderInfo.getAvatar()));
            sendDesktopInfo.setToken(desktopRequest.decktopInfo.getToken());
            String remoteId = desktopRequest.decktopInfo.getId();
            A2ASDKDecorator.getInstance().getRelayService().sendRelayCustomData(remoteId,
                    RelayInfo.getRequestRelayStr(remoteId, 1, sendDesktopInfo));
        }
        SoundUtil.getInstance().sound(this);
    }

    private void initRequestView(RequestInfo requestInfo) {
        drvDesktopRequestView = findViewById(R.id.drv_desktop_request);
        if (!TextUtils.isEmpty(requestInfo.decktopInfo.getNickName())) {
            drvDesktopRequestView.setRemoteUsername(requestInfo.decktopInfo.getNickName());
        }
        AvatarInfo avatar = requestInfo.decktopInfo.getAvatar();
        if (!drvDesktopRequestView.setRemoteUid(mUid) && avatar != null && avatar.getFolder() != null
                && avatar.getName() != null && avatar.getPath() != null) {
            drvDesktopRequestView.loadImage(avatar.getFolder(), avatar.getName(), avatar.getPath(),
                    requestInfo.decktopInfo.getToken(), ImageViewExtKt._getDefaultImage(avatar.getDefaultImageType()));
        }
        if (requestInfo.requestIdentity == RequestInfo.REQUEST_CALLER) {
            drvDesktopRequestView.setType(DesktopRequestView.Type.REQUESTING, requestInfo.isForce);
        } else {
            drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_NOTIFY, requestInfo.isForce);
        }
        drvDesktopRequestView.setOnBtnClickListener(requestViewListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 被请求时，或远程协助已结束（如在悬浮菜单中结束）后回到页面：空闲则关闭
        if (desktopRequest.requestIdentity == RequestInfo.REQUEST_CALLEE || connected) {
            DesktopServiceDecorator desktop = A2ASDKDecorator.getInstance().getDesktopService();
            if (desktop.isIdle()) {
                finish();
            } else if (desktop.isConnecting()) {
                drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_NOTIFY, desktopRequest.isForce);
            } else if (desktop.isInService()) {
                drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_SUCC, desktopRequest.isForce);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键不结束远程协助，结束需挂断或使用悬浮菜单
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundUtil.getInstance().stop();
        VibratorUtil.getInstance().cancel();
        A2ASDKDecorator.getInstance().getDesktopService().unRegisterDesktopListener(desktopListener);
        A2ASDKDecorator.getInstance().getRelayService().unRegisterRelayListener(relayListener);
        DesktopAskerMenuFloatWindow.getInstance().forceReleaseFloatView();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mDelayFinishHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 来电时结束远程协助
     */
    private void registerPhoneStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    exit();
                }
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 连接成功：显示悬浮菜单，页面退到后台，让对方操作本机
     */
    private void requestSuccOperation() {
        connected = true;
        SoundUtil.getInstance().stop();
        VibratorUtil.getInstance().cancel();
        drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_SUCC, desktopRequest.isForce);
        DesktopAskerMenuFloatWindow.getInstance().showRemoteFloatView(getApplicationContext(),
                desktopRequest.decktopInfo.getId());
        moveTaskToBack(true);
    }

    private void exit() {
        A2ASDKDecorator.getInstance().getVoipService().stopVoip();
        A2ASDKDecorator.getInstance().getDesktopService().stopRequest();
        DesktopAskerMenuFloatWindow.getInstance().forceReleaseFloatView();
        finish();
    }

    private void finishAndTip(String msg) {
        DesktopAskerMenuFloatWindow.getInstance().forceReleaseFloatView();
        drvDesktopRequestView.showTipText(msg);
        mDelayFinishHandler.removeCallbacksAndMessages(null);
        mDelayFinishHandler.postDelayed(this::finish, 2000);
    }

    /**
     * 未应答的请求记入未接记录（1 超时，4 对方退出）
     */
    private void addMissRecord(int code) {
        if (a2aRecord != null && a2aRecord.code < 1) {
            a2aRecord.code = code;
            A2aRecordCache.getInstance().add(a2aRecord);
        }
    }

    private final DesktopServiceDecorator.DefDesktopListener desktopListener = new DesktopServiceDecorator.DefDesktopListener() {
        @Override
        public void onRequestSuccess(DesktopService.DesktopListener.DesktopEventMode mode) {
            A2aLib.log(TAG, "onRequestSuccess");
            requestSuccOperation();
        }

        @Override
        public void onRequestFailed(DesktopService.DesktopListener.DesktopRequestFailed failed) {
            finishAndTip(getString(A2a.getErrorDetail(failed)));
        }

        @Override
        public void onExit() {
            A2aLib.log(TAG, "onExit");
            addMissRecord(A2aRecord.CODE_SENDER_EXIT);
            finishAndTip("对方已退出");
        }

        @Override
        public void onDisconnected() {
            finishAndTip("连接已断开");
        }

        @Override
        public void onRespondTimeout() {
            A2aLib.log(TAG, "onRespondTimeout");
            addMissRecord(A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT);
            finishAndTip("响应超时无应答");
        }
    };

    private final RelayServiceDecorator.DefRelayListener relayListener = new RelayServiceDecorator.DefRelayListener() {
        @Override
        public void onReceiveCustomData(String data) {
            RelayInfo info = new RelayInfo(data);
            if (RelayInfo.REQUEST_DISCRIPTION_RESPOND.equals(info.getRequestDiscription())) {
                int result = info.getResult();
                if (result == 0) {
                    A2ASDKDecorator.getInstance().getDesktopService().startRequest(desktopRequest.decktopInfo.getId(),
                            DesktopService.DesktopRequestMode.ASK_HELP, desktopRequest.isForce);
                } else {
                    toast(result == 2 ? "对方在忙" : "对端机型不支持");
                    finish();
                }
            }
        }

        @Override
        public void onSendCustomDataTimeout(String data) {
            if (RelayInfo.REQUEST_DISCRIPTION_REQUEST.equals(new RelayInfo(data).getRequestDiscription())) {
                toast("请求超时");
                finish();
            }
        }

        @Override
        public void onUserOffline() {
            mHandler.post(() -> drvDesktopRequestView.setType(DesktopRequestView.Type.REQUEST_OFFLINE, desktopRequest.isForce));
        }
    };

    private final DesktopRequestView.OnBtnClickListener requestViewListener = new DesktopRequestView.OnBtnClickListener() {
        @Override
        public void onAccept() {
            A2aLib.log(TAG, "用户接受请求");
            if (a2aRecord != null) {
                a2aRecord.code = A2aRecord.CODE_ACCEPT;
            }
            if (mUid != null) {
                A2aRecordCache.getInstance().remove(mUid);
            }
            A2ASDKDecorator.getInstance().getDesktopService().acceptRequest();
        }

        @Override
        public void onReject() {
            A2aLib.log(TAG, "用户主动拒绝");
            if (a2aRecord != null) {
                a2aRecord.code = A2aRecord.CODE_USER_CANCEL;
            }
            if (mUid != null) {
                A2aRecordCache.getInstance().remove(mUid);
            }
            A2ASDKDecorator.getInstance().getDesktopService().rejectRequest();
            finish();
        }

        @Override
        public void onCancel() {
            A2ASDKDecorator.getInstance().getDesktopService().stopRequest();
            finish();
        }

        @Override
        public void onHandUp() {
            exit();
        }

        @Override
        public void offlineCancel() {
            A2ASDKDecorator.getInstance().getDesktopService().stopRequest();
            finish();
        }

        @Override
        public void onCall() {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone) && UtilsKt._callPhone(DesktopAskerActivity.this, phone)) {
                finish();
            }
        }
    };

    /**
     * 中继回调可能不在主线程
     */
    private void toast(final String message) {
        mHandler.post(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }
}
