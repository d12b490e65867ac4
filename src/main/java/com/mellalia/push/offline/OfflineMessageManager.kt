/*
 * Records which push messages have been handled in a local state table and pulls missed messages
 * for each "p2p/" topic from the server. Alarms set by addSyncOfflineTask and addUploadTask, only
 * while OPEN is true, start a sync or an upload. A sync first reports handled messages
 * (uploadMessageInfo), then pages through the server's offline list (loadMessageInfo), drops ids
 * already in the table and broadcasts the rest on the main thread. The last synced message time is
 * kept per topic in PushSpUtil, a partial wake lock is held during a sync, and rawCount tracks the
 * table size so clearDB can trim it.
 */
package com.mellalia.push.offline

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.PowerManager
import com.google.gson.reflect.TypeToken
import com.mellalia.im.ImConfig
import com.mellalia.push.PushManager
import com.mellalia.push.bean.DeleteMsgJson
import com.mellalia.push.bean.OfflinePushJson
import com.mellalia.push.bean.PushMessage
import com.mellalia.push.db.StateInfo
import com.mellalia.push.http.ApiManager
import com.mellalia.push.util.GsonUtil
import com.mellalia.util.PushAlarmUtil
import com.mellalia.util.PushSpUtil
import com.mellalia.util.PushUtils
import com.mellalia.util._IMLogd
import com.mellalia.util._IMLoge
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread

object OfflineMessageManager {
    private val TAG = OfflineMessageManager::class.java.simpleName
    /**
     * 1000 * 60 * 5 = 300,000 ms, the delay before a failed sync is tried again.
     */
    const val TIME_DELAY_RETRY = 1000L * 60 * 5
    /**
     * A retry is scheduled only while retryCount is below this, so a chain that starts at 0
     * schedules attempts 1 through 5 and stops at 5.
     */
    private var maxRetryCount = 5
    var OPEN = false
    private const val CACHE_DB_RAW = 40L
    private const val MAX_DB_RAW = 100
    /**
     * -1 means the row count is not known yet; addRawCount only increments values of zero or more.
     */
    private var rawCount: Long = -1
    private var mWakelock: PowerManager.WakeLock? = null
    const val STATE_NEW = 1

    fun addSyncOfflineTask(time: Long, retryCount: Int = 0) {
        if (OPEN) {
            // The attempt number travels with the alarm so that the retry limit can be checked on
            // the next run.
            val intent = Intent("com.mellalia.push.action.ACTION_LOAD_OFFLINE")
            intent.setPackage(PushManager.context.packageName)
            intent.putExtra("retry_count", retryCount)
            PushAlarmUtil.setAlarm(REQUEST_CODE_ALARM, intent, time)
            _IMLogd("添加定时同步消息任务：" + time + "ms " + retryCount, TAG)
        }
    }

    fun addUploadTask(time: Long) {
        if (OPEN) {
            val intent = Intent("com.mellalia.push.action.ACTION_UPLOAD_OFFLINE")
            intent.setPackage(PushManager.context.packageName)
            PushAlarmUtil.setAlarm(REQUEST_CODE_ALARM, intent, time)
            _IMLogd("添加定时上传消息任务：" + time + "ms", TAG)
        }
    }

    /**
     * Nothing is synced while the network check fails; otherwise every "p2p/" topic is synced,
     * starting at page 1.
     */
    fun syncOffLineMessage(retryCount: Int) {
        if (!PushUtils.connectIsNomarl(PushManager.context)) {
            _IMLogd("网络异常，不加载离线消息", TAG)
            return
        }
        for (topicEntity in PushManager.getTopics("p2p/")) {
            syncOfflineMessage(topicEntity.topic, 1, retryCount)
        }
    }

