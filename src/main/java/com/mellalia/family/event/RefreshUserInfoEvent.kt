package com.mellalia.family.event

/**
 * 刷新用户信息
 */
data class RefreshUserInfoEvent(var refresh: Boolean)
