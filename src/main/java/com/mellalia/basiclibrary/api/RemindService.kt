/*
 * Retrofit interface for reminder endpoints, each returning an RxJava Single of a Rep envelope
 * that sends only when subscribed. Paths starting with "/" resolve from the host root and drop any
 * path in the base URL. The others resolve relative to the base URL's path.
 */
package com.mellalia.basiclibrary.api

import com.mellalia.basiclibrary.api.bean.AddRemind
import com.mellalia.basiclibrary.api.bean.ConfirmRemind
import com.mellalia.basiclibrary.api.bean.NLURemind
import com.mellalia.basiclibrary.api.bean.RemindItem
import com.mellalia.basiclibrary.api.bean.RemindList
import com.mellalia.basiclibrary.api.bean.RemindNULResult
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.api.bean.Rep
import com.mellalia.basiclibrary.api.bean.UpdateRemind
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RemindService {

    @GET("/kinship-api/user/friend/parents")
    fun getParentsAccounts(): Single<Rep<List<RemindPeople>>>

    @GET("/kinship-api/securityFance/getUrByUidAndPhone")
    fun getUrByUidAndPhone(): Single<Rep<List<RemindPeople>>>

    @POST("/kinship-api/remind")
    fun addRemind(
            @Body addRemind: AddRemind
    ): Single<Rep<RemindItem>>

    @POST("kinship-api/remind/nlu")
    fun nluRemind(@Body nLURemind: NLURemind): Single<Rep<RemindNULResult>>

    /**
     * Paging uses the page and rp query parameters, and delete is sent as a boolean flag.
     */
    @GET("/kinship-api/remind")
    fun getRemindList(@Query("remindUid") uid: String,
                      @Query("page") page: Int,
                      @Query("rp") rp: Int,
                      @Query("delete") delete: Boolean,
    ): Single<Rep<RemindList>>

    @PUT("kinship-api/remind/")
    fun updateRemind(@Body updateRemind: UpdateRemind): Single<Rep<String>>

    /**
     * The string id fills the {id} path segment.
     */
    @DELETE("kinship-api/remind/{id}")
    fun deleteRemind(@Path("id") id: String): Single<Rep<String>>

    @PUT("kinship-api/remind/confirm/")
    fun confirmRemind(@Body confirmRemind: ConfirmRemind): Single<Rep<String>>
}
