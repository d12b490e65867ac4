/*
 * Runs a background query for contact sync results, shows the unread ones to the user, and then
 * stops itself. Each start command goes through check. check skips the query while one is running
 * and, for normal starts, when the last query began less than two minutes ago. startLoad saves the
 * start time and asks a lazily created ContactSyncStatusLoader for the status. Its callback,
 * onLoadFinished, either stops the service or passes the list to showSyncResult. That step filters
 * the list on an IO thread, then on the main thread opens the status page or posts a notification,
 * and then calls stopSelf.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.bean.SyncContactResultRep
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.base.listener.LoaderListener
import com.mellalia.synccontacts.helper.ContactSyncStatusLoader
import com.mellalia.synccontacts.util.NotificationFactory
import com.mellalia.synccontacts.util.XiaoMiBkWindowPermissionUtil
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

/**
 * 获取同步结果状态的服务
 *
 */
class SyncResultService : Service(), LoaderListener<Pair<Int, List<SyncContactResultRep>?>> {

    private val TAG = SyncResultService::class.java.simpleName
    /**
     * Key in the default MMKV that holds the wall-clock millis when the last query started.
     */
    private val SP_LAST_CHECK_TIME = "sp_last_check_status_time"
    private var notifyFac: NotificationFactory? = null
    //最小检测时间间隔
    private val minCheckTime = 2 * 60 * 1000L
    private var mHandler: Handler? = null

    private var mLoader: ContactSyncStatusLoader? = null
    private var mLoading = false
    private var mDispose: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        mHandler = Handler(Looper.getMainLooper())
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent is treated as a normal start, so it is throttled too.
        val from = intent?.getIntExtra(
            ScConfig.DATA_FLAG_FROM,
            ScConfig.FLAG_FROM_NORMAL
        ) ?: ScConfig.FLAG_FROM_NORMAL
        check(from)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 检查
     */
    fun check(from: Int) {
        // 判断加载标示
        if (mLoading) {
            _logd("正在加载...", TAG)
            return
        }
        // 如果是正常调用，做一个拦截
        if (from == ScConfig.FLAG_FROM_NORMAL) {
            val lastTime = MMKV.defaultMMKV()?.getLong(SP_LAST_CHECK_TIME, 0L) ?: 0L
            // Because of abs, a stored time in the future also blocks the check. For example, a
            // check 90 s ago gives 90000 < 120000, so the call returns.
            if (abs(System.currentTimeMillis() - lastTime) < minCheckTime) {
                _logd("两次检测间隔小于2分钟...", TAG)
                return
            }
        }
        //开启加载
        startLoad()
    }

    /**
     * 开始加载
     */
    fun startLoad() {
        //缓存时间
        MMKV.defaultMMKV()?.putLong(SP_LAST_CHECK_TIME, System.currentTimeMillis())
        //开启检测
        if (mLoader == null) {
            // Created once and bound to this service as its listener. Later loads reuse the same
            // instance.
            mLoader = ContactSyncStatusLoader()
            mLoader?.bind(this)
        }
        // Set before the query, so a start command that arrives during loading is rejected by
        // check until onLoadFinished clears it.
        mLoading = true
        mLoader?.querySyncStatus()
    }

    //加载结束
    override fun onLoadFinished(data: Pair<Int, List<SyncContactResultRep>?>) {
        _logd("data => $data", TAG)
        mLoading = false
        // A non-success code, a null list or an empty list stops the service without showing
        // anything.
        if (data.first == ScConfig.CODE_SUCCESS) {
            data.second?.let {
                if (it.isNotEmpty()) {
                    showSyncResult(it)
                    return
                }
            }
        }
        stopSelf()
    }

    private fun showSyncResult(dataList: List<SyncContactResultRep>) {
        //开启单独的线程，先过滤掉已读的
        mDispose?.dispose()
        mDispose = Observable.just(1)
            .map {
                val tempList = dataList.toMutableList()
                val iterator = tempList.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    // Drops entries with a non-positive taskId and tasks that NotifyStatusCache
                    // marks as read (hasRead 1). Tasks with no cached record are kept.
                    if (bean.taskId <= 0) {
                        iterator.remove()
                        continue
                    }
                    val status = NotifyStatusCache.find(bean.taskId.toString())?.hasRead
                    if (status == 1) {
                        iterator.remove()
                        continue
                    }
                }
                return@map tempList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    startWriteContactActivity(ArrayList(it))
                }
                // The service stops after both success and error, even when nothing was left to
                // show.
                stopSelf()
            }, {
                it.printStackTrace()
                _loge("error", TAG, it)
                stopSelf()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the pending filter, the loader binding, queued handler messages and the
        // notification factory when the service ends.
        mDispose?.dispose()
        mLoader?.unbind()
        mHandler?.removeCallbacksAndMessages(null)
        notifyFac?.clear()
    }


    /**
     * 显示发送的状态
     */
    fun startWriteContactActivity(listData: ArrayList<SyncContactResultRep>) {
        // 如果app 小米检查机制的允许了，或者 app在前台，打开获取同步状态的页面
        if (notifyFac == null) {
            notifyFac = NotificationFactory(this, getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)
        }

        // The status list opens directly only when background window starts are allowed or the app
        // is in the foreground. Otherwise only a notification is posted.
        if (XiaoMiBkWindowPermissionUtil.isAllowedBkWindow(this) || AppConst.appIsOnForground()) {
            ShowSyncStatusActivity.showStatusList(this, listData)
            notifyFac?.cancelNotify()
        } else {
            notifyFac?.show("同步联系人", "您有新的同步联系人消息")
        }
    }
}
