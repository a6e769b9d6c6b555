/*
 * Declares a single callback with no arguments and no result.
 */
package com.zentaro.shengjing.listener

interface CallBackListener {
    /***
     * 回调
     */
    fun callBack()
}
