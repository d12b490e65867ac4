package com.mellalia.family.api

import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.req.AddClockReq
import com.mellalia.basiclibrary.api.req.AddRemindReq
import com.mellalia.basiclibrary.api.req.RemindSwitchReq
import com.mellalia.basiclibrary.api.req.UpdateRemindReq
import com.mellalia.basiclibrary.api.resp.RemindItemResp
import com.mellalia.basiclibrary.api.resp.RemindListResp
import com.mellalia.basiclibrary.api.resp.RemindParentsAccountsResp
import com.mellalia.basiclibrary.net.client.RespResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 提醒模块
 */
interface RemindsService {
    /**
     * 添加提醒
     */
    @POST("/kinship-api/remind")
    fun addRemind(@Body req: AddRemindReq): LiveData<RespResult<RemindItemResp>>

    /**
     * 删除提醒
     */
    @DELETE("kinship-api/remind/{id}")
    fun deleteRemind(@Path("id") id: String): LiveData<RespResult<String>>

    /**
     * 获取提醒列表
     */
    @GET("/kinship-api/remind")
    fun getRemindList(@Query("page") page: Int, @Query("rp") rp: Int = 20, @Query("delete") delete: Boolean = false)
            : LiveData<RespResult<RemindListResp>>

    /**
     * 同步提醒列表
     */
    @GET("/kinship-api/remind")
    fun syncRemindList(@Query("page") page: Int, @Query("rp") rp: Int = 20, @Query("delete") delete: Boolean = false)
            : Single<RespResult<RemindListResp>>

    /**
     * 修改提醒
     */
    @PUT("kinship-api/remind/")
    fun updateRemind(@Body req: UpdateRemindReq): LiveData<RespResult<RemindItemResp>>

    /**
     * 打开关闭提醒
     */
    @POST("/kinship-api/remind/switch")
    fun switchRemind(@Body req: RemindSwitchReq): LiveData<RespResult<Any>>

    /**
     * 添加闹钟
     */
    @POST("/kinship-api/clock")
    fun addClock(@Body req: AddClockReq): LiveData<RespResult<Any>>

    /**
     * 获取提醒内容文字数据
     * @param type 提醒模块类型
     */
    @GET("/kinship-api/remind/texts/{type}")
    fun getRemindDocuments(@Path("type") type: Int): LiveData<RespResult<List<String>>>

    /**
     * 获取提醒家长账号列表
     */
    @GET("/kinship-api/user/friend/parents")
    fun getParentsAccounts(): LiveData<RespResult<List<RemindParentsAccountsResp>>>
}
