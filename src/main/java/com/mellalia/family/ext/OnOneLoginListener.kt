package com.mellalia.family.ext

/**
 * 一键登录回调
 */
interface OnOneLoginListener {

    //初始化成功
    fun initSuccess()

    //初始化失败
    fun initFailed()

    /**
     * 预取号结果回调
     * @token  accessToken值
     * @type 运营商类型
     * @auth  运营商返回的数据
     */
    fun onLoginTokenSuccess(token: String, type: Int, auth: String)

    /**
     * Takes the same arguments as onLoginTokenSuccess but is a separate callback, so implementers
     * must handle both.
     */
    fun onLoginTokenCMSuccess(token: String, type: Int, auth: String)

    //预取号失败
    fun onLoginTokenFailed()

    //授权页面拉起成功
    fun onLoginAccessCodeSuccess()

    //授权页面拉起失败
    fun onLoginAccessCodeFailed()

    //点击授权页面返回按钮
    fun onOneLoginCancel()
}
