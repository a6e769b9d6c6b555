/*
 * Holds an id, title, image address and url, parcelled by hand in that field order.
 */
package com.zentaro.shengjing.bean.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoopVO(
    val id: Int,        //id
    val title: String,  //标题
    val image: String,  //图片地址
    val url: String     //路径
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int, then three strings; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoopVO> = object : Parcelable.Creator<LoopVO> {
            // Each readString is asserted non-null with !!, so a null string slot throws instead
            // of building the object.
            override fun createFromParcel(parcel: Parcel) = LoopVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<LoopVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
