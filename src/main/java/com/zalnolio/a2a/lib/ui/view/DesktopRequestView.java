/*
 * Custom RelativeLayout that shows the remote side of a remote-desktop request: an avatar, a name,
 * a hint line and one of four button panels. setType switches which panel and texts are visible
 * for each request state. The setRemote methods and loadImage fill in the avatar and name. onClick
 * forwards each button press to a single registered OnBtnClickListener. All three constructors
 * call init, which inflates the layout, wires the six buttons and starts in the DEFAULT state.
 */
package com.zalnolio.a2a.lib.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolio.a2a.lib.R;
import com.zalnolio.a2a.lib.ui.utils.GlideUtil;
import com.mellalia.a2a.A2aLib;
import com.mellalia.basiclibrary.api.bean.Member;
import com.mellalia.basiclibrary.cache.GlobalCache;
import com.mellalia.basiclibrary.ext.ImageViewExtKt;

/**
 * 远程桌面请求界面
 */
public class DesktopRequestView extends RelativeLayout implements View.OnClickListener {

    private ImageView ivRemoteImage;
    private TextView tvRemoteUsername;
    private TextView tvHintContent;

    /**
     * Accept and reject buttons, hidden from the requesting side in REQUEST_NOTIFY.
     */
    private LinearLayout llRequestNotify;
    private ImageButton btnAccept;
    private ImageButton btnReject;

    /**
     * Panel with the cancel button, shown while connecting or waiting for the other side.
     */
    private LinearLayout llRequesting;
    private ImageButton btnCancel;

