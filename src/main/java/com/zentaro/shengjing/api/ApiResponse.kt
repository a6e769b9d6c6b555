/*
 * Sorts a Retrofit result into four cases: error for HTTP failures and exceptions, empty for no
 * body or a 204, fail for a BaseResult with a non-zero code, and success otherwise.
 */
package com.zentaro.shengjing.api

import com.zentaro.bean.BaseResult
import retrofit2.Response

/**
 * 网络请求结果，由 LiveDataCallAdapter 从 Retrofit 的 Response 生成
 */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            // An exception without a message yields its class name, e.g. "SocketTimeoutException".
            return ApiErrorResponse(error.message ?: error.javaClass.simpleName)
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (!response.isSuccessful) {
                val msg = response.errorBody()?.string()
                // With an empty error body, a 404 whose status text is Not Found becomes "HTTP 404
                // Not Found".
                return ApiErrorResponse(if (msg.isNullOrEmpty()) "HTTP ${response.code()} ${response.message()}" else msg)
            }
            val body = response.body()
            return when {
                // This check comes first, so a 204 skips the code test, and any body that is not a
                // BaseResult counts as a success.
                body == null || response.code() == 204 -> ApiEmptyResponse()
                body is BaseResult<*> && body.code != 0 -> ApiFailResponse(body)
                else -> ApiSuccessResponse(body)
            }
        }
    }
}

/** HTTP 204 或空响应 */
class ApiEmptyResponse<T> : ApiResponse<T>()

/** 服务器返回 code 为 0 的 BaseResult */
data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

/** 服务器返回 code 不为 0 的 BaseResult */
data class ApiFailResponse<T>(val body: T) : ApiResponse<T>()

/** HTTP 错误或网络异常 */
data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
