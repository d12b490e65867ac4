package com.callenex.onelogin.sdk.ui;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 授权页（OneLoginPageActivity）与协议页（AgreeMentActivity）的配置：布局、各控件 id、状态栏、弹窗模式，
 * 协议链接（控件 id -> url）和自定义点击（控件 id -> listener）。由 Builder 生成。
 */
public class LoginPageConfig {
    private int authLayoutId;
    private int navGobackId;
    private int phoneTxtId;
    private int brandTxtId;
    private int loginBtnId;
    private int loginLoadingId;
    private int otherLoginId;
    private int privacyCbId;
    private int privacyTxtId;
    private String privacyRemindText;
    private int privacyLayoutId;
    private int privacyBackId;
    private int privacyWebViewId;
    private int statusBar_color;
    private boolean lightColor;
    private boolean hideStatusBar;
    private Map<Integer, String> privacyPolicyArray;
    private Map<Integer, View.OnClickListener> viewArray;
    private boolean dialogTheme;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogX;
    private int dialogY;
    private boolean dialogBottom;

    private LoginPageConfig(Builder builder) {
        authLayoutId = builder.authLayoutId;
        navGobackId = builder.navGobackId;
        phoneTxtId = builder.phoneTxtId;
        brandTxtId = builder.brandTxtId;
        loginBtnId = builder.loginBtnId;
        loginLoadingId = builder.loginLoadingId;
        otherLoginId = builder.otherLoginId;
        privacyCbId = builder.privacyCbId;
        privacyTxtId = builder.privacyTxtId;
        privacyRemindText = builder.privacyRemindText;
        privacyLayoutId = builder.privacyLayoutId;
        privacyBackId = builder.privacyBackId;
        privacyWebViewId = builder.privacyWebViewId;
        statusBar_color = builder.statusBar_color;
        lightColor = builder.lightColor;
        hideStatusBar = builder.hideStatusBar;
        privacyPolicyArray = builder.privacyPolicyArray;
        viewArray = builder.viewArray;
        dialogTheme = builder.dialogTheme;
        dialogWidth = builder.dialogWidth;
        dialogHeight = builder.dialogHeight;
        dialogX = builder.dialogX;
        dialogY = builder.dialogY;
        dialogBottom = builder.dialogBottom;
    }

    public int getAuthLayoutId() {
        return authLayoutId;
    }

    public int getNavGobackId() {
        return navGobackId;
    }

    public int getPhoneTxtId() {
        return phoneTxtId;
    }

    public int getBrandTxtId() {
        return brandTxtId;
    }

    public int getLoginBtnId() {
        return loginBtnId;
    }

    public int getLoginLoadingId() {
        return loginLoadingId;
    }

    public int getOtherLoginId() {
        return otherLoginId;
    }

    public int getPrivacyCbId() {
        return privacyCbId;
    }

    public int getPrivacyTxtId() {
        return privacyTxtId;
    }

    public String getPrivacyRemindText() {
        return privacyRemindText;
    }

    public int getPrivacyLayoutId() {
        return privacyLayoutId;
    }

    public int getPrivacyBackId() {
        return privacyBackId;
    }

    public int getPrivacyWebViewId() {
        return privacyWebViewId;
    }

    public int getStatusBar_color() {
        return statusBar_color;
    }

    public boolean isLightColor() {
        return lightColor;
    }

    public boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public Map<Integer, String> getPrivacyPolicyArray() {
        return privacyPolicyArray;
    }

    public Map<Integer, View.OnClickListener> getViewArray() {
        return viewArray;
    }

    public boolean isDialogTheme() {
        return dialogTheme;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogX() {
        return dialogX;
    }

    public int getDialogY() {
        return dialogY;
    }

    public boolean isDialogBottom() {
        return dialogBottom;
    }

    public static class Builder {
        private int authLayoutId;
        private int navGobackId;
        private int phoneTxtId;
        private int brandTxtId;
        private int loginBtnId;
        private int loginLoadingId;
        private int otherLoginId;
        private int privacyCbId;
        private int privacyTxtId;
        private String privacyRemindText;
        private int privacyLayoutId;
        private int privacyBackId;
        private int privacyWebViewId;
        private int statusBar_color;
        private boolean lightColor;
        private boolean hideStatusBar;
        private final Map<Integer, String> privacyPolicyArray = new LinkedHashMap<>();
        private final Map<Integer, View.OnClickListener> viewArray = new LinkedHashMap<>();
        private boolean dialogTheme;
        private int dialogWidth;
        private int dialogHeight;
        private int dialogX;
        private int dialogY;
        private boolean dialogBottom;

        /**
         * 弹窗模式：宽高为 dp（0 保持窗口原值），x/y 为像素偏移，bottom 时贴底
         */
        public Builder setDialogTheme(boolean dialogTheme, int width, int height, int x, int y, boolean bottom) {
            this.dialogTheme = dialogTheme;
            this.dialogWidth = width;
            this.dialogHeight = height;
            this.dialogX = x;
            this.dialogY = y;
            this.dialogBottom = bottom;
            return this;
        }

        public Builder setAuthActivityLayoutId(int layoutId) {
            this.authLayoutId = layoutId;
            return this;
        }

        /**
         * @param colorResId    状态栏颜色资源
         * @param lightColor    状态栏浅色背景（深色文字）
         * @param hideStatusBar 全屏
         */
        public Builder setStatusBar(int colorResId, boolean lightColor, boolean hideStatusBar) {
            this.statusBar_color = colorResId;
            this.lightColor = lightColor;
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder setprivacyRemindText(String text) {
            this.privacyRemindText = text;
            return this;
        }

        /**
         * otherLoginId 为 0 表示没有“其他登录方式”控件
         */
        public Builder setAuthActivityViewIds(int navGobackId, int phoneTxtId, int brandTxtId, int loginBtnId,
                                              int loginLoadingId, int otherLoginId, int privacyCbId, int privacyTxtId) {
            this.navGobackId = navGobackId;
            this.phoneTxtId = phoneTxtId;
            this.brandTxtId = brandTxtId;
            this.loginBtnId = loginBtnId;
            this.loginLoadingId = loginLoadingId;
            this.otherLoginId = otherLoginId;
            this.privacyCbId = privacyCbId;
            this.privacyTxtId = privacyTxtId;
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            this.privacyLayoutId = layoutId;
            return this;
        }

        public Builder setWebviewActivityViewIds(int backId, int webViewId) {
            this.privacyBackId = backId;
            this.privacyWebViewId = webViewId;
            return this;
        }

        public Builder setExtendView(int viewId, View.OnClickListener listener) {
            viewArray.put(viewId, listener);
            return this;
        }

        public Builder setPrivacyPolicy(int viewId, String url) {
            privacyPolicyArray.put(viewId, url);
            return this;
        }

        public LoginPageConfig build() {
            return new LoginPageConfig(this);
        }
    }
}
