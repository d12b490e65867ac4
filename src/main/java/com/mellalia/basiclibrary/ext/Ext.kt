/*
 * Provides Activity and Fragment helpers that start activities, finish screens or swap fragments
 * with the library's enter, exit and pop animations. Each helper applies overridePendingTransition
 * right after its start or finish call. startFragmentExt pushes a back stack entry that
 * finishFragment later pops. Other helpers turn a content Uri into a file path through the media
 * or downloads providers, show a two-button dialog, and match a mainland mobile number pattern.
 */
package com.mellalia.basiclibrary.ext

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.mellalia.basiclibrary.R

/**
 * Activity的扩展
 */
fun Activity.startActivityExt(cls: Class<*>?) = startActivity(Intent(this, cls))
/**
 * A call with only cls resolves to the one-argument overload above, because Kotlin prefers a
 * candidate that uses no defaults; pass enter or exit to reach this animated version.
 */
fun Activity.startActivityExt(cls: Class<*>?, enter: Int = R.anim.enter, exit: Int = R.anim.exit) {
    startActivity(Intent(this, cls))
    overridePendingTransition(enter, exit)
}

fun Activity.startActivityExt(cls: Class<*>?, bundle: Bundle) =
    startActivity(Intent(this, cls).putExtras(bundle))

/**
 * As with the plain pair, startActivityExt(cls, bundle) resolves to the overload without
 * animation; this one runs only when enter or exit is given.
 */
fun Activity.startActivityExt(
    cls: Class<*>?,
    bundle: Bundle, enter: Int = R.anim.enter,
    exit: Int = R.anim.exit,
) {
    startActivity(Intent(this, cls).putExtras(bundle))
    overridePendingTransition(enter, exit)
}

fun Activity.extFinish(popEnter: Int = R.anim.pop_enter, popExit: Int = R.anim.pop_exit) {
    finish()
    overridePendingTransition(popEnter, popExit)
}

/**
 * Fragment的扩展
 */
fun Fragment.startActivityExt(cls: Class<*>, bundle: Bundle) =
    startActivity(Intent(requireContext(), cls).putExtras(bundle))

fun Fragment.extFinish(popEnter: Int = R.anim.pop_enter, popExit: Int = R.anim.pop_exit) {
    activity?.finish()
    activity?.overridePendingTransition(popEnter, popExit)
}

/**
 * addToBackStack lets finishFragment or Back undo the replace, which restores the previous
 * fragment with the pop animations. The parent's layout must hold R.id.container. Because the
 * commit allows state loss, the change may be dropped if it happens after state is saved.
 */
fun Fragment.startFragmentExt(fragment: Fragment, tag: String? = null) {
    parentFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.enter,
            R.anim.exit,
            R.anim.pop_enter,
            R.anim.pop_exit
        )
        .addToBackStack(null) //!需要addToBackStack
        .replace(R.id.container, fragment, tag) // tag有利于后续取出
        .commitAllowingStateLoss()
}

/**
 * Pops the newest entry pushed by startFragmentExt on the same parent manager; the pop is queued,
 * not run at once.
 */
fun Fragment.finishFragment() {
    parentFragmentManager.popBackStack()
}

fun Fragment.startActivityExt(cls: Class<*>?, enter: Int = R.anim.enter, exit: Int = R.anim.exit) {
    startActivity(Intent(activity, cls))
    activity?.overridePendingTransition(enter, exit)
}

fun Fragment.startActivityExt(
    cls: Class<*>?,
    bundle: Bundle,
    enter: Int = R.anim.enter,
    exit: Int = R.anim.exit,
) {
    startActivity(Intent(activity, cls).also {
        it.putExtras(bundle)
    })
    activity?.overridePendingTransition(enter, exit)
}

/**
 * Uri转路径
 */
fun Activity.uriToRealPath(uri: Uri): String? {
    // Expects a media document id of the form "type:id", e.g. "image:42", which becomes selection
    // "_id=42" against the images table. A downloads document id must be numeric. Any other Uri is
    // queried as given. Returns null if the query yields no cursor, no _data column or no rows.
    var uri = uri
    var selection: String? = null
    if (DocumentsContract.isDocumentUri(this, uri)) {
        val docId = DocumentsContract.getDocumentId(uri)
        if ("com.android.providers.media.documents" == uri.authority) {
            selection = "_id=" + docId.split(":")[1]
            uri = when (docId.split(":")[0]) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> uri
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            uri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                docId.toLong()
            )
        }
    }
    // use closes the cursor even when reading it throws.
    val cursor = contentResolver.query(uri, arrayOf("_data"), selection, null, null)
    val path = cursor?.use {
        val index = it.getColumnIndex("_data")
        if (index >= 0 && it.moveToFirst()) it.getString(index) else null
    }
    return path
}

/**
 * 消息对话框.
 */
fun Activity.messageTipDialog(
    title: String = "提示",
    message: String = "",
    positiveButtonTxt: String = "确认",
    positiveButtonAction: (() -> Unit)? = null,
    negativeButtonTxt: String = "取消",
    negativeButtonAction: (() -> Unit)? = null,
) {
    // Each button dismisses the dialog before running its action; a null action only dismisses it.
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonTxt) { dialog, _ ->
            dialog.dismiss()
            positiveButtonAction?.invoke()
        }
        .setNegativeButton(negativeButtonTxt) { dialog, _ ->
            dialog.dismiss()
            negativeButtonAction?.invoke()
        }
        .create()
        .show()
}

fun Fragment.messageTipDialog(
    title: String = "提示",
    message: String = "",
    positiveButtonTxt: String = "确认",
    positiveButtonAction: (() -> Unit)? = null,
    negativeButtonTxt: String = "取消",
    negativeButtonAction: (() -> Unit)? = null,
) {
    // context!! throws if the fragment is not attached.
    AlertDialog.Builder(context!!)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonTxt) { dialog, _ ->
            dialog.dismiss()
            positiveButtonAction?.invoke()
        }
        .setNegativeButton(negativeButtonTxt) { dialog, _ ->
            dialog.dismiss()
            negativeButtonAction?.invoke()
        }
        .create()
        .show()
}

/**
 * 中国大陆手机号
 */
fun String.isPhoneNumber(): Boolean = Regex("^1[3-9]\\d{9}$").matches(this)

/**
 * The extension and this function compile to the same JVM static signature, so the rename keeps
 * them apart; e.g. "13812345678" matches: 1, then 3 to 9, then nine digits.
 */
@JvmName("isPhoneNumberOf")
fun isPhoneNumber(s: String): Boolean = s.isPhoneNumber()
