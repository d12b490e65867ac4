package com.mellalia.basiclibrary.api.req

/**
 * "id": //long	开关对应的提醒的id
 * "open": //int	是否开启这条提醒
 */
data class RemindSwitchReq(val id:Long,var open:Int)
