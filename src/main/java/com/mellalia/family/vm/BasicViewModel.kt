/*
 * Gives each feature ViewModel an API service built by the shared ApiClient instance, from only
 * the service interface.
 */
package com.mellalia.family.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.mellalia.basiclibrary.net.client.ApiClient

abstract class BasicViewModel(application: Application) : AndroidViewModel(application) {
    protected fun <S> generateApiService(serviceClazz: Class<S>):S{
        return ApiClient.ins.createService(serviceClazz)
    }
}
