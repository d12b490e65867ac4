package com.mellalia.family.push

/**
 * The cmd values of the pushes the app acts on (PushMessage.cmd on the user's p2p topic); the
 * replacement backend sends these. What each one starts is in PushDispatcher.
 */
object PushCmd {
    /** 有人申请添加亲人; data {id, uid, phone, name} */
    const val RELATION_REQUEST = "RELATION_REQUEST"
    /** 亲人关系被同意、拒绝、取消或删除; data {id, state} */
    const val RELATION_CHANGED = "RELATION_CHANGED"
    /** 亲人发来要写入的联系人; data {taskId, uid} */
    const val SYNC_CONTACTS = "SYNC_CONTACTS"
    /** 对方回报了同步联系人的结果; data {taskId, flag, errorCode} */
    const val SYNC_CONTACTS_RESULT = "SYNC_CONTACTS_RESULT"
    /** 子女请求父母的位置; data {childUid} */
    const val LOCATION_REQUEST = "LOCATION_REQUEST"
    /** 父母的位置已上传，可以获取; data {parentUid} */
    const val LOCATION_READY = "LOCATION_READY"
    /** 子女请求父母的WiFi列表; data {childUid} */
    const val WIFI_REQUEST = "WIFI_REQUEST"
    /** 父母的WiFi列表; data = [WiFiBean] */
    const val WIFI_LIST = "WIFI_LIST"
    /** 父母的在家守护计划有变化; data {id} */
    const val HOME_GUARD_CHANGED = "HOME_GUARD_CHANGED"
    /** 父母离开了家; data {id, uid, scene, text} */
    const val HOME_LEAVE = "HOME_LEAVE"
    /** 父母回到了家; data {id, uid, scene, text} */
    const val HOME_BACK = "HOME_BACK"
    /** 父母的户外守护有变化; data {id} */
    const val OUT_GUARD_CHANGED = "OUT_GUARD_CHANGED"
    /** 父母离开了守护区域; data {id, uid, text} */
    const val OUT_LEAVE = "OUT_LEAVE"
    /** 父母回到了守护区域; data {id, uid, text} */
    const val OUT_BACK = "OUT_BACK"
    /** 亲人请求远程协助; data {desktopId, uid, name} */
    const val REMOTE_ASSIST = "REMOTE_ASSIST"
}
