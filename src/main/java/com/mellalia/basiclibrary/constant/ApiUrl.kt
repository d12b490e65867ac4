package com.mellalia.basiclibrary.constant

import android.content.pm.PackageManager

/**
 * 服务器地址。The server root comes from a setting: the Java system property `family.baseUrl`, else the
 * manifest meta-data of the same name. It always ends in "/".
 */
object ApiUrl {
    const val KEY_BASE_URL = "family.baseUrl"

    @JvmStatic
    fun getBaseUrl(): String {
        val url = System.getProperty(KEY_BASE_URL) ?: metaData(KEY_BASE_URL) ?: ""
        return if (url.endsWith("/")) url else "$url/"
    }

    /** 用户协议 */
    @JvmStatic
    fun getUserReadHtml() = getBaseUrl() + "res-api/page/userRead.html"

    /** 隐私政策 */
    @JvmStatic
    fun getPageAgreement() = getBaseUrl() + "res-api/page/agreement.html"

    /** 安装包下载地址（二维码） */
    @JvmStatic
    fun getApkDownloadUrl() = getBaseUrl() + "res-api/apk/download"

    /** 推送接口签名用的密钥: setting `family.pushSign` */
    @JvmStatic
    fun getSign(): String = System.getProperty("family.pushSign") ?: metaData("family.pushSign") ?: ""

    internal fun metaData(key: String): String? {
        val app = AppConst.application ?: return null
        return app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    }
}
