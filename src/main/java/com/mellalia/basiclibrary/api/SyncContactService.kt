/*
 * Declares Retrofit calls for syncing contacts with the server, plus calls for the message switch,
 * the home prompt and statistics. Each method returns an RxJava Single that emits one parsed
 * response or an error. Most responses are wrapped in Rep, while updateMsgSwitchState uses
 * RespResult. A leading slash makes each path resolve from the host root and ignore any path in
 * the base URL. In newVersionGetContactsByFamilyId, uid replaces {uid} in the path and is
 * URL-encoded.
 */
package com.mellalia.basiclibrary.api

import com.mellalia.basiclibrary.api.bean.DaData
import com.mellalia.basiclibrary.api.bean.Rep
import com.mellalia.basiclibrary.api.bean.SyncContactData
import com.mellalia.basiclibrary.api.bean.SyncContactResultRep
import com.mellalia.basiclibrary.api.bean.SyncStatusReqData
import com.mellalia.basiclibrary.api.bean.TaskStatusBean
import com.mellalia.basiclibrary.api.bean.UploadSyncData
import com.mellalia.basiclibrary.api.req.MsgSwitchReq
import com.mellalia.basiclibrary.net.client.RespResult

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit builds the implementation at runtime, and a request starts only when its Single is
 * subscribed.
 */
interface SyncContactService {

    /**
     * This is the only GET here, and it sends no body or parameters.
     */
    @GET("/kinship-api/syncContacts/getContactsByParents")
    fun getContactsByParents(): Single<Rep<SyncContactData>>

    @POST("/kinship-api/syncContacts/syncContacts")
    fun uploadContacts(@Body data: UploadSyncData): Single<Rep<Any>>

    // 获取关联信息
    @POST("/kinship-api/syncContacts/newVersionGetContacts")
    fun newVersionGetContacts(): Single<Rep<List<SyncContactResultRep>>>

    //获取相应的品牌方数据
    @POST("/kinship-api/syncContacts/newVersionGetContactsByFamilyId/{uid}")
    fun newVersionGetContactsByFamilyId(@Path("uid") uid: String): Single<Rep<SyncContactResultRep>>

    //通知服务端成功接收到了关联数据
    @POST("/kinship-api/syncContacts/newVersionNoticeSyncOk")
    fun noticeSyncOk(@Body bean: List<TaskStatusBean>): Single<Rep<Any>>

    //修改消息通知开关
    @PUT("/kinship-api/user/updateUserNotice")
    fun updateMsgSwitchState(@Body msgSwitchReq: MsgSwitchReq): Single<RespResult<Any>>

    /***
     * 取消首页的提示
     */
    @POST("/kinship-api/syncContacts/updateCancelPrompt")
    fun updateCancelPrompt(@Body data: SyncStatusReqData): Single<Rep<Any>>

    /**
     * Posts DaData to the statistics endpoint, and the Rep payload is untyped.
     */
    @POST("/kinship-api/statisticSyncContacts/statisticSyncContacts")
    fun da(@Body data: DaData): Single<Rep<Any>>

}
