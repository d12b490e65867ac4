/*
 * Holds app version data from the API and works out whether an upgrade, or a forced one, can be
 * offered.
 */
package com.mellalia.basiclibrary.api.resp

import android.text.TextUtils

/**
 * 性质: app版本信息
 */
data class ApkInfo(
	var id: Int,// ID
	var pkg: String,// 包名
	var versionCode: Int = 0,// 版本号
	var hasUpdate: Boolean = false,// 是否需要更新
	var currentVersionUseable: Boolean? = true,// 当前版本是否可用
	var forceUpdate: Boolean = false,// 是否强制更新
	var version: String? = null,// 版本
	var apkUrl: String? = null,// 更新apk下载地址
	var updateDescription: String? = null
) {
	
	/**
	 * True only when an update is flagged and a non-empty download URL exists.
	 */
	fun hasUpgrade(): Boolean {
		return hasUpdate && !TextUtils.isEmpty(apkUrl)
	}
	
	fun hasForceUpgrade(): Boolean {
		return hasUpdate && forceUpdate && !TextUtils.isEmpty(apkUrl)
	}
	
}
