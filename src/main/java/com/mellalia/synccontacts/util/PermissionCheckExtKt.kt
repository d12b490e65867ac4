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

/**
 * The same check with the activity passed in: accept gets the granted permissions, denied the refused ones.
 */
@JvmName("doCheckPermissionFor")
fun doCheckPermission(
    activity: Activity,
    permissions: Array<String>,
    accept: (List<String>?) -> Unit,
    denied: (List<String>?) -> Unit
) {
    PermissionCheckExt.checkPermission(activity, permissions, accept, denied)
}
