package com.mellalia.basiclibrary.net.client

import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.net.ExceptionHandle
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 接口返回 LiveData<RespResult<T>>: 第一次被观察时发出请求；失败时给出一个不成功的 RespResult，
 * message 为 ExceptionHandle 的提示文字。其他返回类型交给后面的 CallAdapter。
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, returnType as ParameterizedType))
    }

    private class LiveDataCallAdapter<R>(private val type: Type) : CallAdapter<R, LiveData<R>> {
        override fun responseType() = type

        override fun adapt(call: Call<R>): LiveData<R> = object : LiveData<R>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            postValue(response.body() ?: failure(HttpException(response)))
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            postValue(failure(t))
                        }
                    })
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun failure(t: Throwable) =
            RespResult<Any>().apply { message = ExceptionHandle.handleException(t) } as R
    }
}
