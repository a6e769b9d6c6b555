/*
 * A book entry inside an audio category, written to and read from an Android Parcel by hand.
 * writeToParcel and CREATOR must keep the same five-field order.
 */
package com.zentaro.shengjing.db.bean.audio

import android.os.Parcel
import android.os.Parcelable

data class AudioCategoryBookListVO(
    val bookId: Int,
    val title: String,
    val image: String,
    val bookType: Int,
    val categoryId: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookId)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeInt(bookType)
        parcel.writeInt(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioCategoryBookListVO> {
        /**
         * Reads an Int, two Strings and two Ints, mirroring writeToParcel; any mismatch would
         * shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): AudioCategoryBookListVO {
            return AudioCategoryBookListVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AudioCategoryBookListVO?> {
            return arrayOfNulls(size)
        }
    }

}
