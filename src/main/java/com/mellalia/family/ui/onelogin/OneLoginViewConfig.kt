/*
 * Builds the layout-based login page config for the other one-click SDK. It points the SDK at
 * activity_login_lt_dx and its view ids, sets the agreement web page layout, wires extra views to
 * leave the page, and links two agreement ids to their addresses.
 */
package com.mellalia.family.ui.onelogin

import android.content.Context
import android.content.Intent

import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.family.R
import com.mellalia.family.ui.LoginActivity
import com.mellalia.family.ui.PassLoginActivity
import com.callenex.onelogin.sdk.client.SubSDK
import com.callenex.onelogin.sdk.ui.LoginPageConfig

object OneLoginViewConfig {

    /**
     * The ids in setAuthActivityViewIds are passed by position, so their order must stay as the
     * builder expects. Each extend-view handler uses ctx from this call, not the auth page itself.
     */
    fun initXmlConfig(ctx: Context): LoginPageConfig {
        return LoginPageConfig
            .Builder()
            .setDialogTheme(false, 400, 500, 50, 50, false)
            .setAuthActivityLayoutId(R.layout.activity_login_lt_dx)
            .setStatusBar(R.color.white, true, false)
            .setprivacyRemindText("请勾选服务协议框")
            .setAuthActivityViewIds(
                R.id.login_nav_back,
                R.id.login_number,
                R.id.login_provider,
                R.id.login_submit,
                R.id.login_submit_loading,
                R.id.login_switch_tv,
                R.id.login_checkbox,
                R.id.login_agreement
            )
            .setWebviewActivityLayoutId(R.layout.callenex_activity_agreement)
            .setWebviewActivityViewIds(R.id.callenex_login_web_nav_iv, R.id.callenex_login_webview)
            .setExtendView(R.id.login_nav_back) {
                // The back view only closes the one-click page.
                SubSDK.quitActivity(ctx)
            }
            .setExtendView(R.id.login_switch_tv) {
                // The other login screen is started before the one-click page is closed.
                ctx.startActivity(Intent(ctx, LoginActivity::class.java))
                SubSDK.quitActivity(ctx)
            }
            .setExtendView(R.id.tvPassLogin) {
                // Same order as above, for the password login screen.
                ctx.startActivity(Intent(ctx, PassLoginActivity::class.java))
                SubSDK.quitActivity(ctx)
            }
            .setPrivacyPolicy(R.id.login_agreement_primary1, ApiUrl.getPageAgreement())
            .setPrivacyPolicy(R.id.login_agreement_primary2, ApiUrl.getUserReadHtml())
            .build()
    }
}
