/*
 * Carries a weekly step record through an Android Parcel: a type string, an optional list of
 * StepWeekItem entries and an optional StepAnalyze. A Parcel has no field names, so writeToParcel
 * and the Parcel constructor must handle the fields in the same order. CREATOR routes unparcelling
 * into that constructor.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class StepWeek(
		val type: String?,
		val stepList: ArrayList<StepWeekItem>?,
		val stepAnalyze: StepAnalyze?) : Parcelable {
	constructor(source: Parcel) : this(
			source.readString(),
			// presence flag, then size and items
			if (source.readInt() == 0) null else {
				// This branch runs only after a nonzero flag, and size sets both the list capacity
				// and how many items the loop reads.
				val size = source.readInt()
				ArrayList<StepWeekItem>(size).apply {
					repeat(size) { add(StepWeekItem.CREATOR.createFromParcel(source)) }
				}
			},
			if (source.readInt() != 0) StepAnalyze.CREATOR.createFromParcel(source) else null
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(type)
		// A list of two items with a null stepAnalyze writes: type, 1, 2, item, item, 0.
		if (stepList == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(stepList.size)
			for (item in stepList) {
				item.writeToParcel(dest, flags)
			}
		}
		if (stepAnalyze == null) {
			writeInt(0)
		} else {
			writeInt(1)
			stepAnalyze.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StepWeek> =
				object : Parcelable.Creator<StepWeek> {
					override fun createFromParcel(source: Parcel): StepWeek = StepWeek(source)
					override fun newArray(size: Int): Array<StepWeek?> = arrayOfNulls(size)
				}
	}
}