    /**
     * Panel shown after the request succeeds, holding the hang-up button.
     */
    private RelativeLayout rlRequesSucc;
    private ImageButton btnHandUp;
    /**
     * Panel shown when the other side is offline, with cancel and call buttons.
     */
    private LinearLayout llOffline;
    private ImageButton btnOfflineCancel;
    private ImageButton btnCall;
    /**
     * May be null, in which case presses do nothing beyond the local panel switch on accept.
     */
    private OnBtnClickListener listener;

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_desktop_request, this);

        ivRemoteImage = (ImageView) view.findViewById(R.id.iv_remote_image);
        tvRemoteUsername = (TextView) view.findViewById(R.id.tv_remote_username);
        tvHintContent = (TextView) view.findViewById(R.id.tv_connect_hint);

        llRequestNotify = (LinearLayout) view.findViewById(R.id.ll_request_notify);
        btnAccept = (ImageButton) view.findViewById(R.id.btn_accept);
        btnReject = (ImageButton) view.findViewById(R.id.btn_reject);

        llRequesting = (LinearLayout) view.findViewById(R.id.ll_requesting);
        llOffline = (LinearLayout) view.findViewById(R.id.ll_offline);

        btnCancel = (ImageButton) view.findViewById(R.id.btn_cancel);

        rlRequesSucc = (RelativeLayout) view.findViewById(R.id.rl_request_succ);
        btnHandUp = (ImageButton) view.findViewById(R.id.btn_handgup);
        btnOfflineCancel = (ImageButton) view.findViewById(R.id.btn_offline_cancel);
        btnCall = (ImageButton) view.findViewById(R.id.btn_call);

        btnAccept.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnHandUp.setOnClickListener(this);
        btnOfflineCancel.setOnClickListener(this);
        btnCall.setOnClickListener(this);


        // The views must be looked up before this call, since setType touches them without null
        // checks; it leaves the view in the connecting state.
        setType(Type.DEFAULT, false);
    }

    /**
     * Unlike setType, this changes only the hint text and its visibility, leaving the button
     * panels untouched.
     */
    public void showTipText(String text) {
        if (tvHintContent != null) {
            tvHintContent.setVisibility(VISIBLE);
            tvHintContent.setText(text);
        }
    }

    /**
     * Sets the visibility of all seven regions for every state, so nothing from a previous state
     * stays visible. isAsker only matters for REQUEST_NOTIFY. REQUEST_SUCC hides the avatar, name
     * and hint, shows only the hang-up panel and leaves the hint text unchanged.
     */
    public void setType(Type type, boolean isAsker) {

        A2aLib.log("requestView", "type=" + type + ",force=" + isAsker);

        switch (type) {
            // The default label falls through into DEFAULT and shares its layout.
            default:
            case DEFAULT:
                ivRemoteImage.setVisibility(VISIBLE);
                tvRemoteUsername.setVisibility(VISIBLE);
                tvHintContent.setVisibility(VISIBLE);

                llRequestNotify.setVisibility(GONE);
                llRequesting.setVisibility(VISIBLE);
                rlRequesSucc.setVisibility(GONE);
                tvHintContent.setText("连接中...");
                llOffline.setVisibility(GONE);
                break;
            case REQUEST_NOTIFY:

                ivRemoteImage.setVisibility(VISIBLE);
                tvRemoteUsername.setVisibility(VISIBLE);
                tvHintContent.setVisibility(VISIBLE);

                if (isAsker) {
                    llRequestNotify.setVisibility(GONE);
                } else {
                    llRequestNotify.setVisibility(VISIBLE);
                }

                llRequesting.setVisibility(GONE);
                rlRequesSucc.setVisibility(GONE);
                tvHintContent.setText("对方向你发出远程桌面请求");
                llOffline.setVisibility(GONE);
                break;
            case REQUESTING:
                ivRemoteImage.setVisibility(VISIBLE);
                tvRemoteUsername.setVisibility(VISIBLE);
                tvHintContent.setVisibility(VISIBLE);

                llRequestNotify.setVisibility(GONE);
                llRequesting.setVisibility(VISIBLE);
                rlRequesSucc.setVisibility(GONE);
                tvHintContent.setText("正在等待对方接受远程桌面请求");
                llOffline.setVisibility(GONE);
                break;
            case REQUEST_SUCC:
                ivRemoteImage.setVisibility(GONE);
                tvRemoteUsername.setVisibility(GONE);
                tvHintContent.setVisibility(GONE);

                llRequestNotify.setVisibility(GONE);
                llRequesting.setVisibility(GONE);
                rlRequesSucc.setVisibility(VISIBLE);
                llOffline.setVisibility(GONE);
                break;
            case REQUEST_OFFLINE:
                ivRemoteImage.setVisibility(VISIBLE);
                tvRemoteUsername.setVisibility(VISIBLE);
                tvHintContent.setVisibility(VISIBLE);

                llRequestNotify.setVisibility(GONE);
                llRequesting.setVisibility(GONE);
                rlRequesSucc.setVisibility(GONE);
                llOffline.setVisibility(VISIBLE);
                tvHintContent.setText("对方不在线，是否需要电话对方?");

                break;
        }
    }

    public DesktopRequestView(Context context) {
        super(context);
        init();
    }

    public DesktopRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DesktopRequestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void setRemoteImage(int drawableId) {
        ivRemoteImage.setImageResource(drawableId);
    }

    public void setRemoteImage(String imagePath) {
        TextUtils.isEmpty(imagePath);
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    public void setRemoteUsername(int id) {
        tvRemoteUsername.setText(id);
    }

    public void setRemoteUsername(String username) {
        tvRemoteUsername.setText(username);
    }

    /**
     * Fills the name and avatar from the cached member for uid. It returns false and changes
     * nothing when uid is empty or no member is cached, so the caller can fall back to the other
     * setters. With name A and relation B, the label becomes A on one line and (B) on the next.
     */
    public boolean setRemoteUid(String uid) {
        A2aLib.log("AAA","setRemoteUid:"+uid);
        if (!TextUtils.isEmpty(uid)) {
            Member member = GlobalCache.INSTANCE.findMember(uid);
            A2aLib.log("AAA","setRemoteUid:member=="+member);
            if (member != null) {
                String username = member.name();
                if (!TextUtils.isEmpty(member.getRelation())) {
                    username = username + "\n(" + member.getRelation() + ")";
                }
                tvRemoteUsername.setText(username);
                ImageViewExtKt.roundedCorners(ivRemoteImage, member.getUser(), 20);
                return true;
            }
        }
        return false;
    }

    /**
     * The hint set here is overwritten by the next setType call, except REQUEST_SUCC, which leaves
     * the text alone.
     */
    public void setRemoteHintContent(int id) {
        tvHintContent.setText(id);
    }

    public void setRemoteHintContent(String content) {
        tvHintContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Accept switches to the waiting panel locally before notifying the listener, so the
        // buttons disappear even if no listener is set; the other buttons only notify.
        if (id == R.id.btn_accept) {
            //同意远程桌面请求
            llRequestNotify.setVisibility(View.GONE);
            llRequesting.setVisibility(View.VISIBLE);
            if (listener != null) listener.onAccept();
        } else if (id == R.id.btn_reject) {
            //拒绝远程桌面请求
            if (listener != null) listener.onReject();
        } else if (id == R.id.btn_cancel) {
            //取消
            if (listener != null) listener.onCancel();
        } else if (id == R.id.btn_handgup) {
            //挂断
            if (listener != null) listener.onHandUp();
        } else if (id == R.id.btn_offline_cancel) {
            //取消
            if (listener != null) listener.offlineCancel();
        } else if (id == R.id.btn_call) {
            //电话
            if (listener != null) listener.onCall();
        }
    }

    /**
     * Loads the avatar over the network through GlideUtil, showing resource id as the placeholder
     * while loading.
     */
    public void loadImage(String url, String imageUrl, String path, String token, int id) {
        GlideUtil.circle(url, imageUrl, path, token, id, ivRemoteImage);
    }


    /**
     * Callbacks for the six buttons, each called from onClick with no arguments.
     */
    public interface OnBtnClickListener {
        void onReject();

        void onAccept();

        void onCancel();

        void onHandUp();

        void offlineCancel();

        void onCall();
    }


    /**
     * Request states understood by setType; DEFAULT is the connecting state set by init.
     */
    public enum Type {
        REQUESTING,
        REQUEST_NOTIFY,
        REQUEST_SUCC,
        REQUEST_OFFLINE,
        DEFAULT;
    }

}
