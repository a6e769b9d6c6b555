/*
 * Record of a version, book and position pair, made Parcelable so it can be passed between Android
 * components. writeToParcel and createFromParcel must keep the same field order.
 */
package com.zentaro.shengjing.db.bean

import android.os.Parcel
import android.os.Parcelable

data class ContentHistoryVO(
        val id: Int,

        var versionId: Int,

        var bookId: Int,

        var bookPosition: Int,

        var bookDesc: String?,

        var bookType: Int,

        var chapterPosition: Int

): Parcelable {
    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ContentHistoryVO> {
        override fun createFromParcel(parcel: Parcel): ContentHistoryVO {
            // Reads id, versionId, bookId, bookPosition, bookDesc, bookType and chapterPosition in
            // writeToParcel's order. Swapping any two int reads would silently mix up fields
            // instead of failing.
            return ContentHistoryVO(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ContentHistoryVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(versionId)
        parcel.writeInt(bookId)
        parcel.writeInt(bookPosition)
        // writeString accepts null, so a null bookDesc comes back as null through readString.
        parcel.writeString(bookDesc)
        parcel.writeInt(bookType)
        parcel.writeInt(chapterPosition)
    }

    override fun describeContents(): Int {
        // Zero because no file descriptors are written into the parcel.
        return 0
    }
}
