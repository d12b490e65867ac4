package com.mellalia.basiclibrary.api.req

/**
 * uid is required. notice and syncNotice stay null unless set.
 */
class MsgSwitchReq(
    var uid:Long,
    //通知开关 1 打开 0 关闭
    var notice:Int?=null,
    var syncNotice:Int?=null
)
