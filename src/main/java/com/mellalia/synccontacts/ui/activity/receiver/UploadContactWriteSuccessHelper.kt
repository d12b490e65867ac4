/*
 * Reports a batch of task statuses to the server through noticeSyncOk and, on a successful
 * response, sets hasUpload on each matching ReceiverStatusCache entry. A failed or rejected
 * attempt schedules another after 30 seconds while the device is connected and the attempt limit
 * is not reached.
 */
package com.mellalia.synccontacts.ui.activity.receiver

import com.blankj.utilcode.util.NetworkUtils
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.TaskStatusBean
import com.mellalia.basiclibrary.net.client._apiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class UploadContactWriteSuccessHelper(val ids: List<TaskStatusBean>) {

    private val TAG: String = UploadContactWriteSuccessHelper::class.java.simpleName
    /**
     * Counts attempts by this instance; startUpload increments it before each request.
     */
    private var count: Int = 0

    fun startUpload() {
        count++
        _apiService(SyncContactService::class.java).noticeSyncOk(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rep ->
                if (rep.isSuccessful) {
                    _logd("修改同步状态==成功==>$rep", TAG)
                    uploadSuccess()
                } else {
                    reUpload()
                }
            }, {
                _loge("修改同步状态==失败", TAG, it)
                reUpload()
            })
    }

    private fun reUpload() {
        // Attempts 1 to 5 run, and the fifth failure, with count at 5, ends retrying.
        if (count > 4) {
            _logd("上传重试10次失败，结束上传", TAG)
            return
        }
        // 检查网络
        if (!NetworkUtils.isConnected()) {
            _logd("无网络，不上传", TAG)
            return
        }
        Observable.timer(30, TimeUnit.SECONDS)
            .subscribe({
                startUpload()
            })
    }

    /**
     * 处理数据成功的操作
     */
    fun uploadSuccess() {
        ids.forEach {
            val cache = ReceiverStatusCache.find(it.taskId.toString())
            if (cache != null) {
                cache.hasUpload = true
                ReceiverStatusCache.update(cache)
            }
        }
    }
}
