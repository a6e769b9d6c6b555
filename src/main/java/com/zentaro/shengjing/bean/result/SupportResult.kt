/*
 * Pairs an isSupport flag with an integer supportNum as one immutable value.
 */
package com.zentaro.shengjing.bean.result

data class SupportResult(
        val isSupport: Boolean,
        val supportNum: Int
)
