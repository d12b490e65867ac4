/*
 * Fetches parent accounts on the IO scheduler and delivers the outcome to DATA_ParentList on the
 * main thread as a status code paired with a list.
 */
package com.mellalia.synccontacts.helper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mellalia.basiclibrary.api.RemindService
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.synccontacts.ScConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FriendsLoaderVm : ViewModel() {

    /**
     * The first value is CODE_SUCCESS, CODE_FAILED or CODE_ERROR. The second is set only on
     * success, and it can still be null even then.
     */
    val DATA_ParentList = MutableLiveData<Pair<Int, MutableList<RemindPeople>?>>()

    fun loadFriends(){
        _apiService(RemindService::class.java).getParentsAccounts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({rep ->
                if(rep.isSuccessful){
                    DATA_ParentList.value = Pair(ScConfig.CODE_SUCCESS,rep.entry?.toMutableList())
                }else{
                    DATA_ParentList.value = Pair(ScConfig.CODE_FAILED, null)
                }
            }, {
                DATA_ParentList.value = Pair(ScConfig.CODE_ERROR, null)
            })
    }
}
