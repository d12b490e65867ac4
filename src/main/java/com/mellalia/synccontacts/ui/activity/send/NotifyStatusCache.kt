/*
 * Keeps one notification status record per task in a dedicated MMKV instance, each stored as a
 * parcelable with its task id as the key. Before each add, the store is trimmed: when more than 60
 * records can be read, the 30 with the oldest saveTime are deleted. Reading all records also
 * deletes any key whose value cannot be decoded, so both findAll and the trim step write to
 * storage. uploadStatus scans the records and passes the ids of those that are read, in status 1
 * or 3 and not yet uploaded, to UploadContactNotifySuccessHelper.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.os.Parcelable
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.synccontacts.bean.TaskStatusCacheBean
import com.tencent.mmkv.MMKV

object NotifyStatusCache {

    private val TAG = NotifyStatusCache::class.java.simpleName

    private const val MMKV_ID = "sync_contact_cache_result"

    /**
     * Trimming starts only when the count is strictly above this, so exactly 60 records do not
     * trigger it.
     */
    private const val MAX_COUNT = 60

    private const val REMOVE_COUNT = 30

    private fun getStorage(): MMKV? {
        return MMKV.mmkvWithID(MMKV_ID)
    }

    @Synchronized
    @JvmStatic
    fun update(data: TaskStatusCacheBean) {
        // Overwrites the record with the same task id and skips the trim step, so an update never
        // removes old records.
        getStorage()?.encode("${data.taskId}", data)
        _logd("更新任务状态：$data", TAG)
    }

    @Synchronized
    @JvmStatic
    fun add(data: TaskStatusCacheBean) {
        // The trim runs before the write, so the record being added can never be one of the
        // removed ones.
        checkCacheCount()
        getStorage()?.encode("${data.taskId}", data)
    }

    @Synchronized
    @JvmStatic
    fun add(datas: List<TaskStatusCacheBean>) {
        // The trim is checked once for the whole batch, not once per item.
        checkCacheCount()
        for (data in datas) {
            getStorage()?.encode("${data.taskId}", data)
        }
    }

    @JvmStatic
    fun find(taskId: String): TaskStatusCacheBean? {
        // Decode errors are caught and returned as null, which findAll treats as an unreadable
        // entry.
        return try {
            getStorage()?.decodeParcelable(taskId, TaskStatusCacheBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            _loge("错误：", "aaa", e)
            null
        }
    }

    @JvmStatic
    fun remove(taskId: String) {
        getStorage()?.remove(taskId)
    }

    @JvmStatic
    fun findAll(): MutableList<TaskStatusCacheBean> {
        val list = mutableListOf<TaskStatusCacheBean>()
        getStorage()?.allKeys()?.forEach {
            find(it)?.let { data ->
                list.add(data)
            } ?: kotlin.run {
                //删除无法读取的数据
                getStorage()?.remove(it)
            }
        }
        return list
    }

    /**
     * 控制缓存的数量
     */
    @Synchronized
    @JvmStatic
    private fun checkCacheCount() {
        val list = findAll()
        try {
            if (list.size > MAX_COUNT) {
                if (list.size > 1) {
                    // Sorting by ascending saveTime puts the oldest records first. For example,
                    // with 61 records, indexes 0 to 29 are removed and 31 remain before the new
                    // write.
                    list.sortWith { o1, o2 -> (o1.saveTime).compareTo(o2.saveTime) }
                }
                val removeKeys = mutableListOf<String>()
                if (list.size > REMOVE_COUNT) {
                    for (i in 0 until REMOVE_COUNT) {
                        removeKeys.add("${list[i].taskId}")
                    }
                }
                getStorage()?.removeValuesForKeys(removeKeys.toTypedArray())
                _logd("移除旧的数据：$removeKeys", TAG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _loge("错误：", "aaa", e)
        }
    }

    @JvmStatic
    fun logAll() {
        getStorage()?.all?.forEach {
            _logd("data:$it", TAG)
        }
    }

    @Synchronized
    @JvmStatic
    fun uploadStatus() {
        val list = findAll()
        val readList = mutableListOf<TaskStatusCacheBean>()
        val ids = mutableListOf<String>()

        if (list.isEmpty()) {
            return
        }

        for (t in list) {
            // A record is collected only when hasRead is 1, status is 1 or 3 and hasUpload is
            // false. readList is only used to check whether anything matched.
            if (t.hasRead == 1
                && (t.status == 3 || t.status == 1) && !t.hasUpload
            ) {
                readList.add(t)
                ids.add(t.taskId.toString())
            }
        }

        if (readList.isNotEmpty())
            UploadContactNotifySuccessHelper(ids).startUpload()
    }

}
