/*
 * Carries one period's blood pressure, heart rate and blood oxygen trend data and flattens it into
 * an Android Parcel and back. writeToParcel appends the fields in constructor order, putting an
 * int flag (0 for null, 1 for present) before each nullable nested object or list, and a list's
 * size before its items. CREATOR reads that same sequence back. Nested values are written by their
 * own writeToParcel and read by their CREATOR directly, so no type name is stored and both sides
 * must keep the same order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthWeek(

    // 时间类型
    val type: String?,

    // 收缩压趋势平均数
    val szPressAnalyze: SzPressAnalyze?,

    // 收缩压趋势数据
    val ssBloodPressList: ArrayList<SzPressWeekItem>?,

    // 舒张压趋势平均数
    val ssPressAnalyze: SsPressAnalyze?,

    // 舒张压趋势数据
    val szBloodPressList: ArrayList<SzPressWeekItem>?,

    // 心率趋势数据
    val hrrestList: ArrayList<HealthWeekItem>?,

    // 血氧
    val bloodOxygenAnalyze: BloodOxygenAnalyze?,
    val bloodOxygenList: ArrayList<HealthWeekItem>?,

    val hrrestAnalyze: HrrestAnalyze?


): Parcelable {
    /**
     * Rebuilds a HealthWeek by reading exactly what writeToParcel wrote. The arguments are
     * evaluated left to right, so their order in this call is the order of reads from the parcel.
     */
    companion object CREATOR : Parcelable.Creator<HealthWeek> {
        override fun createFromParcel(parcel: Parcel): HealthWeek {
            return HealthWeek(
                parcel.readString(),
                if (parcel.readInt() == 0) null else SzPressAnalyze.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else {
                    // Reached only when the flag is nonzero; the size read next was written just
                    // before the items, e.g. flag 1, size 2, then two item records.
                    val size = parcel.readInt()
                    val list = ArrayList<SzPressWeekItem>(size)
                    for (i in 0 until size) {
                        list.add(SzPressWeekItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else SsPressAnalyze.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else {
                    // Both pressure lists use SzPressWeekItem records, matching the element type
                    // the constructor declares for them.
                    val size = parcel.readInt()
                    val list = ArrayList<SzPressWeekItem>(size)
                    for (i in 0 until size) {
                        list.add(SzPressWeekItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null
                else {
                    // The heart rate and blood oxygen lists both hold HealthWeekItem records, each
                    // read with that type's creator.
                    val size = parcel.readInt()
                    val list = ArrayList<HealthWeekItem>(size)
                    for (i in 0 until size) {
                        list.add(HealthWeekItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else BloodOxygenAnalyze.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<HealthWeekItem>(size)
                    for (i in 0 until size) {
                        list.add(HealthWeekItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else HrrestAnalyze.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<HealthWeek?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type first through writeString, which can carry null, then each nullable field as a
     * flag followed by its content. A missing list writes only 0, while an empty list writes 1 and
     * size 0, so the two stay distinct after the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        if (szPressAnalyze == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            szPressAnalyze.writeToParcel(out, flags)
        }
        if (ssBloodPressList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ssBloodPressList.size)
            ssBloodPressList.forEach { it.writeToParcel(out, flags) }
        }
        if (ssPressAnalyze == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ssPressAnalyze.writeToParcel(out, flags)
        }
        if (szBloodPressList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(szBloodPressList.size)
            szBloodPressList.forEach { it.writeToParcel(out, flags) }
        }
        if (hrrestList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hrrestList.size)
            hrrestList.forEach { it.writeToParcel(out, flags) }
        }
        if (bloodOxygenAnalyze == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bloodOxygenAnalyze.writeToParcel(out, flags)
        }
        if (bloodOxygenList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bloodOxygenList.size)
            bloodOxygenList.forEach { it.writeToParcel(out, flags) }
        }
        if (hrrestAnalyze == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written last, mirroring the last argument read in createFromParcel; a new field must
            // go at the same position in both places.
            hrrestAnalyze.writeToParcel(out, flags)
        }
    }
}
