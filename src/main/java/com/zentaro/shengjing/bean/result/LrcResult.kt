/*
 * An immutable value that pairs an lrcUrl string with an integer lrcCode.
 */
package com.zentaro.shengjing.bean.result

data class LrcResult(val lrcUrl: String, val lrcCode: Int)
