/*
 * Holds the result codes, intent and storage keys, next-action codes and source flags that the
 * contact-sync activities and services pass between them.
 */
package com.mellalia.synccontacts

object ScConfig {
    // 同步成功回调
    val CODE_SUCCESS = 1
    // 同步失败回调
    val CODE_FAILED = -1
    val CODE_ERROR = -2
    val LAST_CHECK_SYNC_TIME = "sc_ast_check_sync_time"

    /**执行下一步的动作:不操作*/
    val NEXT_ACTION_CODE_NONE = 0//不执行任何操作
    val NEXT_ACTION_CODE_GOSYNCCONTACT = 1//执行同步

    //同步联系人等任务-TAG
    val TAG_TASK_SYNC = "SYNC_CONTACT"

    val DATA_KEY_SyncContactRep = "SyncContactRep"
    val DATA_KEY_SyncContactStatus = "SyncContactRepStatus"
    /**执行下一步的动作*/
    val DATA_KEY_NEXT_ACTION = "action_next"
    val DATA = "data"


    val SP_KEY_SyncStatusInfo = "sp_key_SyncStatusInfo"

    //--------------
    val DATA_FLAG_FROM = "FROM"
    /**
     * FLAG_FROM_PUSH makes startSyncContactService sync at once; any other value is throttled to
     * one sync per two minutes.
     */
    val FLAG_FROM_PUSH = 1
    val FLAG_FROM_NORMAL = 2
}
