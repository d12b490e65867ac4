package com.mellalia.synccontacts.helper

import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.SyncContactResultRep
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.base.listener.LoaderListener
import com.mellalia.synccontacts.base.listener.ViewBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Asks the contact service for sync status on an io thread and hands the result to the bound
 * listener on the main thread. A successful response carries CODE_SUCCESS with its entry list. An
 * unsuccessful one carries CODE_FAILED, and a transport error carries CODE_ERROR, both with null
 * data. bind must be called before results arrive, or they are dropped.
 */
class ContactSyncStatusLoader : ViewBinder<LoaderListener<Pair<Int, List<SyncContactResultRep>?>>>() {

    fun querySyncStatus() {
        _apiService<SyncContactService>().newVersionGetContacts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { rep ->
                if (rep.isSuccessful) {
                    // getView returns null once the listener is unbound or collected, so the
                    // result is then silently discarded.
                    getView()?.onLoadFinished(
                        Pair(
                            ScConfig.CODE_SUCCESS,
                            rep.entry
                        )
                    )
                } else {
                    getView()?.onLoadFinished(Pair(ScConfig.CODE_FAILED, null))
                }
            }, Consumer { e ->
                _loge(tag = "ContactSyncStatusLoader", msg = "http error", e = e)
                // The error is logged first, then the listener still gets a pair, so every path
                // ends in exactly one onLoadFinished call if a view is bound.
                getView()?.onLoadFinished(Pair(ScConfig.CODE_ERROR, null))
            })
    }
}
