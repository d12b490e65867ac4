/*
 * Holds one dated row of blood-oxygen minimum, average and maximum and parcels it field by field.
 * The date string is written directly because Parcel.writeString accepts null. Each Int is
 * preceded by a 0/1 presence flag, and createFromParcel reads the fields back in the same order:
 * date, min, avg, max.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

/**
-- #- date  日期	String
-- #- min	 氧最小值	Number
-- #- avg	 氧平均值	Number
-- #- max	 氧最大值	Number

 */
data class BloodOxygenYearList(
    val date:String?,
    val min:Int?,
    val avg:Int?,
    val max:Int?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // Example: a null min with an avg of 95 writes 0, then 1, 95 for these two fields.
        if (min == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(min)
        }
        if (avg == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(avg)
        }
        if (max == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(max)
        }
    }
    companion object CREATOR : Parcelable.Creator<BloodOxygenYearList> {
        override fun createFromParcel(parcel: Parcel): BloodOxygenYearList {
            return BloodOxygenYearList(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),

                )
        }

        override fun newArray(size: Int): Array<BloodOxygenYearList?> {
            return arrayOfNulls(size)
        }
    }
}
