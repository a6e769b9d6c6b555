/*
 * Groups two separate AudioSjBookListVO lists, newData and oldData, into one immutable value.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO

data class SjCategoryBookListResult(
        val newData: List<AudioSjBookListVO>,
        val oldData: List<AudioSjBookListVO>
)
