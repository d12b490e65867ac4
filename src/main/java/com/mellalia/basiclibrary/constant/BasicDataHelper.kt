package com.mellalia.basiclibrary.constant

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface

/**
 * 设备与应用的基础数据，随请求头发给服务器。
 */
object BasicDataHelper {
    /** 设备号 */
    val sn: String
        @SuppressLint("HardwareIds")
        get() = AppConst.application?.let {
            Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
        } ?: ""

    val appPackageName: String
        get() = AppConst.application?.packageName ?: ""

    val appVersionName: String
        get() = AppConst.application?.let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName
        } ?: ""

    /** 租户: setting `family.tenantId` */
    val tenantId: String
        get() = System.getProperty("family.tenantId") ?: ApiUrl.metaData("family.tenantId") ?: ""

    /** 本机IP */
    val ip: String
        get() = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it.address.size == 4 }?.hostAddress ?: ""

    /** 自家的老人机 X1 */
    fun isX1Phone() = Build.MODEL == "X1"
}
