/*
 * Holds yearly blood-pressure data as two optional item lists and two analysis objects, and moves
 * it across Android Parcels. writeToParcel and the Parcel constructor must touch the fields in the
 * same order: szPressYearList, szPressAnalyzeYear, ssPressYearList, then ssPressAnalyzeYear.
 * CREATOR rebuilds an instance by calling that constructor.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class BloodPressYear(
    val szPressYearList: ArrayList<PressAnalyzeYearItem>?,
    val szPressAnalyzeYear: SzPressAnalyze?,
    val ssPressYearList: ArrayList<PressAnalyzeYearItem>?,
    val ssPressAnalyzeYear: SsPressAnalyze
) : Parcelable {
    // Lists are written as a presence flag, then the size, then each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            // A leading 0 means the list was null, so no size or items follow in the Parcel.
            null
        } else {
            // For example, a two-item list was written as 1, then 2, then the data of both items,
            // so this reads 2.
            val size = parcel.readInt()
            ArrayList<PressAnalyzeYearItem>(size).apply {
                repeat(size) { add(PressAnalyzeYearItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // Nested objects read through their own CREATOR, which must consume exactly the bytes
            // their writeToParcel produced, or every later field is misread.
            SzPressAnalyze.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<PressAnalyzeYearItem>(size).apply {
                repeat(size) { add(PressAnalyzeYearItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        SsPressAnalyze.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (szPressYearList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(szPressYearList.size)
            for (item in szPressYearList) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (szPressAnalyzeYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            szPressAnalyzeYear.writeToParcel(parcel, flags)
        }
        if (ssPressYearList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ssPressYearList.size)
            for (item in ssPressYearList) {
                item.writeToParcel(parcel, flags)
            }
        }
        ssPressAnalyzeYear.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BloodPressYear> {
        override fun createFromParcel(parcel: Parcel): BloodPressYear {
            return BloodPressYear(parcel)
        }

        override fun newArray(size: Int): Array<BloodPressYear?> {
            return arrayOfNulls(size)
        }
    }
}
