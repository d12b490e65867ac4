/*
 * Parcels one monthly entry: a month string plus a nullable sum and avg, each Int guarded by its
 * own presence flag.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class StepWeekItemYear(val month: String?, val sum: Int?, val avg: Int?) : Parcelable {
	constructor(source: Parcel) : this(
			source.readString(),
			if (source.readInt() == 0) null else source.readInt(),
			if (source.readInt() != 0) source.readInt() else null
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int)= with(dest) {
		writeString(month)
		if (sum == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(sum)
		}
		// The flag for avg follows the value of sum, so sum = 3 with avg = null writes month, 1,
		// 3, 0. The reader's != 0 test accepts the same 1 as the == 0 test before it.
		if (avg == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(avg)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StepWeekItemYear> =
				object : Parcelable.Creator<StepWeekItemYear> {
					override fun createFromParcel(source: Parcel): StepWeekItemYear = StepWeekItemYear(source)
					override fun newArray(size: Int): Array<StepWeekItemYear?> = arrayOfNulls(size)
				}
	}
}
