/*
 * Tells the server that the given ids were received so it can stop prompting, retries on failure,
 * and marks the matching cache entries as uploaded on success. startUpload counts each attempt,
 * sends the request on the IO scheduler and handles the reply on the main thread. An unsuccessful
 * reply and an error both go to reUpload, which waits 30 seconds and calls startUpload again.
 */
package com.mellalia.synccontacts.ui.activity.send

import com.blankj.utilcode.util.NetworkUtils
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.SyncStatusReqData
import com.mellalia.basiclibrary.net.client._apiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 告诉服务器，手机端已成功接收，成功可以不再提醒
 */
class UploadContactNotifySuccessHelper(val ids: List<String>) {
    private val TAG = this.javaClass.simpleName
    /**
     * This attempt counter is shared by every retry of this instance and is never reset. After the
     * task gives up, a new startUpload call gets only one try.
     */
    private var count: Int = 0


    fun startUpload() {
        _logd("开始上传接收结果成功任务：$ids", TAG)
        count++
        _apiService(SyncContactService::class.java).updateCancelPrompt(SyncStatusReqData(ids))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccessful) {
                    _logd("修改同步状态==成功==>${it}", TAG)
                    notifySucccess()
                } else {
                    reUpload()
                }
            }, {
                _loge("修改同步状态==失败", TAG, it)
                reUpload()
            })
    }

    private fun reUpload() {
        // This counts attempts, not retries. The first call makes count 1, failures at counts 1 to
        // 4 each schedule one more try, and the fifth failure stops, for five requests in all.
        if (count > 4) {
            _logd("上传重试4次失败，结束上传", TAG)
            return
        }
        // Without a connection no retry is scheduled, so a failure while offline ends the task.
        if (!NetworkUtils.isConnected()) {
            _logd("无网络，不上传", TAG)
            return
        }
        Observable.timer(30, TimeUnit.SECONDS)
            .subscribe {
                startUpload()
            }
    }

    private fun notifySucccess() {
        _logd("上传成功：$ids", TAG)
        ids.forEach {
            // Ids not found in NotifyStatusCache are skipped; entries that are found are flagged
            // and written back.
            NotifyStatusCache.find(it)?.apply {
                hasUpload = true

                NotifyStatusCache.update(this)
            }
        }
    }
}
