/*
 * Parcelable record of a version id, a book id, book and chapter positions, a book title and a
 * book type. Fields travel through a Parcel in declaration order: four ints, then the title
 * string, then one more int.
 */
package com.zentaro.shengjing.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class ContentDetailPageVO(
    val versionId: Int,
    val bookId: Int,
    val bookPosition: Int,
    val chapterPosition: Int,
    val bookTitle: String,
    val bookType: Int
) : Parcelable {
    /**
     * Must mirror the constructor argument order in createFromParcel, because reordering either
     * side would shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(versionId)
        parcel.writeInt(bookId)
        parcel.writeInt(bookPosition)
        parcel.writeInt(chapterPosition)
        parcel.writeString(bookTitle)
        parcel.writeInt(bookType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentDetailPageVO> {
        override fun createFromParcel(parcel: Parcel): ContentDetailPageVO {
            // The title is the fifth value read, and its non-null assertion throws if that slot
            // holds null.
            return ContentDetailPageVO(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ContentDetailPageVO?> {
            return arrayOfNulls(size)
        }
    }
}
