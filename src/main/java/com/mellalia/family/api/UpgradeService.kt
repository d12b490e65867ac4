/*
 * Retrofit interface for app upgrade checks: a POST sends an UpgradeReq and returns a list of
 * ApkInfo, and a GET returns the latest ApkInfo for a pkg and sv pair, each wrapped in RespResult
 * and delivered as LiveData.
 */
package com.mellalia.family.api

import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.req.UpgradeReq
import com.mellalia.basiclibrary.api.resp.ApkInfo
import com.mellalia.basiclibrary.net.client.RespResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * App 升级接口
 */
interface UpgradeService {

    @POST("/res-api/version/getPlatformUpdateApks")
    fun checkUpgradeInfo(@Body req: UpgradeReq): LiveData<RespResult<List<ApkInfo>>>

    /**
     * 根据包名获取最新的apk信息
     */
    @GET("/res-api/version/lastest")
    fun getLastApk(
        @Query("pkg") pkg: String,
        @Query("sv") sv: String
    ): LiveData<RespResult<ApkInfo>>
}