    fun uploadReceiverMessageState() {
        // Runs uploadMessageInfo with no topic, so only the id-based report runs; its Boolean
        // result is ignored and the emitter never emits or completes.
        Observable.create<Any> { uploadMessageInfo() }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, {
                _IMLogd("同步消息失败", TAG)
            })
    }

    private const val REQUEST_CODE_ALARM = 21041801

    fun addRawCount() {
        val old = rawCount
        try {
            // A missing helper or DAO gives 0, while a failed query keeps the previous value.
            rawCount = PushManager.getDbHelper()?.getStateInfoDao()?.countOf() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            rawCount = old
        }
        // This stays -1 when the count has never been read and the query throws, so no trim
        // happens.
        if (rawCount >= 0) {
            rawCount++
        }
        // Trim the table once it grows past the limit
        if (rawCount > MAX_DB_RAW) {
            rawCount = CACHE_DB_RAW
            clearDB()
        }
        _IMLogd("更新数据条数$rawCount", TAG)
    }

    /**
     * A null messageId throws on the !! and is caught below, so nothing is stored and no upload is
     * scheduled.
     */
    fun saveToOfflineDB(msg: PushMessage, state: Int) {
        try {
            val stateInfo = StateInfo(
                msg.messageId!!, msg.time, state, System.currentTimeMillis()
            )
            val back = PushManager.getDbHelper()?.getStateInfoDao()?.createOrUpdate(stateInfo)
            // A null result here means no helper or DAO was available, so the message is reported
            // to the server by id at once instead of being kept locally.
            if (back == null) {
                _IMLoge("DB存储失败了,离线消息异常", TAG)
                // The delete request runs on a new thread so the caller is not held up by the
                // network call.
                thread {
                    try {
                        ApiManager.deleteByIds(listOf(msg.messageId!!))?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                addRawCount()
            }
            // Scheduled in both branches, 30 minutes ahead.
            addUploadTask(1000L * 60 * 30)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun queryFromDb(id: Long): StateInfo? {
        return PushManager.getDbHelper()?.getStateInfoDao()?.queryForId(id)
    }

    @Synchronized
    @SuppressLint("WakelockTimeout")
    private fun acquire() {
        // Returns early while a lock object exists; release is what clears it.
        if (mWakelock != null) return
        try {
            val pm = PushManager.context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (null == mWakelock) {
                mWakelock =
                    pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "OfflineMessageManager")
                // The 20 s timeout lets the lock end on its own if release is never reached.
                mWakelock?.acquire(20000L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    private fun release() {
        // The timed lock may already have run out, and releasing a lock that is not held throws,
        // so isHeld is checked first.
        if (mWakelock != null && mWakelock?.isHeld == true) {
            mWakelock?.release()
        }
        mWakelock = null
    }

    private fun syncOfflineMessage(topic: String, page: Int, retryCount: Int) {
        _IMLogd("loadOfflineMessage($topic,$page,$retryCount)", TAG)

        // Taken before the work is subscribed; release is called after onComplete or in the error
        // handler.
        acquire()
        Observable.create<PushMessage> {
            // 0 means this topic has no stored time, and then uploadMessageInfo skips the
            // time-based delete.
            val lastTime = PushSpUtil.getLong(topic, 0)
            // A failed report only schedules a retry; loading still goes on below.
            if (!uploadMessageInfo(topic, lastTime)) {
                _IMLogd("同步离线消息失败", TAG)
                if (retryCount < maxRetryCount && PushUtils.connectIsNomarl(PushManager.context)) {
                    _IMLogd("网络正常，${TIME_DELAY_RETRY} ms后重新加载", TAG)
                    addSyncOfflineTask(TIME_DELAY_RETRY, retryCount + 1)
                }
            }
            // loadMessageInfo runs synchronously on the io thread, so with the 2 s pause ten new
            // messages take about 20 s, the wake lock's timeout.
            loadMessageInfo(topic, page, retryCount, lastTime) { msg ->
                it.onNext(msg)
                // Space out emitted messages
                Thread.sleep(2000L)
            }
            it.onComplete()
            release()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Handed to the app the same way as a live message (ImConfig.TYPE_PUSH).
                PushManager.context.sendBroadcast(Intent(ImConfig.msgArrayedAction).apply {
                    setPackage(PushManager.context.packageName)
                    putExtra(ImConfig.IM_MSG_TYPE, ImConfig.TYPE_PUSH)
                    putExtra(ImConfig.IM_MSG, it)
                })
                // Each emitted message overwrites the topic's stored time, so the value left is
                // the time of the last one broadcast.
                if (it!!.time > 0) {
                    PushSpUtil.putLong(topic, it.time)
                }
            }, {
                it.printStackTrace()
                _IMLogd("加载离线消息失败", TAG)
                release()
            })
    }

    internal fun loadMessageInfo(
        topic: String,
        page: Int,
        retryCount: Int,
        lastOfflineMsgTime: Long,
        doNext: (pushMessage: PushMessage) -> Unit
    ) {
        _IMLogd("loadMessageInfo($topic,$page,$retryCount,$lastOfflineMsgTime)", TAG)
        // Blocking request; callers run this off the main thread.
        val response = ApiManager.getOfflineMsg(topic, page, lastOfflineMsgTime)
        // An empty body parses to null with Gson, which leads to the failure branch below.
        val responseString = response.body?.string() ?: ""
        val json = try {
            GsonUtil.gson.fromJson<OfflinePushJson>(
                responseString,
                object : TypeToken<OfflinePushJson?>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (json?.status == true) {
            json.entry?.apply {
                for (pushMessage in list ?: mutableListOf()) {
                    // Messages with a null or non-positive id are skipped without a log.
                    if ((pushMessage.messageId ?: 0L) > 0) {
                        val stateInfo = queryFromDb(pushMessage.messageId!!)
                        // An id found in the state table means the message was handled before.
                        if (stateInfo == null) {
                            doNext(pushMessage)
                        } else {
                            _IMLogd("这条消息已处理${pushMessage.messageId},丢弃", TAG)
                        }
                    }
                }
                // Paging goes on while a page is non-empty and not marked last; each following
                // page is fetched by recursion with retryCount reset to 0.
                if (list?.isNullOrEmpty() == false && !isLastPage) {
                    loadMessageInfo(topic, page + 1, 0, lastOfflineMsgTime, doNext)
                } else {
                    _IMLogd("加载完成,没有最新的一页了", TAG)
                }
            }
        } else {
            _IMLogd("加载离线消息失败", TAG)
            // Shares the retry limit with the report step in syncOfflineMessage.
            if (retryCount < maxRetryCount && PushUtils.connectIsNomarl(PushManager.context)) {
                _IMLogd("网络正常，${TIME_DELAY_RETRY} ms后重新加载", TAG)
                addSyncOfflineTask(TIME_DELAY_RETRY, retryCount + 1)
            }
        }
    }

    internal fun uploadMessageInfo(topic: String? = null, lastOfflineMsgTime: Long = 0): Boolean {
        _IMLogd("uploadMessageInfo($topic,$lastOfflineMsgTime)", TAG)
        // The time-based step runs only when both a topic and a positive time are given.
        if (lastOfflineMsgTime > 0 && topic != null) {
            val deleteByTime = ApiManager.deleteByTime(topic, lastOfflineMsgTime)
            val string = deleteByTime.body?.string() ?: ""
            val json =
                try {
                    GsonUtil.gson.fromJson<DeleteMsgJson>(
                        string,
                        object : TypeToken<DeleteMsgJson?>() {}.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            // Returns false before any local delete, so the rows stay and are reported again next
            // time.
            if (json == null || !json.status) {
                _IMLogd("上传失败", TAG)
                return false
            }
            _IMLogd("上传成功，删除消息", TAG)
            val deleteBuilder = PushManager.getDbHelper()?.getStateInfoDao()?.deleteBuilder()
            // le is inclusive: rows whose msg_time equals lastOfflineMsgTime are removed too.
            deleteBuilder?.where()?.le("msg_time", lastOfflineMsgTime)
            deleteBuilder?.delete()
            addRawCount()
        }
        val list = mutableListOf<Long>()
        // With no helper, listAll is null, this step is skipped and the method returns true.
        val listAll = PushManager.getDbHelper()?.getStateInfoDao()?.queryBuilder()?.query()
        if (listAll?.isNullOrEmpty() == false) {
            for (stateInfo in listAll) {
                list.add(stateInfo.msgId)
            }
            val body =
                ApiManager.deleteByIds(list)
            val s = body?.body?.string() ?: ""
            val json =
                try {
                    GsonUtil.gson.fromJson<DeleteMsgJson>(
                        s,
                        object : TypeToken<DeleteMsgJson?>() {}.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            if (json == null || !json.status) {
                _IMLogd("上传失败", TAG)
                return false
            }
            val deleteBuilder = PushManager.getDbHelper()?.getStateInfoDao()?.deleteBuilder()
            // Only the ids that were sent are deleted, so rows added after the query stay for the
            // next upload.
            deleteBuilder?.where()?.`in`("id", list)
            deleteBuilder?.delete()
            addRawCount()
        }
        return true
    }

    // Deletes the older records so that at most CACHE_DB_RAW of the newest remain in the table
    private fun clearDB() {
        _IMLogd("清除推送消息", TAG)
        // This stays 0 when the table holds no more than CACHE_DB_RAW rows or the query fails, and
        // then nothing is deleted.
        var minTimeInDB: Long = 0
        var cursor: Cursor? = null
        try {
            val db = PushManager.getDbHelper()?.readableDatabase
            // Example: with exactly 100 rows the cursor moves to position 100 - 40 - 1 = 59, and
            // the msg_time there becomes the cutoff, so the 60 oldest rows go and 40 remain. Rows
            // sharing the cutoff time are all deleted.
            cursor = db?.query(
                "tb_state_info",
                null,
                null,
                null,
                null,
                null,
                "msg_time  ASC  limit  " + MAX_DB_RAW
            )
            // The rows are ordered by msg_time ascending, so the row just before the last
            // CACHE_DB_RAW holds the newest time to remove, and rows up to that time are removed.
            if (cursor != null && cursor.moveToPosition(cursor.count - CACHE_DB_RAW.toInt() - 1)) {
                minTimeInDB = cursor.getLong(cursor.getColumnIndex("msg_time"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Also skips the delete when the cutoff row's msg_time is 0 or negative.
        if (minTimeInDB > 0) {
            val deleteBuilder = PushManager.getDbHelper()?.getStateInfoDao()?.deleteBuilder()
            deleteBuilder?.where()?.le("msg_time", minTimeInDB)
            _IMLogd("删除了${deleteBuilder?.delete()} 条记录", TAG)
        }
    }
}
