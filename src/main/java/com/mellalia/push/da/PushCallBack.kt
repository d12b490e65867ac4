package com.mellalia.push.da

import com.mellalia.util._IMLogd
import com.mellalia.util._IMLoge
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Result of uploading one pushId to the statistics API; only logged.
 */
class PushCallBack(private val pushId: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        _IMLoge("上传pushId失败->$pushId  ${e.message}", "PushDa")
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) _IMLogd("上传pushId成功->$pushId", "PushDa")
            else _IMLoge("上传pushId失败->$pushId  code=${it.code}", "PushDa")
        }
    }
}
