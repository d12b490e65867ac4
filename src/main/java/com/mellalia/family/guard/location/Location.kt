/*
 * Wraps an AMap location result behind read-only getters and a pass-through toString, reading the
 * wrapped object on every call rather than copying its fields.
 */
package com.mellalia.family.guard.location

import com.amap.api.location.AMapLocation

/**
 * Getters typed String promise a non-null value, so Kotlin checks the SDK value on return and
 * throws if it is null. The String? getters pass null through.
 */
class Location(private var locaton: AMapLocation) {

    /**
     * 获取定位类型
     */
    fun getLocationType(): Int = locaton.locationType

    /**
     * 纬度
     */
    fun getLatitude(): Double = locaton.latitude

    /**
     * 经度
     */
    fun getLongitude(): Double = locaton.longitude

    /**
     * 获取定位精度
     */
    fun getAccuracy(): Float = locaton.accuracy

    /**
     * 获取地址信息
     */
    fun getAddress(): String = locaton.address

    /**
     * 获取国家信息
     */
    fun getCountry(): String = locaton.country


    /**
     * 获取省信息
     */
    fun getProvince(): String = locaton.province

    /**
     * 获取城市信息
     */
    fun getCity(): String = locaton.city


    /**
     * 获取城区信息
     */
    fun getDistrict(): String = locaton.district

    /**
     * 获取街道信息
     */
    fun getStreet(): String = locaton.street


    /**
     * 获取街道门牌号信息
     */
    fun getStreetNum(): String? = locaton.streetNum

    /**
     * 获取城市编码
     */
    fun getCityCode(): String? = locaton.cityCode


    /**
     * 获取地区编码
     */
    fun getAdCode(): String? = locaton.adCode

    /**
     * 获取当前定位点的AOI信息
     */
    fun getAoiName(): String? = locaton.aoiName

    /**
     * 获取当前室内定位的建筑物Id
     */
    fun getBuildingId(): String? = locaton.buildingId

    /**
     * 获取当前室内定位的楼层
     */
    fun getFloor(): String? = locaton.floor

    /**
     *  GPS定位结果时，获取GPS的状态
     */
    fun getGpsAccuracyStatus(): Int = locaton.gpsAccuracyStatus
    /**
     * 获取定位完成的时间
     */
    fun getTime(): Long = locaton.time

    /**
     * Delegates, so log output shows the SDK's own description of the fix.
     */
    override fun toString(): String {
        return locaton.toString()
    }
}
