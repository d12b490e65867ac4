/*
 * Parcels one hourly entry of a date, a nullable sum and a time, written and read back in that
 * order through writeToParcel and the Parcel constructor.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class StepWeekItemHour(val date: String?, val sum: Int?, val time: String?) : Parcelable {
	constructor(source: Parcel) : this(
			source.readString(),
			if (source.readInt() == 0) null else source.readInt(),
			source.readString()
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(date)
		// A 0/1 presence flag comes before sum, and dropping the flag on either side would make
		// the reader take time from the wrong position.
		if (sum == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(sum)
		}
		dest.writeString(time)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StepWeekItemHour> =
				object : Parcelable.Creator<StepWeekItemHour> {
					override fun createFromParcel(source: Parcel): StepWeekItemHour = StepWeekItemHour(source)
					override fun newArray(size: Int): Array<StepWeekItemHour?> = arrayOfNulls(size)
				}
	}
}
