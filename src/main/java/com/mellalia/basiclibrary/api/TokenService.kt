/*
 * Declares token refresh as a Retrofit Call, so it can run synchronously; its path has no leading
 * slash, so it resolves under the base URL's path.
 */
package com.mellalia.basiclibrary.api

import com.mellalia.basiclibrary.api.bean.Tokens
import com.mellalia.basiclibrary.net.client.RespResult

import retrofit2.Call
import retrofit2.http.POST

interface TokenService {
    @POST("kinship-api/refreshToken")
    fun refreshToken(): Call<RespResult<Tokens>>
}
