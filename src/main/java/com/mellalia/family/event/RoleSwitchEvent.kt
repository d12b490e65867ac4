package com.mellalia.family.event

/**
 * 监听角色切换事件
 */
data class RoleSwitchEvent(val role: Int)
