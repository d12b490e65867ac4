package com.mellalia.family.event

/**
 * 刷新提醒列表
 */
data class RefreshRemindListEvent(val refresh: Boolean)
