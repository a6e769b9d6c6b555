/*
 * Carries one message record and makes it Parcelable by hand. writeToParcel writes the ten fields
 * in declaration order, and CREATOR reads them back in that same order to rebuild the object.
 */
package com.zentaro.shengjing.bean.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IdeaListVO(
    val id: Int,                //留言Id
    val uid: Int,               //发起者Id
    val userName: String,             //发起者名称
    val userImage: String,      //发起者头像
    val content: String,        //内容
    val type: Int,              //留言状态
    var supportNum: Int,         //点赞次数
    val createDate: String,           //创建时间
    var isCollect: Int,        //是否收藏，1收藏，0未收藏
    var isSupport: Int        //是否点赞，1点赞，0未点赞
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ints and strings are written in constructor order, and flags is ignored. Any change to the
     * field list must be made in createFromParcel too, or each read lands on the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(uid)
        parcel.writeString(userName)
        parcel.writeString(userImage)
        parcel.writeString(content)
        parcel.writeInt(type)
        parcel.writeInt(supportNum)
        parcel.writeString(createDate)
        parcel.writeInt(isCollect)
        parcel.writeInt(isSupport)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdeaListVO> = object : Parcelable.Creator<IdeaListVO> {
            // Reads follow writeToParcel's order exactly; each !! throws if a string slot yields
            // null.
            override fun createFromParcel(parcel: Parcel) = IdeaListVO(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<IdeaListVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
