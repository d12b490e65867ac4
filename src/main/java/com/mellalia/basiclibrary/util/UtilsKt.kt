/*
 * Small shared helpers: a boolean ternary, wrappers that catch and log exceptions, phone calling
 * guarded by a runtime permission check, and Glide loading of server images with auth headers.
 * _callPhone relies on _checkReadPermission, and _corner builds its request through _getGlideUrl,
 * which reads the base URL and the account token at each call.
 */
@file:JvmName("UtilsKt")

package com.mellalia.basiclibrary.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.constant.ApiUrl

/**
 * Both branches are plain arguments, so both are evaluated before the choice is made.
 */
fun <T> Boolean._select(trueSelect: T, falseSelect: T): T {
    return if (this) trueSelect else falseSelect
}

/**
 * The JvmName avoids a JVM signature clash with the extension above, which also compiles to a
 * static _select(boolean, Object, Object).
 */
@JvmName("select")
fun <T> _select(condition: Boolean, trueSelect: T, falseSelect: T): T = condition._select(trueSelect, falseSelect)

/**
 * Catches Exception only, so Errors still propagate; the handler runs after logging, with the
 * exception as its receiver.
 */
inline fun _tryCache(f: () -> Unit, error: (Exception.() -> Unit)) {
    try {
        f()
    } catch (e: Exception) {
        e.printStackTrace()
        _loge("错误：", "aaa", e)
        error(e)
    }
}

inline fun _tryCache(f: () -> Unit) {
    try {
        f()
    } catch (e: Exception) {
        e.printStackTrace()
        _loge("错误：", "aaa", e)
    }
}

/**
 * Returns false without calling when permission is missing, since a request with code 10111 is
 * raised instead; if ACTION_CALL throws, it falls back to ACTION_DIAL and returns false only if
 * that also fails.
 */
fun Activity._callPhone(phone: String): Boolean {
    if (_checkReadPermission(Manifest.permission.CALL_PHONE, 10111)) {
        try {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
            return true
        } catch (e: Exception) {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phone")
                startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }
    return false
}

/**
 * When permission is not granted, the outcome arrives later in the activity's
 * onRequestPermissionsResult under request_code.
 */
fun Activity._checkReadPermission(string_permission: String, request_code: Int): Boolean {
    return if (ContextCompat.checkSelfPermission(
            this,
            string_permission
        ) == PackageManager.PERMISSION_GRANTED
    ) {      //拥有权限
        true
    } else {
        ActivityCompat.requestPermissions(this, arrayOf(string_permission), request_code)
        false
    }
}

/**
 * Null parts become empty segments; for example, a null folder and name a.png give baseUrl +
 * kinship-api//a.png, and a missing token sends an empty Authorization header.
 */
private fun _getGlideUrl(folder: String?, name: String?, path: String?): GlideUrl {
    return GlideUrl(
        "${ApiUrl.getBaseUrl()}kinship-api/${folder ?: ""}/${name ?: ""}",
        LazyHeaders.Builder().addHeader("Authorization", AccountUtil.getToken() ?: "")
            .addHeader("path", path ?: "").build()
    )
}

fun ImageView._corner(
    context: Context,
    folder: String?,
    name: String?,
    path: String?,
    redius: Int = 10,
    placeHolder: Int = R.drawable.abc_ab_share_pack_mtrl_alpha
) {
    // placeHolder is shown both while loading and on failure, and the image is cropped to a
    // circle.
    Glide.with(context).load(_getGlideUrl(folder, name, path))
        .placeholder(placeHolder)
        .error(placeHolder)
        .apply(RequestOptions.circleCropTransform())
        .into(this)

}
