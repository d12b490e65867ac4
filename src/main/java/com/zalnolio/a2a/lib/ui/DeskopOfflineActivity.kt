/*
 * Shows a remote user's nickname and circular avatar, taken from a RequestInfo passed in the
 * intent, and offers two actions: cancel, which finishes the screen, and a call button that is
 * visible only when a "phone" extra is present. If the device is locked, it first sets window
 * flags so it shows over the lock screen and turns the screen on.
 */
package com.zalnolio.a2a.lib.ui

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zalnolio.a2a.lib.R
import com.zalnolio.a2a.lib.ui.model.RequestInfo
import com.zalnolio.a2a.lib.ui.utils.GlideUtil
import com.mellalia.a2a.A2aLib
import com.mellalia.basiclibrary.ext._getDefaultImage
import com.mellalia.basiclibrary.util._callPhone

class DeskopOfflineActivity : Activity() {


    private var ivRemoteImage: ImageView? = null
    private var tvRemoteUsername: TextView? = null
    private var desktopRequest: RequestInfo? = null
    private var mPhone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // These flags are added only while the keyguard is locked; an unlocked device gets a
        // normal window.
        if (km.isKeyguardLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
        setContentView(R.layout.activity_deskop_offline)
        ivRemoteImage = findViewById(R.id.iv_remote_image)
        tvRemoteUsername = findViewById(R.id.tv_remote_username)
        findViewById<ImageButton>(R.id.btn_offline_cancel).setOnClickListener {
            finish()
        }
        mPhone = intent?.getStringExtra("phone")
        A2aLib.log("DeskopOfflineActivity", "phone=$mPhone")
        if (TextUtils.isEmpty(mPhone)) {
            findViewById<ImageButton>(R.id.btn_call).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.btn_call).visibility = View.VISIBLE
        }

        findViewById<ImageButton>(R.id.btn_call).setOnClickListener {
            // The screen closes only when _callPhone reports success; otherwise a toast asks the
            // user to check the phone permission and the screen stays open.
            if (_callPhone(mPhone ?: "")) {
                finish()
            } else {
                Toast.makeText(this, "拨号失败，请先检查是否有电话权限", Toast.LENGTH_SHORT).show()
            }
        }
        // If the extra is missing, desktopRequest is null: the nickname is set to null and no
        // avatar is loaded.
        desktopRequest = intent.getParcelableExtra("REQUEST_INFO")
        tvRemoteUsername?.text = desktopRequest?.decktopInfo?.nickName
        desktopRequest?.decktopInfo?.let {
            loadImage(
                it.avatar.folder ?: "",
                it.avatar.name ?: "",
                it.avatar.path ?: "",
                it.token ?: "",
                _getDefaultImage(it.avatar.defaultImageType)
            )
        }
    }

    private fun loadImage(
        avatarFolder: String,
        avatarName: String,
        avatarPath: String,
        avatarToken: String,
        defaultResId: Int?
    ) {
        // Null avatar fields arrive as empty strings, and a null default resource falls back to
        // icon_user_avatar.
        GlideUtil.circle(avatarFolder, avatarName, avatarPath, avatarToken, defaultResId
            ?: R.mipmap.icon_user_avatar, ivRemoteImage)
    }
}
