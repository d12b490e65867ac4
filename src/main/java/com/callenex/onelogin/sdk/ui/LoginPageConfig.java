package com.callenex.onelogin.sdk.ui;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 授权页（OneLoginPageActivity）与协议页（AgreeMentActivity）的配置：布局、各控件 id、状态栏、弹窗模式，
 * 协议链接（控件 id -> url）和自定义点击（控件 id -> listener）。由 Builder 生成。
 */
public class LoginPageConfig {
    private final Builder builder;

    private LoginPageConfig(Builder builder) {
        this.builder = builder;
    }

    public int getAuthLayoutId() {
        return builder.authLayoutId;
    }

    public int getNavGobackId() {
        return builder.navGobackId;
    }

    public int getPhoneTxtId() {
        return builder.phoneTxtId;
    }

    public int getBrandTxtId() {
        return builder.brandTxtId;
    }

    public int getLoginBtnId() {
        return builder.loginBtnId;
    }

    public int getLoginLoadingId() {
        return builder.loginLoadingId;
    }

    public int getOtherLoginId() {
        return builder.otherLoginId;
    }

    public int getPrivacyCbId() {
        return builder.privacyCbId;
    }

    public int getPrivacyTxtId() {
        return builder.privacyTxtId;
    }

    public String getPrivacyRemindText() {
        return builder.privacyRemindText;
    }

    public int getPrivacyLayoutId() {
        return builder.privacyLayoutId;
    }

    public int getPrivacyBackId() {
        return builder.privacyBackId;
    }

    public int getPrivacyWebViewId() {
        return builder.privacyWebViewId;
    }

    public int getStatusBar_color() {
        return builder.statusBar_color;
    }

    public boolean isLightColor() {
        return builder.lightColor;
    }

    public boolean isHideStatusBar() {
        return builder.hideStatusBar;
    }

    public Map<Integer, String> getPrivacyPolicyArray() {
        return builder.privacyPolicyArray;
    }

    public Map<Integer, View.OnClickListener> getViewArray() {
        return builder.viewArray;
    }

    public boolean isDialogTheme() {
        return builder.dialogTheme;
    }

    public int getDialogWidth() {
        return builder.dialogWidth;
    }

    public int getDialogHeight() {
        return builder.dialogHeight;
    }

    public int getDialogX() {
        return builder.dialogX;
    }

    public int getDialogY() {
        return builder.dialogY;
    }

    public boolean isDialogBottom() {
        return builder.dialogBottom;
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
