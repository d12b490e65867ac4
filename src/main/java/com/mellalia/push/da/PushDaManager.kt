/*
 * Logs a push id, then starts an asynchronous upload of it; PushCallBack receives the reply.
 */
package com.mellalia.push.da

import com.mellalia.push.bean.PushDataDaBean
import com.mellalia.push.http.ApiManager
import com.mellalia.util._IMLogd

object PushDaManager {
   var OPEN: Boolean = false
    @JvmStatic
    fun uploadPushId(pushId: String) {
        _IMLogd("开始上传pushId->$pushId", "PushDa")
        ApiManager.uploadPushId(PushDataDaBean(pushId), PushCallBack(pushId))
    }
}
