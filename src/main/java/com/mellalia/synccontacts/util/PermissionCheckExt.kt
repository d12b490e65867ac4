/*
 * Checks runtime permissions through AndPermission. If every requested permission is already held,
 * the success callback runs at once with the whole requested list. Otherwise a runtime request
 * starts, and the granted or denied list reaches the matching callback later.
 */
package com.mellalia.synccontacts.util

import android.app.Activity
import com.yanzhenjie.permission.AndPermission

object PermissionCheckExt {
    fun checkPermission(
        activity: Activity,
        permissions: Array<String>,
        onHasPermission: (List<String>) -> Unit,
        onNoPermission: (List<String>) -> Unit
    ) {
        if (!hasPermission(activity, *permissions)) {
            AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted {
                    onHasPermission.invoke(it)
                }
                .onDenied {
                    onNoPermission.invoke(it)
                }
                .start()
        } else onHasPermission(permissions.toList())
    }

    fun hasPermission(activity: Activity, vararg permissions: String): Boolean {
            return AndPermission.hasPermissions(activity, permissions)
    }

}
