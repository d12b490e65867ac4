/*
 * Shortcuts for creating a Retrofit service from the shared ApiClient instance.
 */
@file:JvmName("ApiClientKt")

package com.mellalia.basiclibrary.net.client

inline fun <S> _apiService(serviceClazz: Class<S>): S {
    return ApiClient.ins.createService(serviceClazz)
}

inline fun <reified S> _apiService(): S = _apiService(S::class.java)
