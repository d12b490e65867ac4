package com.zalnolio.a2a.lib.ui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.mellalia.a2a.A2aLib;
import com.zalnolio.a2a.lib.R;
import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator;
import com.zalnolio.a2a.lib.sdk.DesktopServiceDecorator;
import com.zalnolio.a2a.lib.sdk.RelayServiceDecorator;
import com.zalnolio.a2a.lib.ui.model.AvatarInfo;
import com.zalnolio.a2a.lib.ui.model.DesktopInfo;
import com.zalnolio.a2a.lib.ui.model.RelayInfo;
import com.zalnolio.a2a.lib.ui.model.RequestInfo;
import com.zalnolio.a2a.sdk.base.DesktopService;
import com.zalnolio.a2a.sdk.base.UserData;

import java.util.HashMap;
import java.util.Map;

/**
 * 远程协助入口：初始化SDK，应答对方经中继发来的请求，并打开被请求方的远程协助页面
 * <p>
 * 请求方先经中继发送 c2c_remote_request，本端空闲时回复 c2c_remote_response（result 0，忙时 2），
 * 请求方收到后发起远程桌面请求；本端收到远程桌面请求时，对方帮助我（OFFER_HELP）打开 DesktopAskerActivity，
 * 对方请求帮助（ASK_HELP）打开 DesktopOfferActivity，两者的 requestIdentity 都为 0（被呼叫）。
 */
public class A2a {
    private static final String TAG = "A2a";
    private static A2a instance;

    public enum UserType {
        PARENT
    }

    /** The application's context (the latest one handed in). */
    private Context context;
    private boolean inited = false;
    /** 对方中继请求中带来的信息（昵称、头像、uid），按对方桌面id保存，直到对方的远程桌面请求到达 */
    private final Map<String, DesktopInfo> requestInfos = new HashMap<>();

    private A2a() {
    }

    public static synchronized A2a getInstance(Context context) {
        if (instance == null) {
            instance = new A2a();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * SDK 使用应用自己的账号（包名为 appGuid），用户之间以 start 时的桌面id区分
     */
    public synchronized void init(UserType type) {
        if (inited) {
            return;
        }
        A2aLib.log(TAG, "init:" + type);
        A2ASDKDecorator.getInstance().init(context, type.name(), "", context.getPackageName(), true);
        A2ASDKDecorator.getInstance().getRelayService().registerRelayListener(relayListener);
        A2ASDKDecorator.getInstance().getDesktopService().registerDesktopListener(desktopListener);
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * 停止远程协助服务（退出登录等），再次使用时由 connectRemote 重新启动
     */
    public void stop() {
        A2aLib.log(TAG, "stop");
        requestInfos.clear();
        A2ASDKDecorator.getInstance().stop();
    }

    @StringRes
    public static int getErrorDetail(DesktopService.DesktopListener.DesktopRequestFailed failed) {
        if (failed == null) {
            return R.string.a2a_desktop_failed;
        }
        switch (failed) {
            case DESKTOP_NOT_IDLE:
                return R.string.a2a_desktop_not_idle;
            case DESKTOP_CANNOT_REQUEST_SELF:
                return R.string.a2a_desktop_cannot_request_self;
            case DESKTOP_REMOTE_USER_OFFLINE:
                return R.string.a2a_desktop_remote_user_offline;
            case DESKTOP_REQUEST_TIMEOUT:
                return R.string.a2a_desktop_request_timeout;
            case DESKTOP_HTTP_FAILED:
                return R.string.a2a_desktop_http_failed;
            case DESKTOP_CONNECT_SERVER_FAILED:
                return R.string.a2a_desktop_connect_server_failed;
            case DESKTOP_LOGIN_FAILED:
                return R.string.a2a_desktop_login_failed;
            case DESKTOP_INIT_FAILED:
                return R.string.a2a_desktop_init_failed;
            case DESKTOP_REMOTE_USER_BUSY:
                return R.string.a2a_desktop_remote_user_busy;
            case DESKTOP_REMOTE_USER_RESPOND_TIMEOUT:
                return R.string.a2a_desktop_remote_user_respond_timeout;
            case DESKTOP_REMOTE_USER_REJECT:
                return R.string.a2a_desktop_remote_user_reject;
            case DESKTOP_REMOTE_USER_BUILD_FAILED:
                return R.string.a2a_desktop_remote_user_build_failed;
            default:
                return R.string.a2a_desktop_failed;
        }
    }

    private final RelayServiceDecorator.DefRelayListener relayListener = new RelayServiceDecorator.DefRelayListener() {
        @Override
        public void onReceiveCustomData(String data) {
            RelayInfo info = new RelayInfo(data);
            DesktopInfo from = info.getInfo();
            if (!RelayInfo.REQUEST_DISCRIPTION_REQUEST.equals(info.getRequestDiscription()) || from == null
                    || from.getId() == null) {
                return;
            }
            // 正在远程协助或连接中时回复忙
            boolean idle = A2ASDKDecorator.getInstance().getDesktopService().isIdle();
            A2aLib.log(TAG, "收到远程协助请求，idle=" + idle);
            if (idle) {
                requestInfos.put(from.getId(), from);
            }
            DesktopInfo me = new DesktopInfo();
            me.setId(C.getDesktopId());
            me.setAvatar(new AvatarInfo());
            A2ASDKDecorator.getInstance().getRelayService().sendRelayCustomData(from.getId(),
                    RelayInfo.getRequestRespondRelayStr(from.getId(), idle ? 0 : 2, me));
        }
    };

    private final DesktopServiceDecorator.DefDesktopListener desktopListener = new DesktopServiceDecorator.DefDesktopListener() {
        @Override
        public void onRequestAuth(UserData user, DesktopService.DesktopRequestMode mode) {
            openRequest(user, mode, false);
        }

        @Override
        public void onForceRequest(UserData user, DesktopService.DesktopRequestMode mode) {
            openRequest(user, mode, true);
        }
    };

    private void openRequest(UserData user, DesktopService.DesktopRequestMode mode, boolean isForce) {
        DesktopInfo from = requestInfos.remove(user.accountId);
        if (from == null) {
            from = new DesktopInfo();
            from.setId(user.accountId);
            from.setNickName(user.userName);
            from.setAvatar(new AvatarInfo());
        }
        DesktopInfo me = new DesktopInfo();
        me.setId(C.getDesktopId());
        me.setAvatar(new AvatarInfo());
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.decktopInfo = from;
        requestInfo.senderInfo = me;
        requestInfo.isForce = isForce;
        requestInfo.requestIdentity = RequestInfo.REQUEST_CALLEE;
        A2aLib.log(TAG, "打开远程协助请求：" + mode + "," + requestInfo);
        Class<?> page = mode == DesktopService.DesktopRequestMode.OFFER_HELP
                ? DesktopAskerActivity.class : DesktopOfferActivity.class;
        Intent intent = new Intent(context, page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DesktopOfferActivity.REQUEST_INFO, requestInfo);
        context.startActivity(intent);
    }
}
