/*
 * Builds the theme for the carrier one-click login page. CmOneLoginView is used as its content
 * view, with styling for the number field, login button, agreement checkbox and clause page. The
 * vertical offsets come from a height in pixels that getHeight resolves, converted to dp.
 */
package com.mellalia.family.ui.onelogin

import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.cmic.sso.sdk.AuthThemeConfig
import com.cmic.sso.sdk.auth.LoginClickListener
import com.mellalia.family.R

import org.json.JSONObject

object CmOneLoginViewConfig {
    /**
     * Pass height in pixels, or -1 to use the app screen height. Half that height in dp sets both
     * bottom offsets: the number sits 10 dp above it and the button 70 dp below it. For example,
     * 1600 px at density 2 becomes 800 dp, then 400. That puts the number offset at 410 and the
     * button offset at 330. The button width is the screen width in pixels plus 0.5, converted to
     * dp. The agreement box starts unchecked.
     */
    fun initConfig(ctx: Context, height: Int = -1): AuthThemeConfig.Builder {
        return AuthThemeConfig.Builder()
            .setAuthContentView(CmOneLoginView(ctx))
            .setNumberSize(30, false)
            .setNumberColor(ContextCompat.getColor(ctx, R.color.color_333333))
            .setNumFieldOffsetY_B((SizeUtils.px2dp(getHeight(height).toFloat()) / 2) + 10)
            .setLogBtnImgPath("callenex_btn_bg")
            .setLogBtnText("本机号码一键登录", ContextCompat.getColor(ctx, R.color.color_FFFFFF), 20, false)
            .setLogBtn(SizeUtils.px2dp(ScreenUtils.getScreenWidth() + .5f), 50)
            .setLogBtnMargin(20, 20)
            .setLogBtnOffsetY_B((SizeUtils.px2dp(getHeight(height).toFloat()) / 2) - 70)
            .setCheckTipText("请勾选服务协议框")
            .setCheckBoxImgPath("ic_multiple_check", "ic_multiple_uncheck", 12, 12)
            // 复选框状态
            .setPrivacyState(false)
            // 协议对齐方式
            .setPrivacyAlignment(
                "同意\$\$运营商条款\$\$",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            // 协议栏底部位置
            .setPrivacyOffsetY_B(30)
            // 协议栏边距
            .setPrivacyMargin(30, 10)
            // 协议文本 大小 颜色
            .setPrivacyText(
                16,
                ContextCompat.getColor(ctx, R.color.color_333333),
                ContextCompat.getColor(ctx, R.color.color_333333),
                true,
                false
            )
            .setClauseColor(
                ContextCompat.getColor(ctx, R.color.color_333333),
                ContextCompat.getColor(ctx, R.color.color_333333)
            )
            .setClauseLayoutResID(R.layout.title_layout, "clause_back")
            .setFitsSystemWindows(true)
            .setLogBtnClickListener(object : LoginClickListener {
                override fun onLoginClickStart(context: Context, jsonObject: JSONObject) {
                }

                override fun onLoginClickComplete(context: Context, jsonObject: JSONObject?) {
                }
            })
    }

    /**
     * -1 is the marker for "not given" and maps to ScreenUtils.getAppScreenHeight(). Any other
     * value is returned unchanged, including 0 or negative numbers.
     */
    private fun getHeight(defaultHeight: Int = -1): Int {
        return if (defaultHeight == -1) ScreenUtils.getAppScreenHeight() else defaultHeight
    }
}
