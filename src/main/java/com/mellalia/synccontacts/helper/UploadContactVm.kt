package com.mellalia.synccontacts.helper

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.UploadSyncData
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.synccontacts.ScConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Uploads contact data through the sync service and reports the outcome as a single status code in
 * DATA_UploadResp, posted on the main thread.
 */
class UploadContactVm : ViewModel() {
    /**
     * Holds CODE_SUCCESS, CODE_FAILED for an unsuccessful response, or CODE_ERROR when the request
     * itself fails; it stays unset until the first upload finishes.
     */
    val DATA_UploadResp: MutableLiveData<Int> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun uploadContact(data: UploadSyncData) {
        // The request runs on an io thread, and both result handlers run on the main thread, where
        // setting value directly is allowed.
        _apiService<SyncContactService>().uploadContacts(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { rep ->
                if (rep.isSuccessful) {
                    DATA_UploadResp.value = ScConfig.CODE_SUCCESS
                } else {
                    DATA_UploadResp.value = ScConfig.CODE_FAILED
                }
            }, Consumer { e ->
                DATA_UploadResp.value = ScConfig.CODE_ERROR
            })
    }

}
