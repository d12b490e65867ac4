package com.mellalia.synccontacts.util

/**
 * FLAG_* are sync states and E_CODE_* are end reasons. The numbers overlap between the two groups.
 */
object SyncContactFlag {
    const val FLAG_SYNC_ING = 0 //同步中
    const val FLAG_FAILED = 1 //同步失败
    const val FLAG_NONE = 2 //没有同步，检测不到版本或者其他
    const val FLAG_SUCCESS = 3//同步成功
    const val E_CODE_CANCEL_USER = 1 //用户取消同步
    const val E_CODE_CANCEL_NOPERMISSION = 2 //没有权限取消
    const val E_CODE_WRITE_FAILED = 3 //数据库写取失败
    const val E_CODE_SUCCESS = 4 //数据库写取成功
    const val E_CODE_TIMEOUT = 5 //接口超时
}
