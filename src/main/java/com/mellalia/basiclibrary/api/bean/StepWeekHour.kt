/*
 * Parcels an hourly step record: a type string, an optional list of StepWeekItemHour entries and a
 * total string. The Parcel constructor reads the fields in the order writeToParcel writes them,
 * and a presence flag and a count come before the list. CREATOR calls that constructor.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class StepWeekHour(val type: String?, val stepList: ArrayList<StepWeekItemHour>?, val total: String?) : Parcelable {
	constructor(source: Parcel) : this(
			source.readString(),
			// presence flag, then size and items
			if (source.readInt() == 0) null else {
				val size = source.readInt()
				ArrayList<StepWeekItemHour>(size).apply {
					repeat(size) { add(StepWeekItemHour.CREATOR.createFromParcel(source)) }
				}
			},
			source.readString()
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(type)
		if (stepList == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(stepList.size)
			for (hour in stepList) {
				hour.writeToParcel(dest, flags)
			}
		}
		// total is written last, after any list items, so the constructor reads it only once the
		// list has been consumed.
		dest.writeString(total)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StepWeekHour> =
				object : Parcelable.Creator<StepWeekHour> {
					override fun createFromParcel(source: Parcel): StepWeekHour = StepWeekHour(source)
					override fun newArray(size: Int): Array<StepWeekHour?> = arrayOfNulls(size)
				}
	}
}
