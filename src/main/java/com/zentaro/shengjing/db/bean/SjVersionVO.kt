/*
 * Immutable version record that Android can flatten into a Parcel and rebuild from one.
 */
package com.zentaro.shengjing.db.bean

import android.os.Parcel
import android.os.Parcelable

data class SjVersionVO(
    val id: Int,
    val position: Int,
    val versionTitle: String,
    val versionCode: Int,
    val createData: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SjVersionVO> {
        override fun createFromParcel(parcel: Parcel): SjVersionVO {
            // Reads fields in the same order writeToParcel writes them; the !! makes a null string
            // throw here.
            return SjVersionVO(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SjVersionVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the reads in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(position)
        parcel.writeString(versionTitle)
        parcel.writeInt(versionCode)
        parcel.writeString(createData)
    }
}
