package com.zentaro.shengjing.db.bean.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//语音版本列表
@Parcelize
data class SjAudioVersionListVO(
    val versionId: Int,
    val title: String,
    val image: String
) : Parcelable
