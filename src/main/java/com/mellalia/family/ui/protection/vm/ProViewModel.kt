/*
 * Gives the protection screens safety-fence, home-protection, family-member, parent-location and
 * parent Wi-Fi requests as LiveData wrapped in RespResult. Each method forwards straight to a
 * single GuardService call, and all of them share the one service instance from
 * generateApiService. No call needs to come before another.
 */
package com.mellalia.family.ui.protection.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.bean.MemberList
import com.mellalia.basiclibrary.api.req.HomePro
import com.mellalia.basiclibrary.api.req.MemberReq
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.basiclibrary.api.resp.HomeProEntry
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.basiclibrary.api.resp.ParentLocation
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.family.api.GuardService
import com.mellalia.family.vm.BasicViewModel

/**
 * Nothing is stored in this class, so the caller gets the service's LiveData as it is. ourProList
 * is a getter, which means each read calls getProtection again instead of returning a kept value.
 * getFamilyMember always passes the fixed arguments 1 and 100 to MemberReq. Fence and
 * home-protection deletes take Int ids, while the parent-device calls take Long ids.
 */
class ProViewModel constructor(application: Application) : BasicViewModel(application) {
    /**
     * The service is built on first use through a synchronized lazy, so it is created once per
     * ViewModel.
     */
    private val mApiService by lazy { generateApiService(GuardService::class.java) }

    //新增安全围栏
    fun addProtection(outProBean: OutProBean): LiveData<RespResult<String>> = mApiService.postProtection(outProBean)

    //更新安全围栏
    fun updateProtection(outProBean: OutProBean): LiveData<RespResult<String>> = mApiService.putProtection(outProBean)

    //删除安全围栏
    fun delProtection(id: Int): LiveData<RespResult<String>> = mApiService.deleteProtection(id)

    //查看安全围栏列表
    val ourProList: LiveData<RespResult<MutableList<OutProEntry>>> get() = mApiService.getProtection()

    //请求父设备返回当前位置信息
    fun requestParentLocation(pid: Long): LiveData<RespResult<Any>> = mApiService.requestParentLocation(pid)

    //app从后台获取父设备定位的位置信息
    fun getParentLocation(pid: Long): LiveData<RespResult<ParentLocation>> = mApiService.getParentLocation(pid)

    //查看当前账号下的成员信息
    fun getFamilyMember(): LiveData<RespResult<MemberList>> = mApiService.getMemberList(MemberReq(1, 100))

    //添加家居保护围栏
    fun addHomePro(req: HomePro): LiveData<RespResult<Any>> = mApiService.postHomeProtection(req)

    //更新家居保护设置
    fun updateHomePro(req: HomePro): LiveData<RespResult<Any>> = mApiService.updateHomeProtection(req)

    //获取当前家庭下的保护列表
    fun getHomeProtection(): LiveData<RespResult<MutableList<HomeProEntry>>> = mApiService.getHomeProtection()

    //删除家居保护
    fun deleteHomeProtection(id: Int): LiveData<RespResult<Any>> = mApiService.deleteHomeProtection(id)

    //查看父设备有哪些Wi-Fi
    fun requestParentWiFi(id: Long): LiveData<RespResult<Any>> = mApiService.requestParentWiFi(id)
}
