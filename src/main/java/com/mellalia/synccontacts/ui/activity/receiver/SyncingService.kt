/*
 * Runs as a started service that fetches pending contact tasks from the server, filters them
 * against ReceiverStatusCache off the main thread, and then opens WriteContactActivity or posts a
 * notification. Control passes from loadContact to writeContact to startWriteContactActivity, and
 * every branch, errors included, ends in stopSelf. mDispose holds the single live Rx subscription:
 * each stage disposes the previous one, and onDestroy disposes whatever is left.
 */
package com.mellalia.synccontacts.ui.activity.receiver

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.ContactTask
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.util.NotificationFactory
import com.mellalia.synccontacts.util.XiaoMiBkWindowPermissionUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 正在同步中....
 *
 * 加载同步列表的数据 ， 然后打开 写入联系人 页面
 *
 * @ClassName SyncingService
 */
class SyncingService : Service() {

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    private val TAG = SyncingService::class.java.simpleName

    private var mDispose: Disposable? = null
    private var notifyFac: NotificationFactory? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent skips the load; otherwise every start command triggers a fresh load
        // whatever the intent carries.
        if (intent != null) {
            dealIntent(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun dealIntent(intent: Intent) {
        loadContact()
    }

    /**
     * 加载数据
     */
    fun loadContact() {
        _logd("加载同步列表信息", TAG)
        // A new start command cancels a still-running load, so only the latest request's result is
        // acted on.
        mDispose?.dispose()
        mDispose = _apiService(SyncContactService::class.java).getContactsByParents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _logd("加载同步列表信息==成功==>$it", TAG)
                // Only a successful response whose entry has flag 0 and a non-null contacts list
                // moves on to writeContact.
                if (it.isSuccessful) {
                    val _data = it.entry
                    // writeContact stops the service once its batch is handed on; every other
                    // answer stops it here.
                    if (_data != null && _data.flag == 0) {
                        _logd("有同步信息==开始写入联系人", TAG)
                        _data.contacts?.let {
                            writeContact(it)
                            return@subscribe
                        }
                    }
                }
                stopSelf()
            }, {
                _loge("加载同步列表信息==失败", TAG, it)
                stopSelf()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        _logd("onDestroy", TAG)
        mDispose?.dispose()
        notifyFac?.clear()
    }

    /**
     * 过滤掉无 id 及已处理过的任务，剩余的交给写入联系人页面
     */
    @Synchronized
    private fun writeContact(datas: List<ContactTask>) {
        mDispose?.dispose()
        // The single dummy item only drives the chain, so the cache lookups in map run on the io
        // scheduler rather than the main thread.
        mDispose = Observable.just(1)
            .map {
                // Filtering works on a copy through its iterator, so the caller's list is
                // untouched and removal during the loop is allowed.
                val resultDatas = datas.toMutableList()
                val iter = resultDatas.iterator()
                var needUpload = false
                while (iter.hasNext()) {
                    val item = iter.next()
                    // id 为空
                    if (item.id.isNullOrBlank()) {
                        iter.remove()
                    } else {
                        // 已经传递过的数据
                        val cache = ReceiverStatusCache.find(item.id.toString())
                        if (cache != null) {
                            iter.remove()
                            cache.hasUpload = false
                            ReceiverStatusCache.update(cache)
                            needUpload = true
                        }
                    }
                }
                if (needUpload) {
                    // One upload call covers every reset entry, made after the loop so the batch
                    // is complete.
                    ReceiverStatusCache.uploadStatus()
                }
                return@map resultDatas
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!it.isNullOrEmpty()) {
                    startWriteContactActivity(ArrayList(it))
                }
                stopSelf()
            }, {
                it.printStackTrace()
                _loge("error", TAG, it)
                stopSelf()
            })
    }

    fun startWriteContactActivity(listData: ArrayList<ContactTask>) {
        if (notifyFac == null) {
            notifyFac = NotificationFactory(this, getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
        }
        // 没有后台弹窗权限且不在前台，就发送通知
        if (!XiaoMiBkWindowPermissionUtil.isAllowedBkWindow(this) && !AppConst.appIsOnForground()) {
            notifyFac?.show("同步联系人", "您有新的同步联系人消息")
            return
        }
        _logd("需要写入联系人:$listData", TAG)
        notifyFac?.cancelNotify()
        val intents = Intent(this, WriteContactActivity::class.java)
        intents.putParcelableArrayListExtra(ScConfig.DATA, listData)
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP reuses an
        // existing WriteContactActivity by clearing what sits above it.
        intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intents)
    }
}
