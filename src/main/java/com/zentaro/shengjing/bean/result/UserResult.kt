/*
 * An immutable user record of seven fields, whose generated equals and copy cover every
 * constructor property.
 */
package com.zentaro.shengjing.bean.result

data class UserResult(
        val uid: Int,
        val image: String,
        val name: String,
        val phone: String,
        val money: Int,
        val sex: Int,
        val status: Int
)
