/*
 * Describes a home-protection entry for one target user that can be passed as a Parcelable; name()
 * falls back to the cached members when no display name is set.
 */
package com.mellalia.basiclibrary.api.resp

import android.os.Parcel
import android.os.Parcelable
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.cache.GlobalCache

/**
 * 性质: 居家保护
 */
data class HomeProEntry(
	var id: Int,
	var uid: Long,
	var displayName: String?,// 备注名(新增从输入框拿)
	var scene: String,// 场景(场景和标签是三合一的关系)
	var target: Long,// 保护对象
	var wifi: String,// wifi的经纬度
	var tag: String,// 地址标签
	var remindFlag: Boolean = true,// 提醒是true
	var open: Boolean,// 生效是true
	val leaveFlag: Boolean,// 走出这个区域没有提醒
	var createdTime: String? = ""
) : Parcelable {
	
	/**
	 * 备注名为空时，取缓存成员中与保护对象对应的名字
	 */
	fun name(): String? {
		// For a blank display name, returns the name of the cached member whose uid equals target,
		// or null when there is no match or no cache; the let block always returns, so the elvis
		// branch runs only when the cache is null.
		if (displayName.isNullOrBlank()) GlobalCache.cacheMembers?.let { list ->
			list.find { member: Member ->
				member.user.uid == target
			}
				.let {
					return it?.name()
				}
			
		}?:run {
			return null
		}
		return displayName
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeLong(uid)
		parcel.writeString(displayName)
		parcel.writeString(scene)
		parcel.writeLong(target)
		parcel.writeString(wifi)
		parcel.writeString(tag)
		// Booleans are stored as 1 or 0 and read back by comparing with zero.
		parcel.writeInt(if (remindFlag) 1 else 0)
		parcel.writeInt(if (open) 1 else 0)
		parcel.writeInt(if (leaveFlag) 1 else 0)
		parcel.writeString(createdTime)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<HomeProEntry> {
		override fun createFromParcel(parcel: Parcel): HomeProEntry {
			// scene, wifi and tag are read with !!, so the parcel must hold non-null strings at
			// those positions.
			return HomeProEntry(
				parcel.readInt(),
				parcel.readLong(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readLong(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readString()
			)
		}
		
		override fun newArray(size: Int): Array<HomeProEntry?> {
			return arrayOfNulls(size)
		}
	}
	
}
