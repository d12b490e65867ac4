/*
 * Gives screens one entry point for account work (login, SMS codes, password reset, phone
 * rebinding, account removal, profile, feedback, message switches and upgrade lookup) by
 * forwarding each call to a service interface made by generateApiService. Nearly every method is a
 * direct pass-through, so its return type comes from ApiService or UpgradeService. Only
 * uploadAvatar prepares data first, turning a file path into a multipart part.
 */
package com.mellalia.family.vm

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData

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
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.family.api.ApiService
import com.mellalia.family.api.UpgradeService

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call

class UserViewModel(application: Application) : BasicViewModel(application) {

    /**
     * Created on first access, so neither service is built until a method that needs it runs;
     * upgradeService is used only by getDownInfo.
     */
    private val mApiService by lazy { generateApiService(ApiService::class.java) }
    private val upgradeService: UpgradeService by lazy { generateApiService(UpgradeService::class.java) }

    fun getValidateCode(req: SmsCodeReq) = mApiService.getValidateCode(req)


    //第三方登录
    fun oauthLogin(
        req: OauthLoginReq
    ) = mApiService.oauthLogin(req)

    /**
     * Returns a Retrofit Call instead of what oauthLogin returns, so nothing is sent until the
     * caller runs execute or enqueue on it.
     */
    fun asyncOauthLogin(req: OauthLoginReq): Call<RespResult<LoginResp>> {
        return mApiService.asyncOauthLogin(req)
    }

    fun login(req: LoginReq) = mApiService.login(req)

    fun passLogin(req: LoginReq) = mApiService.passLogin(req)


    /**
     * Overload with no request object, separate from the SmsCodeReq version; each maps to its own
     * ApiService method.
     */
    fun getValidateCode() = mApiService.getValidateCode()

    fun setUserType(req: UserTypeReq) = mApiService.setUserType(req)

    fun logout() = mApiService.logout()

    fun getLoginUser() = mApiService.getLoginUser()

    fun sendOriginalSms() = mApiService.sendOriginalSms()


    /**
     * 修改密码或者密码登录 获取验证码
     */
    fun getResetSmsCode(smsCodeReq: SmsCodeReq) = mApiService.getResetSmsCode(smsCodeReq)

    //校验短信验证码
    fun checkResetSmsCode(req: SmsCodeVerify) = mApiService.checkResetSmsCode(req)

    fun resetPwd(resetPwdReq: ResetPwdReq) = mApiService.resetPwd(resetPwdReq)

    fun verifyOriginalSmsCode(validateCode: String) =
        mApiService.verifyOriginalSmsCode(validateCode)

    fun getCodeForNewPhone(req: VerifySmsCodeReq) = mApiService.getCodeForNewPhone(req)

    fun updateBindPhone(req: UpdatePhoneReq) = mApiService.updateBindPhone(req)

    fun revokeAccount() = mApiService.revokeAccount()

    fun uploadAvatar(path: String): LiveData<RespResult<Upload>> {
        // The file is only wrapped here, not read; okhttp reads it when the body is written, so a
        // missing path fails during the upload rather than here. It is always typed image/jpg.
        val requestFile: RequestBody =
            File(path).asRequestBody("image/jpg".toMediaTypeOrNull())
        // Sent under form field files, named by the last path segment: /sdcard/a/b.png gives
        // b.png.
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("files", File(path).name, requestFile)


        return mApiService.uploadAvatar(part)
    }

    /**
     * 修改个人信息
     */
    fun uploadUserInfo(userInfo: UserInfo) = mApiService.updateUserInfo(userInfo)

    //反馈
    fun feedback(feedback: FeedbackReq) = mApiService.feedback(feedback)

    //查询消息开关状态
    fun getMsgSwitchState() = mApiService.getMsgSwitchState()

    //修改消息开关状态
    fun updateMsgSwitchState(req: MsgSwitchReq) = mApiService.updateMsgSwitchState(req)

    /**
     * Looks up the latest package by this app's own package name together with the fixed value
     * XDOS.
     */
    fun getDownInfo(context: Context) = upgradeService.getLastApk(context.packageName, "XDOS")

}
