/*
 * Asks a content provider whether it can show a sync-contacts tip, and if it can, broadcasts a
 * summary of the task to that app. The answer comes back as the MIME type the provider reports for
 * a command URI.
 */
package com.mellalia.synccontacts.util.xiaoda

import android.content.Intent
import android.net.Uri
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.bean.ContactTask
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.util.GsonExt

object X1XiaoDaSupport {
    const val AUTHOR = "com.mellalia.pie.openfun"
    const val PATH_CONTACT = "contact"
    const val PATH_CONTACT_VERSION = 1
    const val CMD_SHOW_SYNC_CONTACT = "SSC01"
    const val CMD_SHOW_SYNC_CONTACT_VERSION = 1
    const val ACTION_SYNC_CONTACT_FROM_PARENT = "com.mellalia.pie.action.tip.SYNC_CONTACT_PARENT"

    @JvmStatic
    fun showSyncData(contactTask: ContactTask): Boolean {
        try {
            // The path runs author, contact path, command version, command, path version, so the
            // two version segments sit on either side of the command code.
            val uriString =
                "content://$AUTHOR/$PATH_CONTACT/$CMD_SHOW_SYNC_CONTACT_VERSION/$CMD_SHOW_SYNC_CONTACT/$PATH_CONTACT_VERSION"
            val result =
                AppConst.application?.contentResolver?.getType(Uri.parse(uriString))
            _logd("showSyncData:$result", "X1XiaoDaSupport")
            // Only the exact reply "1" counts as support; a null application, a null type or any
            // other string falls through to return false.
            if ("1" == result) {
                val parentTipData = SyncContactTipData()
                parentTipData.name = contactTask.name
                parentTipData.count = contactTask.contactsList?.size ?: 0
                parentTipData.firstData = contactTask.contactsList?.get(0)
                val intent = Intent(ACTION_SYNC_CONTACT_FROM_PARENT)
                intent.setPackage("com.mellalia.pie")
                // The tip travels as a JSON string under "ContactTipData", not as a Parcelable
                // extra, and setPackage limits delivery to that one package.
                intent.putExtra("ContactTipData", GsonExt.gson.toJson(parentTipData))
                AppConst.application?.sendBroadcast(intent)
                _logd("showSyncData:$intent", "X1XiaoDaSupport")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _loge("错误：", "aaa", e)
        }
        _logd("showSyncData:false", "X1XiaoDaSupport")
        return false
    }
}
