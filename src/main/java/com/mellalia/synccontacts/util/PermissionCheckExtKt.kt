@file:JvmName("PermissionCheckExtKt")

package com.mellalia.synccontacts.util

import android.app.Activity

/**
 * Extension shortcut that calls PermissionCheckExt.checkPermission with this activity.
 */
fun Activity.doCheckPermission(
    permissions: Array<String>,
    onHasPermission: (List<String>) -> Unit,
    onNoPermission: (List<String>) -> Unit
) {
    PermissionCheckExt.checkPermission(this, permissions, onHasPermission, onNoPermission)

}
