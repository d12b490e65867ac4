/*
 * Checks a server for newer builds of this app, installs a downloaded APK and decides when to
 * remind the user again. One lazily created instance is reached through with(), and its service is
 * built from ApiClient on first use. Reminder state lives in the default MMKV under two keys: day
 * holds the last interval, and next_remind_date holds the epoch millis from which the prompt may
 * show again. setNextRemind writes both keys, and isRemind reads them or clears them.
 */
package com.mellalia.family.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.req.LocApk
import com.mellalia.basiclibrary.api.req.UpgradeReq
import com.mellalia.basiclibrary.api.resp.ApkInfo
import com.mellalia.basiclibrary.net.client.ApiClient
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.family.api.UpgradeService
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Calendar

/**
 * 联网升级 manger
 */
class UpgradeManger private constructor() {
    companion object {
        fun with(): UpgradeManger {
            return SingleHelper.instance
        }
    }

    /**
     * The instance is created when SingleHelper is first touched, and JVM class initialization
     * keeps it to one.
     */
    private object SingleHelper {
        val instance: UpgradeManger = UpgradeManger()
    }

    private val service: UpgradeService by lazy {
        ApiClient.ins.createService(UpgradeService::class.java)
    }


    fun checkUpgrade(context: Context): LiveData<RespResult<List<ApkInfo>>> {
        //apk version code
        val versionCode =
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
        // Reads the installed versionCode and passes it on to the three-argument overload with the
        // fixed system version.
        return checkUpgrade(context.packageName, versionCode)
    }

    private fun checkUpgrade(pkg: String, versionCode: Long): LiveData<RespResult<List<ApkInfo>>> {
        return checkUpgrade("XDOS", pkg, versionCode)

    }


    fun checkUpgrade(
        systemVersion: String,
        pkg: String,
        versionCode: Long
    ): LiveData<RespResult<List<ApkInfo>>> {
        val upgradeReq =
            UpgradeReq(systemVersion = systemVersion, apkList = mutableListOf(LocApk(pkg, versionCode)))
        // Sends a single LocApk entry for this package; the LiveData carries the server's list of
        // ApkInfo.
        return service.checkUpgradeInfo(upgradeReq)
    }



    fun installApk(activity: Context, apkFile: File) {
        //修改权限
        try {
            // Makes the file readable and executable by all users, while write access stays
            // owner-only. Failures are only logged, so installation still goes ahead.
            apkFile.setExecutable(true, false)
            apkFile.setReadable(true, false)
            apkFile.setWritable(true, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        val uri: Uri
        //android 7.0 以上处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri =
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".fileprovider",
                    apkFile
                )
            //添加读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(apkFile)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }

    //判断是否需要提醒
    fun isRemind(apkInfo: ApkInfo): Boolean {
        // A forced update ignores the stored schedule and always prompts.
        if (apkInfo.forceUpdate) {
            return true
        }

        if (apkInfo.hasUpgrade()) {
            var now = Calendar.getInstance()
            // When no date is stored the default is now, so the first check after a new version
            // appears prompts at once.
            var remind = Calendar.getInstance()

            //读取下次提醒日期，没有则为今天
            remind.timeInMillis = MMKV.defaultMMKV()
                ?.getLong("next_remind_date", now.timeInMillis) ?: now.timeInMillis


            //今天是提醒日期或已过提醒日期时提醒
            if (now.timeInMillis >= remind.timeInMillis
                || now.get(Calendar.YEAR) == remind.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == remind.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == remind.get(Calendar.DAY_OF_MONTH)
            ) {
                return true
            }
        } else {
            //没有新版本，清空提醒
            MMKV.defaultMMKV()?.remove("day")
            // Clearing both keys restarts the interval sequence at 3 days when a later version
            // shows up.
            MMKV.defaultMMKV()?.remove("next_remind_date")
        }
        return false
    }

    //设置下次提醒日期
    fun setNextRemind() {
        val lastDay = MMKV.defaultMMKV()?.getInt("day", 0) ?: 0
        // Example: the first dismissal reads 0 and stores 3, so the prompt comes back in 3 days;
        // the next stores 5, and every later one stores 7.
        val day = nextRemindDay(lastDay)
        MMKV.defaultMMKV()?.putInt("day", day)


        // day*24*60*60 is computed as an Int and then multiplied by a Long 1000, giving the offset
        // in millis from now.
        MMKV.defaultMMKV()
            ?.putLong("next_remind_date", System.currentTimeMillis() + day * 24 * 60 * 60 * 1000.toLong())
    }





    private fun nextRemindDay(day: Int): Int {
        //根据上次提示的天数得到下次的间隔天数
        return when (day) {
            0 ->
                3

            3 ->
                5

            else ->
                7
        }
    }

}
