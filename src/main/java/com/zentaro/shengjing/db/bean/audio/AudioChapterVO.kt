/*
 * An audio chapter together with the version and book it belongs to, carried across a Parcel by
 * hand. writeToParcel emits the eighteen properties in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * property means editing both lists together. Only id, status and completeSize are mutable.
 */
package com.zentaro.shengjing.db.bean.audio

import android.os.Parcel
import android.os.Parcelable

data class AudioChapterVO(
        var id: Int,

        val versionId: Int,
        val versionTitle: String?,
        val bookId: Int,
        val bookTitle: String,
        val bookImage: String,
        val categoryType: Int,
        val bookPosition: Int,
        val bookType: Int,
        val chapterId: Int,
        val chapterTitle: String,
        val chapterPosition: Int,
        val chapterUrl: String,
        val chapterSize: Int,
        val chapterTime: String,
        val chapterMonth: Int,
        var status: Int,
        var completeSize: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(versionId)
        // versionTitle is the only nullable String: writeString stores the null and the matching
        // readString is taken as is, while the other strings are unwrapped with !! on read.
        parcel.writeString(versionTitle)
        parcel.writeInt(bookId)
        parcel.writeString(bookTitle)
        parcel.writeString(bookImage)
        parcel.writeInt(categoryType)
        parcel.writeInt(bookPosition)
        parcel.writeInt(bookType)
        parcel.writeInt(chapterId)
        parcel.writeString(chapterTitle)
        parcel.writeInt(chapterPosition)
        parcel.writeString(chapterUrl)
        parcel.writeInt(chapterSize)
        parcel.writeString(chapterTime)
        parcel.writeInt(chapterMonth)
        // The mutable fields go last, and the copy receives whatever values they hold at the
        // moment of writing.
        parcel.writeInt(status)
        parcel.writeInt(completeSize)

    }

    /**
     * Zero, because no property here holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioChapterVO> {
        override fun createFromParcel(parcel: Parcel): AudioChapterVO {
            return AudioChapterVO(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AudioChapterVO?> {
            return arrayOfNulls(size)
        }
    }

}
