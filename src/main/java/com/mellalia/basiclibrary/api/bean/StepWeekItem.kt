/*
 * Parcels one dated step count whose value may be null, and CREATOR builds it back through the
 * Parcel constructor.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class StepWeekItem(val date: String?, val value: Int?) : Parcelable {
	constructor(source: Parcel) : this(
			source.readString(),
			if (source.readInt() == 0) null else source.readInt()
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(date)
		// An Int can't be written as null, so a flag goes first: null writes 0 alone, and 5 writes
		// 1 then 5.
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(value)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StepWeekItem> =
				object : Parcelable.Creator<StepWeekItem> {
					override fun createFromParcel(source: Parcel): StepWeekItem = StepWeekItem(source)
					override fun newArray(size: Int): Array<StepWeekItem?> = arrayOfNulls(size)
				}
	}
}
