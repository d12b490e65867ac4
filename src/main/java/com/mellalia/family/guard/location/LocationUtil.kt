/*
 * A single shared instance runs one-shot AMap location requests and gives each result to the
 * listeners queued for it. startLocation sets up the client once, then starts a request unless one
 * is already in flight. Every queued listener is called once with either a Location or an error
 * string and is then removed. isStartLocation blocks duplicate requests and is reset by the
 * callback, by stopLocation or by onDestroy. onDestroy also lets init run again.
 */
package com.mellalia.family.guard.location

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.elvishew.xlog.XLog
import java.util.Vector

class LocationUtil private constructor() {
    private var mLocationClient: AMapLocationClient? = null

    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * 定位完成的监听器
     */
    private val listeners: Vector<OnLocationListener> = Vector()

    @Volatile
    private var isStartLocation = false

    @Volatile
    private var isInit = false

    /**
     * 定位完成后回调函数
     */
    private val mLocationListener = AMapLocationListener { synchronized(this@LocationUtil) {
        isStartLocation = false
        // A null result returns without notifying or clearing, so queued listeners wait for the
        // next result.
        if (it == null) return@AMapLocationListener
        if (it.errorCode == 0) {
            XLog.e("--->定位成功=${it.address}")
            // Each listener gets its own Location wrapper around the same AMapLocation object.
            listeners.forEach { listener -> listener.onLocation(Location(it)) }
        } else {
            XLog.e("--->定位失败=${it.errorCode}")
            listeners.forEach { listener -> listener.onError("location Error, ErrCode:${it.errorCode}, errInfo:${it.errorInfo}") }
        }
        // Cleared after both success and error, so a listener fires once and must be added again
        // for the next request.
        listeners.clear()
    } }

    @Synchronized
    fun init(context: Context) {
        // Set before the client is built, so later calls do nothing until onDestroy resets it.
        if (isInit) return
        isInit = true
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        mLocationClient = AMapLocationClient(context.applicationContext)
        mLocationClient?.setLocationListener(mLocationListener)
        // 初始化定位参数
        mLocationOption = AMapLocationClientOption()
        // 设置定位模式为高精度模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //单次定位
        mLocationOption?.isOnceLocation = true
        //单次定位最新结果
        mLocationOption?.isOnceLocationLatest = true
        // 设置定位间隔,单位毫秒
        mLocationOption?.interval = 60000
        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
    }


    @Synchronized
    fun startLocation(context: Context) {
        init(context)
        // While a request is running this returns, and a listener added by the overload below is
        // served by that running request.
        if (isStartLocation) return
        mLocationClient?.startLocation()
        isStartLocation = true
    }

    /**
     * Not synchronized, and it does not notify queued listeners, which stay queued for the next
     * result.
     */
    fun stopLocation() {
        mLocationClient?.stopLocation()
        isStartLocation = false
    }


    @Synchronized
    fun startLocation(context: Context, listener: OnLocationListener) {
        listeners.add(listener)
        startLocation(context)
    }

    /**
     * The next startLocation will re-run init and build a new client; queued listeners are kept.
     */
    fun onDestroy() {
        mLocationClient?.onDestroy()
        isInit = false
        isStartLocation = false
    }

    /**
     * Queues a listener without starting a request; it fires on the next result, whoever started
     * it.
     */
    fun setOnLocationListener(listener: OnLocationListener) {
        listeners.add(listener)
    }


    companion object {

        /**
         * The holder object is created on first access, and JVM class initialisation makes that
         * creation happen once across threads.
         */
        fun with(): LocationUtil {
            return SingleHelper.INSTANCE
        }
    }

    private object SingleHelper {
        val INSTANCE = LocationUtil()
    }

    /**
     * For each non-null result, exactly one of these methods is called on every queued listener.
     */
    interface OnLocationListener {
        fun onLocation(location: Location)

        /**
         * 出错就通过这里回调
         */
        fun onError(error: String)
    }


}
