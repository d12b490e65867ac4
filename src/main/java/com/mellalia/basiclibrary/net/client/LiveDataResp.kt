/*
 * Wraps either a response body or an error for LiveData delivery through the two factory methods.
 * isSuccess is false when the body is null, even if no error was set.
 */
package com.mellalia.basiclibrary.net.client

/**
 * 数据请求结果
 *
 */
class LiveDataResp<T> {
    companion object {
        @JvmStatic
        fun <T> onSuccess(body: T?) = LiveDataResp<T>().also {
            it.liveDataResponse = body
        }

        @JvmStatic
        fun <T> onError(e: Throwable) = LiveDataResp<T>().also {
            it.liveDataError = e

        }
    }

    var liveDataResponse: T? = null
        private set

    var liveDataError: Throwable? = null
        private set

    fun isSuccess(): Boolean {
        return liveDataResponse != null && liveDataError == null
    }
}
