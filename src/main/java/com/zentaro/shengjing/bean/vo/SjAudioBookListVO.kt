/*
 * Describes one audio book and its chapters, with Parcelable implemented by hand; writeToParcel
 * and CREATOR.createFromParcel must handle fields in the same order, with the chapter count
 * written before the chapters.
 */
package com.zentaro.shengjing.bean.vo

import android.os.Parcel
import android.os.Parcelable
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO

data class SjAudioBookListVO(
        val bookId: Int,
        val bookChinese: String,
        val bookHk: String,
        val bookType: Int,
        val versionId: Int,
        val bookPosition: Int,
        val chapters: List<AudioChapterVO>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = bookId
        parcel.writeInt(id)
        parcel.writeString(bookChinese)
        parcel.writeString(bookHk)
        parcel.writeInt(bookType)
        parcel.writeInt(versionId)
        parcel.writeInt(bookPosition)
        val chaptersList = chapters
        // The size prefix tells createFromParcel how many chapters follow.
        parcel.writeInt(chaptersList.size)
        chaptersList.forEach { chapter ->
            chapter.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SjAudioBookListVO> {
        override fun createFromParcel(parcel: Parcel): SjAudioBookListVO {
            // The !! assertions throw if a null string is read.
            return SjAudioBookListVO(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(), MutableList(parcel.readInt()) {
                // The initializer runs once per stored count, in order, so a count of 3 reads
                // three AudioChapterVO entries.
                AudioChapterVO.CREATOR.createFromParcel(parcel)
            }
            )
        }

        override fun newArray(size: Int): Array<SjAudioBookListVO?> {
            return arrayOfNulls(size)
        }
    }
}
