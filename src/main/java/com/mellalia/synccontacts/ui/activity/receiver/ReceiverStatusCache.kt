/*
 * Keeps a persistent table of received task statuses in one MMKV store, keyed by the task id as a
 * string. The add methods prune the oldest entries before writing, while update overwrites in
 * place. findAll decodes every key and deletes any that no longer decode; pruning and uploadStatus
 * both build on it. uploadStatus hands finished, unreported entries to
 * UploadContactWriteSuccessHelper, which sets hasUpload in this table once the server accepts
 * them.
 */
package com.mellalia.synccontacts.ui.activity.receiver

import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.bean.TaskStatusBean
import com.mellalia.synccontacts.bean.TaskStatusCacheBean
import com.tencent.mmkv.MMKV

/**
 * 收到的状态维护表
 */


object ReceiverStatusCache {

    private const val MMKV_ID = "sync_contact_cache_receiver"

    private val TAG = ReceiverStatusCache::class.java.simpleName

    /**
     * Pruning starts only when the readable entry count is strictly above this value.
     */
    private const val MAX_COUNT = 60

    private const val REMOVE_COUNT = 30

    /**
     * Every caller uses a safe call on the result, so a null store turns writes into no-ops and
     * reads into null or an empty list.
     */
    private fun getStorage(): MMKV? {
        return MMKV.mmkvWithID(MMKV_ID)
    }

    @JvmStatic
    @Synchronized
    fun update(data: TaskStatusCacheBean) {
        getStorage()?.encode(data.taskId.toString(), data)
        _logd("更新任务状态：$data", TAG)
    }

    @JvmStatic
    @Synchronized
    fun add(data: TaskStatusCacheBean) {
        // Pruning runs before the write, so at 60 entries nothing is removed and the table reaches
        // 61; the next add removes 30 and then writes, leaving 32.
        checkCacheCount()
        getStorage()?.encode(data.taskId.toString(), data)
    }

    @JvmStatic
    @Synchronized
    fun add(datas: List<TaskStatusCacheBean>) {
        // The count is checked once for the whole batch, so a long list can leave the table well
        // above MAX_COUNT until a later add.
        checkCacheCount()
        datas.forEach {
            getStorage()?.encode(it.taskId.toString(), it)
        }
    }

    @JvmStatic
    fun find(taskId: String): TaskStatusCacheBean? {
        return getStorage()?.decodeParcelable(taskId, TaskStatusCacheBean::class.java)
    }

    @JvmStatic
    fun remove(taskId: String) {
        getStorage()?.remove(taskId)
    }

    @JvmStatic
    fun findAll(): List<TaskStatusCacheBean> {
        val allDatas = mutableListOf<TaskStatusCacheBean>()
        val allKeys = getStorage()?.allKeys()
        if (allKeys != null) {
            for (item in allKeys) {
                val resultData = find(item)
                if (resultData != null) {
                    allDatas.add(resultData)
                } else {
                    // Keys whose value does not decode into the bean are deleted here, so reading
                    // everything also cleans the store.
                    getStorage()?.remove(item)
                }
            }
        }
        return allDatas
    }

    /**
     * 删除超过一定量的数据
     */
    @JvmStatic
    @Synchronized
    private fun checkCacheCount() {
        val allDatas = findAll().toMutableList()
        try {
            if (allDatas.size > MAX_COUNT) {
                if (allDatas.size > 1) {
                    //时间从小到大排序
                    allDatas.sortBy {
                        it.saveTime
                    }
                }
                var index = 0
                val removes = mutableListOf<String>()
                if (allDatas.size > REMOVE_COUNT) {
                    // The REMOVE_COUNT oldest keys are taken: with 61 entries, indices 0 through 29,
                    // so 31 remain.
                    while (index < REMOVE_COUNT) {
                        removes.add(allDatas[index].taskId.toString())
                        index++
                    }
                }
                getStorage()?.removeValuesForKeys(removes.toTypedArray())
                _logd("移除旧的数据：$removes", TAG)
            }
        } catch (ex: Exception) {
            // A failure while pruning is logged and swallowed, so the calling add still writes its
            // data.
            ex.printStackTrace()
            _loge("错误：", "aaa", ex)
        }
    }

    /**
     * 输出全部数据
     */
    @JvmStatic
    fun logAll() {
        val allDatas = findAll()
        _logd("logAll allDatas:$allDatas", TAG)
    }

    /**
     * 上传执行状态
     */
    @JvmStatic
    @Synchronized
    fun uploadStatus() {
        val allDatas = findAll()
        val needUploads = mutableListOf<TaskStatusBean>()
        allDatas.forEach {
            // 成功，或者失败
            if (!it.hasUpload && ((it.status == 3) || it.status == 1)) {
                needUploads.add(
                    TaskStatusBean(
                        taskId = it.taskId,
                        success = if (it.status == 3) true else false,
                        errorCode = it.errorCode
                    )
                )
            }
        }
        // Each call builds a new helper with its own retry counter, and the request runs on an io
        // thread, so this returns before the server answers.
        if (needUploads.isNotEmpty()) {
            //上传
            UploadContactWriteSuccessHelper(needUploads).startUpload()
        }
    }

}
