package com.zentaro.shengjing.api

/**
 * 枚举类，用于处理后的请求状态
 */
enum class Status {
    SUCCESS, //联网或从数据库获取数据成功
    DB,      //数据库成功获取数据
    /**
     * This is a server-reported failure carrying the BaseResult code, while ERROR carries -1.
     */
    FAIL,
    ERROR,   //请求失败
    LOADING  //请求中
}
