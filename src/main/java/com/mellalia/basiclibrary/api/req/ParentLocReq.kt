package com.mellalia.basiclibrary.api.req

/**
 * "childUid"://  long：	孩子uid
 * "longitude"://  double：	经度
 * "latitude"://  double：	纬度
 * "address"://  String：	地址名
 */
data class ParentLocReq(val childUid:Long,val longitude:Double,val latitude:Double,val address:String)
