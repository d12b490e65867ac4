/*
 * Stand-in for China Mobile's sign-in SDK auth page theme (com.cmic.sso.sdk.AuthThemeConfig and its
 * Builder). It keeps what the stand-in page (activity.LoginAuthActivity) shows: the app's content
 * view, the number's size and colour, the login button (background drawable by name, text, colour,
 * size), the privacy check box (drawables by name, initial state, text, tip when unticked) and the
 * login click listener. Position, margin and clause-page settings are taken and not used.
 */
package com.cmic.sso.sdk;

import android.view.View;

import com.cmic.sso.sdk.auth.LoginClickListener;

public class AuthThemeConfig {
    public final View authContentView;
    public final int numberSize;
    public final int numberColor;
    public final String logBtnImgPath;
    public final String logBtnText;
    public final int logBtnTextColor;
    public final int logBtnTextSize;
    public final String checkTipText;
    public final String checkedImgPath;
    public final String uncheckedImgPath;
    public final boolean privacyState;
    public final String privacyText;
    public final int privacyTextColor;
    public final LoginClickListener loginClickListener;

    private AuthThemeConfig(Builder b) {
        authContentView = b.authContentView;
        numberSize = b.numberSize;
        numberColor = b.numberColor;
        logBtnImgPath = b.logBtnImgPath;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        logBtnTextSize = b.logBtnTextSize;
        checkTipText = b.checkTipText;
        checkedImgPath = b.checkedImgPath;
        uncheckedImgPath = b.uncheckedImgPath;
        privacyState = b.privacyState;
        privacyText = b.privacyText;
        privacyTextColor = b.privacyTextColor;
        loginClickListener = b.loginClickListener;
    }

    public static class Builder {
        private View authContentView;
        private int numberSize = 18;
        private int numberColor = 0xFF333333;
        private String logBtnImgPath;
        private String logBtnText = "本机号码一键登录";
        private int logBtnTextColor = 0xFFFFFFFF;
        private int logBtnTextSize = 16;
        private String checkTipText = "请勾选服务协议框";
        private String checkedImgPath;
        private String uncheckedImgPath;
        private boolean privacyState;
        private String privacyText = "同意$$运营商条款$$";
        private int privacyTextColor = 0xFF333333;
        private LoginClickListener loginClickListener;

        public Builder setAuthContentView(View view) {
            authContentView = view;
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            numberSize = size;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setLogBtnImgPath(String drawableName) {
            logBtnImgPath = drawableName;
            return this;
        }

        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            logBtnText = text;
            logBtnTextColor = color;
            logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtn(int widthDp, int heightDp) {
            return this;
        }

        public Builder setLogBtnMargin(int left, int right) {
            return this;
        }

        public Builder setLogBtnOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setCheckTipText(String text) {
            checkTipText = text;
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedName, String uncheckedName, int widthDp, int heightDp) {
            checkedImgPath = checkedName;
            uncheckedImgPath = uncheckedName;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        /** text with "$$运营商条款$$" where the carrier's clause goes; the other eight name more clauses. */
        public Builder setPrivacyAlignment(String text, String clause1, String url1, String clause2, String url2,
                                           String clause3, String url3, String clause4, String url4) {
            privacyText = text;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setPrivacyMargin(int left, int right) {
            return this;
        }

        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean center, boolean bold) {
            privacyTextColor = textColor;
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            return this;
        }

        public Builder setClauseLayoutResID(int layoutId, String backViewIdName) {
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            return this;
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            loginClickListener = listener;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
