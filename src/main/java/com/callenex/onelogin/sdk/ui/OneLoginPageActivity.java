/*
 * Authorization page for one-click login. onCreate first runs initParam, which picks the page
 * config and callback from LoginManager or UniLoginManager by model and operator and registers
 * this activity with that manager. It then inflates the layout, applies the dialog theme, binds
 * the views and attaches the configured click listeners. The login button starts the loading
 * animation and asks the same manager for a token, but only while the privacy checkbox is ticked.
 * Any exception during setup reports a launch failure to the callback and closes the page.
 */
package com.callenex.onelogin.sdk.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;

import app.core.api.SubLoginConfig;
import app.login.sdk.LoginManager;
import app.login.sdk.UniLoginManager;
import sdk.ui.try_.DialogThemeHelper;
import sdk.ui.try_.StatusBarHelper;

import java.util.Map;

public class OneLoginPageActivity extends Activity {
    private View mImg_back;
    private TextView mTv_number;
    private TextView mTv_authProvider;
    private View mSubmitLayout;
    private LoadingView mLoadingView;
    private TextView mTv_agree;
    private CheckBox mCb_check;
    private View mTv_switch;
    private LoginPageConfig mLoginPageConfig;
    private SubCallback callback;
    private String model;
    /**
     * Operator value from the config; initView uses it to choose the brand and agreement text.
     */
    private int type;

    /**
     * Hands this activity to the matching manager and takes its callback, which the
     * launch-failure branch in onCreate reports to.
     */
    public void initParam() {
        SubLoginConfig config = SubLoginConfig.getInstance();
        model = config.getModel();
        type = config.getOperator();
        // For model "1" with an operator other than 2, nothing is set here, so mLoginPageConfig
        // and callback stay null. setContentView in onCreate then throws, and the failure path
        // runs with a null callback.
        if (model.equals("0")) {
            mLoginPageConfig = LoginManager.getInstance().getPageConfig();
            LoginManager.getInstance().loginActivity = this;
            callback = LoginManager.getInstance().callback;
        } else if (model.equals("1")) {
            if (type == 2) {
                mLoginPageConfig = UniLoginManager.getInstance().getPageConfig();
                UniLoginManager.getInstance().loginActivity = this;
                callback = UniLoginManager.getInstance().callback;
            }
        }
    }

    public void initView() {
        // Status bar colour and text brightness come from the page config; full screen is applied
        // on top when the config hides the status bar.
        StatusBarHelper helper = new StatusBarHelper(this, mLoginPageConfig.getStatusBar_color(), mLoginPageConfig.isLightColor());
        helper.applyStatusBarStyle();//设置状态栏字体颜色
        if (mLoginPageConfig.isHideStatusBar()) {//设置全屏
            helper.setFullScreen();
        }
        mImg_back = findViewById(mLoginPageConfig.getNavGobackId());
        mTv_number = (TextView) findViewById(mLoginPageConfig.getPhoneTxtId());
        mTv_authProvider = (TextView) findViewById(mLoginPageConfig.getBrandTxtId());
        mSubmitLayout = findViewById(mLoginPageConfig.getLoginBtnId());
        mLoadingView = (LoadingView) findViewById(mLoginPageConfig.getLoginLoadingId());
        // An id of 0 means the layout has no alternative-login view, and mTv_switch then stays
        // null.
        if (mLoginPageConfig.getOtherLoginId() != 0)
            mTv_switch = findViewById(mLoginPageConfig.getOtherLoginId());
        mCb_check = (CheckBox) findViewById(mLoginPageConfig.getPrivacyCbId());
        mTv_agree = (TextView) findViewById(mLoginPageConfig.getPrivacyTxtId());
        // Listeners from the config's privacy map are set first. For operators 2 and 3, the
        // listener set on mTv_agree below replaces any the map put on that same view.
        setPrivacyClickListener();

        // For other operator values, the brand and agreement texts from the layout are left
        // unchanged.
        if (type == 2) {
            mTv_authProvider.setText("手机认证服务由小沃提供");
            mTv_agree.setText("中国联通认证服务协议");
            mTv_agree.setOnClickListener(new PrivacyClickListener(this, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"));
        } else if (type == 3) {
            mTv_authProvider.setText("天翼账号提供服务");
            mTv_agree.setText("中国电信天翼账号服务条款");
            mTv_agree.setOnClickListener(new PrivacyClickListener(this, "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"));
        }

        // Each branch reads the phone number from, and sends the token request to, the same
        // manager that initParam registered this activity with.
        if (model.equals("0")) {
            mTv_number.setText(LoginManager.getInstance().getPhone());
            mSubmitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unticked checkbox shows the config's reminder text as a toast and sends
                    // no request; the model "1" branch shows a fixed reminder instead.
                    if (mCb_check.isChecked()) {
                        mLoadingView.startAnimation();
                        LoginManager.getInstance().fetchLoginToken();
                    } else {
                        // Click handlers already run on the UI thread, so runOnUiThread runs this
                        // runnable immediately.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), mLoginPageConfig.getPrivacyRemindText(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } else if (model.equals("1")) {
            if (type == 2) {
                mTv_number.setText(UniLoginManager.getInstance().getPhone());
                mSubmitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCb_check.isChecked()) {
                            mLoadingView.startAnimation();
                            UniLoginManager.getInstance().requestToken2();
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "请勾选隐私协议", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        }
        // The back view only stops the loading animation; it does not finish the activity or call
        // the callback.
        mImg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAnimation();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
//                透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        try {
            initParam();
            // Order matters here: initParam must set mLoginPageConfig before the layout is
            // inflated, and the views must exist before initView and setViewListener look them up.
            setContentView(mLoginPageConfig.getAuthLayoutId());
            DialogThemeHelper.applyDialogTheme(this, mLoginPageConfig);
            initView();
            setViewListener();
        } catch (Exception e) {
            // callback is whatever initParam assigned, which may be null if setup failed before it
            // was set.
            CallbackUtil.doCallback(callback, false, "授权页拉起失败");
            finish();
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setPrivacyClickListener() {
        // Keys are view ids and values are URLs. A key with no matching view in the layout gives
        // null, and the resulting NullPointerException reaches onCreate's catch and fails the
        // launch.
        for (Map.Entry entry : mLoginPageConfig.getPrivacyPolicyArray().entrySet()) {
            View viewById = findViewById((int) entry.getKey());
            viewById.setOnClickListener(new PrivacyClickListener(this, (String) entry.getValue()));
        }
    }

    public void setViewListener() {
        // Values must be View.OnClickListener instances; any other type throws a
        // ClassCastException, which also fails the launch.
        for (Map.Entry entry : mLoginPageConfig.getViewArray().entrySet()) {
            View viewById = findViewById((int) entry.getKey());
            viewById.setOnClickListener((View.OnClickListener) entry.getValue());
        }
    }

    /**
     * Besides the back view, anything holding this activity can call this to post the hide
     * runnable through LoadingView.
     */
    public void stopAnimation() {
        mLoadingView.stopAnimation();
    }

}
