/*
 * Content view for the one-click login page. It gives the user ways to leave that page for
 * LoginActivity or PassLoginActivity, or to read the privacy and user agreements in WebActivity.
 * The agreement links use the same "key_bundle" Bundle layout as YsActivity.
 */
package com.mellalia.family.ui.onelogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.family.R
import com.mellalia.family.ui.LoginActivity
import com.mellalia.family.ui.PassLoginActivity
import com.mellalia.family.ui.WebActivity
import com.callenex.onelogin.sdk.client.SubSDK

class CmOneLoginView (context: Context) : RelativeLayout(context) {
    init {
        // Because attachToRoot is true, the layout is added to this RelativeLayout and the
        // returned view is this. The findViewById calls below search the inflated layout.
        var currentView = LayoutInflater.from(context).inflate(R.layout.activity_login_yd,this,true)
        currentView?.apply {
            // The new login screen is started before SubSDK.quitActivity closes the one-click
            // page, so the user lands on the replacement screen.
            findViewById<TextView>(R.id.callenex_login_switch_tv).setOnClickListener {
                context.startActivity(Intent(context, LoginActivity::class.java))
                SubSDK.quitActivity(context)
            }
            findViewById<TextView>(R.id.tvPassLogin).setOnClickListener {
                context.startActivity(Intent(context, PassLoginActivity::class.java))
                SubSDK.quitActivity(context)
            }
            findViewById<View>(R.id.ysBt).setOnClickListener {
                // Inside with, this is the Intent. The Bundle is built separately and attached
                // under "key_bundle" before the Intent is started.
                with(Intent(context,WebActivity::class.java)) {
                    var bundle = Bundle()
                    bundle.putString("KEY_BASE_ID", ApiUrl.getPageAgreement());
                    bundle.putString("KEY_BASE_TITLE", "隐私协议");
                    putExtra("key_bundle", bundle);
                    context.startActivity(this);
                }
            }
            findViewById<View>(R.id.yhBt).setOnClickListener {
                with(Intent(context,WebActivity::class.java)) {
                    var bundle = Bundle()
                    bundle.putString("KEY_BASE_ID", ApiUrl.getUserReadHtml());
                    bundle.putString("KEY_BASE_TITLE", "用户协议");
                    putExtra("key_bundle", bundle);
                    context.startActivity(this);
                }
            }
        }
    }
}
