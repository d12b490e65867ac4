/*
 * Retrofit interface declaring the member management and information-status endpoints. Each method
 * returns an RxJava Single wrapping a Rep envelope, so no request is sent until it is subscribed.
 * All paths lack a leading slash, so Retrofit resolves them relative to the base URL's path.
 * Request bodies are serialized from the bean classes by whatever converter the Retrofit instance
 * uses.
 */
package com.mellalia.basiclibrary.api

import com.mellalia.basiclibrary.api.bean.AddMemberReq
import com.mellalia.basiclibrary.api.bean.BatchDeleteMemberReq
import com.mellalia.basiclibrary.api.bean.GetInformationStatus
import com.mellalia.basiclibrary.api.bean.GetUserTypeByUidRep
import com.mellalia.basiclibrary.api.bean.GetUserTypeByUidReq
import com.mellalia.basiclibrary.api.bean.MemberList
import com.mellalia.basiclibrary.api.bean.MemberReq
import com.mellalia.basiclibrary.api.bean.RemarkReq
import com.mellalia.basiclibrary.api.bean.Rep
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ManageService {

    @GET("kinship-api/informationStatus/getInformationStatus")
    fun getInformationStatus(): Single<Rep<GetInformationStatus>>

    /**
     * Each map entry becomes one query parameter, with the key as the name and the Long as the
     * value.
     */
    @GET("kinship-api/informationStatus/updateUserInformationStatus")
    fun updateUserInformationStatus(@QueryMap rep: Map<String, Long>): Single<Rep<Any>>

    @POST("kinship-api/member/list")
    fun memberList(@Body memberReq: MemberReq): Single<Rep<MemberList>>

    @POST("kinship-api/user/getAssistByUid")
    fun getUserTypeByUid(@Body getUserTypeByUidReq: GetUserTypeByUidReq): Single<Rep<GetUserTypeByUidRep>>

    @GET("kinship-api/member/ltsdk/init/finish")
    fun memberLtsdkInitFinish(): Single<Rep<Any>>

    @POST("kinship-api/member/add")
    fun addMember(@Body addMemberReq: AddMemberReq): Single<Rep<String>>

    @PUT("kinship-api/member/updateName")
    fun modifyRemark(@Body remarkReq: RemarkReq): Single<Rep<Any>>

    @POST("kinship-api/member/batchDelete")
    fun batchDeleteMember(@Body batchDelReq: BatchDeleteMemberReq): Single<Rep<String>>

    /**
     * The id fills the {id} segment of the path.
     */
    @PUT("kinship-api/member/status/{id}")
    fun updateStatusMember(@Path("id") id: Long): Single<Rep<String>>
}
