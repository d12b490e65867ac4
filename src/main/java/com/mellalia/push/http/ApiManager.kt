/*
 * Builds the requests to the push backend and sends every one through HttpManager.newCall. The
 * base URL is debug or release, chosen by PushManager.DEBUG. uploadPushId serializes its bean to
 * JSON and enqueues the call asynchronously, and PushCallBack handles the result. The three
 * offline-message calls block on execute and throw IOException, so on Android they must run off
 * the main thread.
 */
package com.mellalia.push.http

import com.mellalia.push.PushManager
import com.mellalia.push.bean.PushDataDaBean
import com.mellalia.push.da.PushCallBack
import com.mellalia.push.util.GsonUtil
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object ApiManager {
    private const val API_OFFLINE_MESSAGE = "/message/offline/p2p" //获取离线消息，分页

    private const val API_OFFLINE_BY_TIME = "/message/offline/p2p/byTime" //根据时间戳删除消息

    private const val API_PUSH_CALLBACK = "/res-api/statistic/push/callback" //上传pushid

    /**
     * The flag is read on every call, so changing DEBUG affects every later request.
     */
    private fun getUrl(api: String): String {
        return if (PushManager.DEBUG) {
            HttpManager.URL_DEBUG + api
        } else {
            HttpManager.URL_RELEASE + api
        }
    }
   fun uploadPushId(bean: PushDataDaBean,callBack: PushCallBack){
    // If serialization gives null, no request is sent and the callback never runs.
    GsonUtil.toJson(bean)?.let {
        val body = RequestBody.create(HttpManager.JSON, it)
        val builder = Request.Builder()
            .url(getUrl(API_PUSH_CALLBACK))
            .post(body)
        HttpManager.newCall(builder).enqueue(callBack)
    }
   }

    @Throws(IOException::class)
    fun getOfflineMsg(topic:String,pageNum:Int,lastOfflineMsgTime:Long): Response {
        // For topic a, page 2 and time 0 this gives
        // /message/offline/p2p?topic=a&pageSize=10&pageNum=2. The page size is always 10.
        var url:String= API_OFFLINE_MESSAGE+"?topic=$topic"+"&pageSize=10&pageNum=$pageNum"
        // The timestamp is added only when it is positive. Zero or a negative value fetches
        // without it.
        if(lastOfflineMsgTime>0){
           url+="&timestamp=$lastOfflineMsgTime"
        }
        val builder: Request.Builder = Request.Builder().url(getUrl(url)).get()
        return HttpManager.newCall(builder).execute()
    }

    @Throws(IOException::class)
    fun deleteByIds(ids:List<Long>):Response?{
        // The ids go as a JSON array in a DELETE body. A null serialization returns null without
        // making a request.
        GsonUtil.toJson(ids)?.let {
            val body = RequestBody.create(HttpManager.JSON, it)
            val builder = Request.Builder()
                .url(getUrl(API_OFFLINE_MESSAGE))
                .delete(body)
            return HttpManager.newCall(builder) .execute()

        }
        return null
    }


    @Throws(IOException::class)
    fun deleteByTime(topic:String,time:Long):Response{
        // The query string is added after getUrl, so it follows the chosen base URL and path.
        val builder: Request.Builder = Request.Builder().url(getUrl(API_OFFLINE_BY_TIME)+"?topic=$topic&timestamp=$time").delete()
       return HttpManager.newCall(builder ) .execute()
    }

}
