/*
 * Retrofit interface for account endpoints: the login variants, sending and checking SMS codes,
 * phone rebinding, password reset, profile and avatar, feedback, notification switches and account
 * deletion. Most methods return LiveData of RespResult, which needs a matching call adapter on the
 * Retrofit instance. asyncOauthLogin instead returns a Call, which sends nothing until it is
 * executed or enqueued. Paths starting with "/" replace any path the base URL has, while the
 * others are appended to it.
 */
package com.mellalia.family.api

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.mellalia.basiclibrary.api.bean.QRCodeReq
import com.mellalia.basiclibrary.api.bean.ResetPwdReq
import com.mellalia.basiclibrary.api.bean.Upload
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.api.req.FeedbackReq
import com.mellalia.basiclibrary.api.req.LoginReq
import com.mellalia.basiclibrary.api.req.MsgSwitchReq
import com.mellalia.basiclibrary.api.req.OauthLoginReq
import com.mellalia.basiclibrary.api.req.SmsCodeReq
import com.mellalia.basiclibrary.api.req.SmsCodeVerify
import com.mellalia.basiclibrary.api.req.UpdatePhoneReq
import com.mellalia.basiclibrary.api.req.UserTypeReq
import com.mellalia.basiclibrary.api.req.VerifySmsCodeReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.api.resp.MsgSwitch
import com.mellalia.basiclibrary.net.client.RespResult
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {
    @PUT("kinship-api/user")
    fun updateUserInfo(@Body userInfo: UserInfo): LiveData<RespResult<UserInfo>>

    @POST("kinship-api/upload/head")
    @Multipart
    fun uploadAvatar(@Part avatarPart: MultipartBody.Part): LiveData<RespResult<Upload>>

    @GET("kinship-api/getLoginUser")
    fun getLoginUser(): LiveData<RespResult<UserInfo>>

    @POST("kinship-api/logout")
    fun logout(): LiveData<RespResult<Any>>

    /**
     * Password login. The quick login below takes the same LoginReq type but posts to
     * quickLoginV2.
     */
    @POST("kinship-api/login")
    fun passLogin(@Body loginReq: LoginReq): LiveData<RespResult<LoginResp>>

    //新版快登
    @POST("kinship-api/quickLoginV2")
    fun login(@Body req: LoginReq): LiveData<RespResult<LoginResp>>

    /**
     * This overload posts with no body and expects a String. The overload taking SmsCodeReq goes
     * to smsLoginValidateCode and returns LoginResp; Kotlin picks between them by the argument
     * list.
     */
    @POST("kinship-api/getValidateCode")
    fun getValidateCode(): LiveData<RespResult<String>>

    @POST("kinship-api/updatePhone")
    fun updateBindPhone(@Body req: UpdatePhoneReq): LiveData<RespResult<UserInfo>>

    @POST("kinship-api/getCodeForPhone")
    fun getCodeForNewPhone(@Body req: VerifySmsCodeReq): LiveData<RespResult<Any>>

    /**
     * Same endpoint as asyncOauthLogin; this form is observed as LiveData.
     */
    @POST("kinship-api/oauth")
    fun oauthLogin(@Body req: OauthLoginReq): LiveData<RespResult<LoginResp>>

    @POST("kinship-api/feedbackAssistant")
    fun feedback(@Body feedback: FeedbackReq): LiveData<RespResult<Any>>

    @POST("kinship-api/user/setUserType")
    fun setUserType(@Body req: UserTypeReq): LiveData<RespResult<LoginResp>>

    //验证码快登
    @POST("kinship-api/smsLoginValidateCode")
    fun getValidateCode(@Body req: SmsCodeReq): LiveData<RespResult<LoginResp>>

    /**
     * Call form of the oauth login, for code that executes the request directly instead of
     * observing it.
     */
    @POST("kinship-api/oauth")
    fun asyncOauthLogin(@Body req: OauthLoginReq): Call<RespResult<LoginResp>>

    @GET("/kinship-api/validateCode/modify/phone")
    fun sendOriginalSms(): LiveData<RespResult<Any>>

    /**
     * Same path as sendOriginalSms, with the method telling them apart: the GET asks for the code
     * and this POST checks it. The code goes in the URL query, for example ?validateCode=123456,
     * not in a body.
     */
    @POST("/kinship-api/validateCode/modify/phone")
    fun verifyOriginalSmsCode(@Query("validateCode") validateCode: String): LiveData<RespResult<Boolean>>

    @POST("kinship-api/smsResetValidateCode")
    fun getResetSmsCode(@Body smsCodeReq: SmsCodeReq): LiveData<RespResult<String>>

    @POST("kinship-api/checkCode")
    fun checkResetSmsCode(@Body req: SmsCodeVerify): LiveData<RespResult<Any>>

    @POST("kinship-api/reset")
    fun resetPwd(@Body resetPwdReq: ResetPwdReq): LiveData<RespResult<String>>

    /**
     * 获取app下载二维码
     */
    @POST("kinship-api/app/getPathForDown")
    fun getDownInfo(@Body jsonObject: JsonObject = JsonObject()): LiveData<RespResult<QRCodeReq>>

    /**
     * 注销账户
     */
    @DELETE("/kinship-api/user/destroy")
    fun revokeAccount(): LiveData<RespResult<Any>>

    /**
     * 修改消息推送开关状态
     */
    @PUT("/kinship-api/user/updateUserNotice")
    fun updateMsgSwitchState(@Body req: MsgSwitchReq): LiveData<RespResult<Any>>

    /**
     * 获取消息推送开关状态
     */
    @GET("/kinship-api/user/getUserNotice")
    fun getMsgSwitchState(): LiveData<RespResult<MsgSwitch>>

}
