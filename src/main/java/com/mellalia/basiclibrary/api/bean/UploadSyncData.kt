/*
 * Mutable holder pairing a user id with a contact list; every field starts as null.
 */
package com.mellalia.basiclibrary.api.bean

class UploadSyncData {

    /** B端用户id **/
    var uidB: String? = null
    /** 通讯录列表 **/
    var contactsList: List<ContactData>? = null
    /** 不允许重新上传，重新上传就是新建一个任务 **/
    @Deprecated(message = "不允许重新上传，重新上传就是新建一个任务")
    var id: String? = null
}
