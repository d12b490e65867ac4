/*
 * Parcels a yearly step record: a type, a nullable daily average, an optional list of
 * StepWeekItemYear entries and a total string. writeToParcel lays these out in field order, and
 * the Parcel constructor reads them back in the same order, with each nullable part behind a 0/1
 * flag. CREATOR delegates to that constructor.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class StepWeekYear(val type: String?, val dayAvg: Int?, val stepListYear: ArrayList<StepWeekItemYear>?, val total: String?) : Parcelable {
	constructor(source: Parcel) : this(
			source.readString(),
			if (source.readInt() == 0) null else source.readInt(),
			// presence flag, then size and items
			if (source.readInt() == 0) null else {
				// This runs only on a nonzero list flag, and the count decides how many nested
				// entries are unparcelled before total is read.
				val size = source.readInt()
				ArrayList<StepWeekItemYear>(size).apply {
					repeat(size) { add(StepWeekItemYear.CREATOR.createFromParcel(source)) }
				}
			},
			source.readString()
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(type)
		if (dayAvg == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(dayAvg)
		}
		if (stepListYear == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(stepListYear.size)
			for (year in stepListYear) {
				year.writeToParcel(dest, flags)
			}
		}
		dest.writeString(total)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StepWeekYear> =
				object : Parcelable.Creator<StepWeekYear> {
					override fun createFromParcel(source: Parcel): StepWeekYear = StepWeekYear(source)
					override fun newArray(size: Int): Array<StepWeekYear?> = arrayOfNulls(size)
				}
	}
}
