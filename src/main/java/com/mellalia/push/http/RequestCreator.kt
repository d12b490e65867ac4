/*
 * Hook that lets the host edit each request builder before HttpManager builds it.
 */
package com.mellalia.push.http

import okhttp3.Request

interface RequestCreator {
    fun request(builder: Request.Builder)
}
