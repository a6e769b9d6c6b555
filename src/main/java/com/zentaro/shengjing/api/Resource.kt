/*
 * Bundles a request state with its data, message and code, built by the companion factories;
 * SUCCESS and DB use code 0, ERROR and LOADING use -1, and FAIL keeps the code given with its
 * message.
 */
package com.zentaro.shengjing.api

data class Resource<T>(val status: Status, //请求状态
                       val data: T?,    //数据
                       val message: String?, //信息
                       val code: Int)    //状态码
{
    companion object{
        fun <T> success(data:T?):Resource<T>{
            return Resource(Status.SUCCESS, data, null, 0)
        }

        fun <T> db(data: T?): Resource<T>{
            return Resource(Status.DB, data, null, 0)
        }

        fun <T> fail(msg:String, code:Int):Resource<T>{
            return Resource(Status.FAIL, null, msg, code)
        }

        fun <T> error(msg:String, data: T?):Resource<T>{
            return Resource(Status.ERROR, data, msg, -1)
        }

        fun <T> loading(data:T?):Resource<T>{
            return Resource(Status.LOADING, data, null, -1)
        }
    }
}
