/*
 * Bundles hourly systolic and diastolic lists with their analysis blocks so they can be passed
 * through a Parcel. writeToParcel writes four sections in a fixed order: systolic list, systolic
 * analysis, diastolic list, diastolic analysis. createFromParcel must read them in that same
 * order. The two lists and the systolic analysis each start with a 0/1 null flag, and each list
 * then gives its size before its elements, which are written by the element type's own
 * writeToParcel. The diastolic analysis is non-null and carries no flag.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 *@param ssPressHourList 收缩压属性列表	Array
 *@param ssPressAnalyzeHour 收缩压模块	Obj
 *@param szPressHourList	舒张压属性列表 Array
 *@param szPressAnalyzeHour 舒张压模块	Obj
 */
data class BloodPressHour(
    val ssPressHourList:ArrayList<SSPressAnalyzeHour>?,
    val ssPressAnalyzeHour:SsPressAnalyze?,
    val szPressHourList:ArrayList<SZPressAnalyzeHour>?,
    val szPressAnalyzeHour:SzPressAnalyze
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(ssPressHourList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Example: a list of 3 writes 1, 3, and then three element records.
            parcel.writeInt(ssPressHourList.size)
            ssPressHourList?.forEach {
                it.writeToParcel(parcel,flags)
            }
        }

        if(ssPressAnalyzeHour == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            ssPressAnalyzeHour.writeToParcel(parcel,flags)
        }
        if(szPressHourList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(szPressHourList.size)
            szPressHourList?.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        // Written last with no flag, so the reader takes it directly after the diastolic list.
        szPressAnalyzeHour.writeToParcel(parcel,flags)
    }

    companion object CREATOR : Parcelable.Creator<BloodPressHour> {
        override fun createFromParcel(parcel: Parcel): BloodPressHour {
            return BloodPressHour(
                if(parcel.readInt() == 0) null
                else parcel.run {
                    // The size drives how many SSPressAnalyzeHour records are read from the same
                    // parcel.
                    val size = readInt()
                    ArrayList<SSPressAnalyzeHour>(size).apply {
                        for (i in 0 until size){
                            add(SSPressAnalyzeHour.CREATOR.createFromParcel(this@run))
                        }
                    }
                },
                if(parcel.readInt() == 0) null else SsPressAnalyze.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.run {
                    val size = readInt()
                    ArrayList<SZPressAnalyzeHour>(size).apply {
                        for (i in 0 until size){
                            add(SZPressAnalyzeHour.CREATOR.createFromParcel(this@run))
                        }
                    }
                },
                SzPressAnalyze.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BloodPressHour?> {
            return arrayOfNulls(size)
        }
    }


}
