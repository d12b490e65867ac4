/*
 * Sends the guardian app's protection, location, safe-area, Wi-Fi and home-protection requests to
 * the backend without blocking the caller. Every public method hands its work to the private
 * launch, which starts a coroutine on the main thread. Each request runs on Dispatchers.IO, then
 * the result is logged or passed to a callback back on the main thread. Only getProtection catches
 * request errors itself and reports them as failure. In the other methods an exception is only
 * logged by excHandler, and no callback runs.
 */
package com.mellalia.family.guard

import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.api.req.ParentLocReq
import com.mellalia.basiclibrary.api.resp.HomeProEntry
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.basiclibrary.net.client.ApiClient
import com.mellalia.family.api.GuardService
import com.mellalia.family.ui.protection.bean.WiFiBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GuardHelper {
    val TAG: String = GuardHelper::class.java.simpleName

    /**
     * Created on first use and shared by every call in this object.
     */
    private val mApiService: GuardService by lazy {
        ApiClient.ins.createService(GuardService::class.java)
    }

    /**
     * Catches exceptions that escape a coroutine started by launch and logs them, so a failed
     * request does not reach the thread's default handler.
     */
    private val excHandler = CoroutineExceptionHandler { _, exception ->
        XLog.e("------->error=$exception")
    }

    fun getProtection(callback:(isSuc: Boolean, entry: List<OutProEntry>) -> Unit) {
        launch {
            // Catching here lets the callback hear false with an empty list, and return@launch
            // stops the later success call from also running.
            val rsp = try {
                withContext(Dispatchers.IO) {
                    mApiService.getProtectionByParentAsync()
                }
            } catch (e: Exception) {
                XLog.e("------->error=$e")
                callback.invoke(false, ArrayList())
                return@launch
            }
            // A null entry becomes an empty list, so callers never receive null.
            callback.invoke(rsp.isSuccessful, rsp.entry ?: ArrayList())
        }
    }

    /**
     * 上传本端位置信息
     */
    fun postLocation(req: ParentLocReq) {
        launch {
            val rsp = withContext(Dispatchers.IO) {
                mApiService.postParentLocationAsync(req)
            }
            XLog.tag(TAG).d("--->上传位置=${rsp.isSuccessful}")
        }
    }

    /**
     * 用户离开范围
     */
    fun leaveTheSafeArea(id: Int) {
        launch {
            val rsp = withContext(Dispatchers.IO) {
                mApiService.leaveTheSafeAreaAsync(id)
            }
            XLog.tag(TAG).d("--->用户离开范围=${rsp.isSuccessful}")
        }
    }

    /**
     * 用户进入范围
     */
    fun enterTheSafeArea(id: Int) {
        launch {
            val rsp = withContext(Dispatchers.IO) {
                mApiService.enterTheSafeAreaAsync(id)
            }
            XLog.tag(TAG).d("--->用户进入范围=${rsp.isSuccessful}")
        }
    }

    /**
     * 上传当前用户的WIFI列表
     */
    fun uploadWiFiList(uid: Long, wifi: List<WiFiBean>) {
        launch {
            val rsp = withContext(Dispatchers.IO) {
                mApiService.postWiFiListAsync(uid, wifi)
            }
            XLog.tag(TAG).d("--->上传wifi list=${rsp.isSuccessful}")
        }
    }

    fun getHomeProtection(callback:(entry: List<HomeProEntry>) -> Unit) {
        launch {
            val rsp = withContext(Dispatchers.IO) {
                mApiService.getHomeProtectionAsync()
            }
            // On an unsuccessful response the callback is never invoked, so callers get no signal
            // at all.
            if(rsp.isSuccessful) callback.invoke(rsp.entry ?: ArrayList())
        }
    }

    /**
     * 更新居家守护配置状态
     */
    fun updateHomeProState(id: Int, flag: Boolean) {
        launch {
            val rsp = withContext(Dispatchers.IO) {
                mApiService.updateHomeProStateAsync(id, flag)
            }
            XLog.tag(TAG).d("--->更新居家守护状态=${rsp.isSuccessful}")
        }
    }

    private fun launch(
        block: suspend CoroutineScope.() -> Unit
    ) {
        // A new MainScope is made for each call and never cancelled, so requests are not tied to
        // any screen or lifecycle.
        MainScope().launch(excHandler) {
            block()
        }
    }

}
