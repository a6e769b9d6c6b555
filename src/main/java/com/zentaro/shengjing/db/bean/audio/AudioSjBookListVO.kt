/*
 * A book in a version with an optional list of chapters, parcelled by hand. The six scalar
 * properties are written first, then the chapters inline behind a presence marker.
 * createFromParcel must decode them in exactly that order.
 */
package com.zentaro.shengjing.db.bean.audio

import android.os.Parcel
import android.os.Parcelable

data class AudioSjBookListVO(
        val bookId: Int,
        val bookChinese: String,
        val bookHk: String,
        val bookType: Int,
        val versionId: Int,
        val bookPosition: Int,
        var chapters: List<AudioChapterVO>?
) : Parcelable {

    /**
     * Builds the book without chapters; since chapters is a var, it stays null until assigned.
     */
    constructor(
        bookId: Int,
        bookChinese: String,
        bookHk: String,
        bookType: Int,
        versionId: Int,
        bookPosition: Int
    ) : this(
        bookId,
        bookChinese,
        bookHk,
        bookType,
        versionId,
        bookPosition,
        null
    )



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookId)
        parcel.writeString(bookChinese)
        parcel.writeString(bookHk)
        parcel.writeInt(bookType)
        parcel.writeInt(versionId)
        parcel.writeInt(bookPosition)
        // 0 marks a missing list; otherwise 1, the size, then each chapter
        if (chapters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.chapters!!.size)
            for (chapter in this.chapters!!) {
                // Each chapter is written flat by its own writeToParcel, with no class name, so
                // the reader calls AudioChapterVO.createFromParcel directly. For example, two
                // chapters give 1, 2, then 36 values.
                chapter.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioSjBookListVO> {
        override fun createFromParcel(parcel: Parcel): AudioSjBookListVO {
            return AudioSjBookListVO(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<AudioChapterVO>(size)
                    for (i in 0 until size) {
                        list.add(AudioChapterVO.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<AudioSjBookListVO?> {
            return arrayOfNulls(size)
        }
    }
}
