package com.mellalia.basiclibrary.eventmsg

/**
 * 用于关闭当前页面通过标识.
 */
class LifeDestroyMsg(var destroyByTaskTag: String = "")
