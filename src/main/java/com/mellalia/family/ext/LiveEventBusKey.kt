/*
 * Constant keys naming event-bus refresh messages for home, general, phone location and WiFi
 * updates.
 */
package com.mellalia.family.ext

object LiveEventBusKey {
    const val HOME_PRO_REFRESH = "home_pro_refresh"
    const val PRO_REFRESH = "pro_refresh"
    //总的刷新消息通知
    const val REFRESH = "refresh"
    //更新手机端位置信息
    const val P_LOCATION_REFRESH = "p_location_refresh"
    //更新手机端WiFi信息
    const val P_WiFi_REFRESH = "p_WiFi_refresh"

}
