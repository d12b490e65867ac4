/*
 * Retrofit interface for relatives: adding, listing, updating relation, remark and status,
 * refusing, cancelling and batch deletion. Every method except updateTips returns LiveData of
 * RespResult. Ids travel as Long path segments, so id 42 on cancelFamilyMember gives
 * kinship-api/user/relation/cancel/42.
 */
package com.mellalia.family.api

import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.bean.BatchDeleteMemberReq
import com.mellalia.basiclibrary.api.bean.MemberList
import com.mellalia.basiclibrary.api.bean.RemarkReq
import com.mellalia.basiclibrary.api.req.AddMemberReq
import com.mellalia.basiclibrary.api.req.MemberReq
import com.mellalia.basiclibrary.api.req.UpdateRelationReq
import com.mellalia.basiclibrary.api.resp.AddResp
import com.mellalia.basiclibrary.net.client.RespResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Batch deletion goes through a POST with a body, while a single cancellation uses DELETE with the
 * id in the path.
 */
interface FamilyService {
    /**
     * 添加亲友
     */
    @POST("kinship-api/user/relation")
    fun addMember(@Body memberReq: AddMemberReq): LiveData<RespResult<AddResp>>

    /**
     * 获取亲友列表
     */
    @POST("kinship-api/member/list")
    fun memberList(@Body memberReq: MemberReq): LiveData<RespResult<MemberList>>

    /***
     * 更新 关系
     */
    @PUT("/kinship-api/user/relation")
     fun updateRelation(@Body req: UpdateRelationReq): LiveData<RespResult<String>>

    /**
     * 更新 被邀请人状态
     */
    @PUT("kinship-api/user/relation/refuse/{id}")
    fun refuseFamilyMember(@Path("id") id: Long): LiveData<RespResult<String>>

    /**
     * 取消 亲友关系：
     */
    @DELETE("kinship-api/user/relation/cancel/{id}")
    fun cancelFamilyMember(@Path("id") id: Long): LiveData<RespResult<String>>

    /**
     * 更新 备注
     */
    @PUT("kinship-api/member/updateName")
    fun updateRemark(@Body remarkReq: RemarkReq): LiveData<RespResult<Any>>

    /**
     * 更新 亲友状态
     */
    @PUT("kinship-api/member/status/{id}")
    fun updateStatusMember(@Path("id") id: Long): LiveData<RespResult<String>>

    /**
     * 批量删除 亲友关系：
     */
    @POST("kinship-api/member/batchDelete")
    fun batchDeleteMember(@Body batchDeleteMemberReq: BatchDeleteMemberReq): LiveData<RespResult<String>>

    /**
     * Unlike the other methods, this returns a raw Call, so nothing is sent until the caller
     * executes or enqueues it. It is a GET with the id in the path and no body.
     */
    @GET("kinship-api/member/updateTips/{id}")
    fun updateTips(@Path("id") id: Long): Call<RespResult<Any>>
}
