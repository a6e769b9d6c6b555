/*
 * Single-field immutable value holder that wraps one word string.
 */
package com.zentaro.shengjing.db.bean

data class Test(
    val word:String,
)
