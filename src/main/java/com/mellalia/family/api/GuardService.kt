/*
 * Retrofit interface for travel protection, home protection, parent WiFi fingerprints and parent
 * location. It mixes two styles. Methods returning LiveData of RespResult are for observation.
 * Suspend methods named with Async return RespResult directly and must be called from a coroutine.
 * They throw on a network failure or a non-2xx response instead of handing back a result object.
 * The /position/protection path serves create with POST, update with PUT and the personal list
 * with GET, chosen only by HTTP method.
 */
package com.mellalia.family.api

import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.bean.MemberList
import com.mellalia.basiclibrary.api.req.HomePro
import com.mellalia.basiclibrary.api.req.MemberReq
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.basiclibrary.api.req.ParentLocReq
import com.mellalia.basiclibrary.api.resp.HomeProEntry
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.basiclibrary.api.resp.ParentLocation
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.family.ui.protection.bean.WiFiBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Path values are written in their string form, so updateHomeProStateAsync(7, true) requests
 * /kinship-api/homeGuard/leave/7/true. Travel and home protection ids are Int, while uids are
 * Long. postWiFiListAsync sends its list as a JSON array body. getMemberList posts to the same
 * member list endpoint as FamilyService.memberList. Home protection delete and update both use
 * POST rather than DELETE or PUT. requestParentLocation returns no typed position; a
 * ParentLocation is read only through getParentLocation.
 */
interface GuardService {
    /**
     * 创建 出行守护
     */
    @POST("/kinship-api/position/protection")
    fun postProtection(@Body req: OutProBean): LiveData<RespResult<String>>

    /**
     * 更新守护信息
     */
    @PUT("/kinship-api/position/protection")
    fun putProtection(@Body req: OutProBean): LiveData<RespResult<String>>

    /**
     * 获取个人出行保护列表
     */
    @GET("/kinship-api/position/protection")
    fun getProtection(): LiveData<RespResult<MutableList<OutProEntry>>>

    /**
     * 进入安全区域
     */
    @PUT("/kinship-api/position/protection/back/{id}")
    suspend fun enterTheSafeAreaAsync(@Path("id") id: Int): RespResult<Any>

    /**
     * 离开安全区域
     */
    @PUT("/kinship-api/position/protection/out/{id}")
    suspend fun leaveTheSafeAreaAsync(@Path("id") id: Int): RespResult<Any>

    /**
     * 删除 出行守护
     */
    @DELETE("/kinship-api/position/protection/{id}")
    fun deleteProtection(@Path("id") id: Int): LiveData<RespResult<String>>

    /**
     * 获取守护人出行保护列表
     */
    @GET("/kinship-api/position/protection/self")
    suspend fun getProtectionByParentAsync(): RespResult<List<OutProEntry>>

    /**
     * 上传位置点信息
     */
    @POST("/kinship-api/position/protection/location")
    suspend fun postParentLocationAsync(@Body req: ParentLocReq): RespResult<Any>


    /**
     * 上传守护人（父母） WiFi 指纹
     */
    @POST("/kinship-api/homeGuard/wifi/child/{uid}")
    suspend fun postWiFiListAsync(@Path("uid") uid: Long, @Body body: List<WiFiBean>): RespResult<Any>


    /**
     * 创建 居家 保护
     */
    @POST("/kinship-api/homeGuard/insert")
    fun postHomeProtection(@Body req: HomePro): LiveData<RespResult<Any>>

    /**
     * 删除 居家 保护
     */
    @POST("/kinship-api/homeGuard/delete/{id}")
    fun deleteHomeProtection(@Path("id") id: Int): LiveData<RespResult<Any>>

    /**
     * 更新 居家 保护
     */
    @POST("/kinship-api/homeGuard/update")
    fun updateHomeProtection(@Body req: HomePro): LiveData<RespResult<Any>>

    /**
     * 请求守护人（父母） WiFi 指纹
     */
    @GET("/kinship-api/homeGuard/wifi/parent/{uid}")
    fun requestParentWiFi(@Path("uid") uid: Long): LiveData<RespResult<Any>>

    /**
     * 获取 居家 保护列表
     */
    @GET("/kinship-api/homeGuard/list")
    fun getHomeProtection(): LiveData<RespResult<MutableList<HomeProEntry>>>

    /**
     * 更新 居家 保护离家状态
     */
    @GET("/kinship-api/homeGuard/leave/{id}/{flag}")
    suspend fun updateHomeProStateAsync(@Path("id") id: Int, @Path("flag") flag: Boolean): RespResult<Any>

    /**
     * 获取守护人 居家 保护列表
     */
    @GET("/kinship-api/homeGuard/listForParent")
    suspend fun getHomeProtectionAsync(): RespResult<List<HomeProEntry>>


    /**
     * 获取亲友列表
     */
    @POST("kinship-api/member/list")
    fun getMemberList(@Body memberReq: MemberReq): LiveData<RespResult<MemberList>>

    /**
     * 发送请求获取守护人（父母）的实时位置
     */
    @GET("/kinship-api/position/protection/request/location/{parentUid}")
    fun requestParentLocation(@Path("parentUid") parentUid: Long): LiveData<RespResult<Any>>

    /**
     * 获取守护人（父母）的实时位置
     */
    @GET("/kinship-api/position/protection/location/{parentUid}")
    fun getParentLocation(@Path("parentUid") parentUid: Long): LiveData<RespResult<ParentLocation>>

}
