/*
 * Article record that implements Android's Parcelable so it can be written into and rebuilt from a
 * Parcel. writeToParcel writes the eight fields in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order into the constructor. shareLink is the only field that is
 * both mutable and nullable.
 */
package com.zentaro.shengjing.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class ArticleListVO(
    val id: Int,
    val articleTitle: String,
    val articleDesc: String,
    val articleImage: String,
    val articleLink: String,
    var shareLink: String?,
    val articleType: Int,
    val date: Long
) : Parcelable {
    /**
     * A Parcel stores no field names, so this write order must match the read order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(articleTitle)
        parcel.writeString(articleDesc)
        parcel.writeString(articleImage)
        parcel.writeString(articleLink)
        parcel.writeString(shareLink)
        parcel.writeInt(articleType)
        parcel.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleListVO> {
        /**
         * The four required strings use non-null assertions, so a null read in any of those
         * positions throws; shareLink, the sixth value read, may stay null.
         */
        override fun createFromParcel(parcel: Parcel): ArticleListVO {
            return ArticleListVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ArticleListVO?> {
            return arrayOfNulls(size)
        }
    }
}
