/*
 * Keeps processed offline message ids as SharedPreferences keys, each mapped to the time it was
 * saved. count starts at the stored key count and grows with each saveId. Once it passes 100, it
 * is reset to 30 and a background thread trims the store to the 30 largest numeric ids and drops
 * keys that are not numbers.
 */
package com.mellalia.push.offline

import android.content.Context
import android.content.SharedPreferences
import com.mellalia.push.PushManager
import com.mellalia.util._IMLogd
import kotlin.concurrent.thread

class OfflineMsgIdCache {

    // 用这个东西来存，也是需要触发存储
    private var count = 0
    /**
     * Number of ids kept after a trim, and also the value count restarts from.
     */
    private var cacheCount = 30

    init {
        initCount()
    }

    fun saveId(id: Long) {
        count++
        getSp().edit().putLong(id.toString(), System.currentTimeMillis()).apply()
        _IMLogd("saveId  $id offline count $count", TAG = "OfflineMsgIdCache")
        // Example: with 101 saves, count reaches 101, is set to 30, and clear() runs. Saving an id
        // that is already stored still increments count.
        if (count > 100) {
            //清理过期一点的数据，只存前30条
            count = cacheCount
            clear()
        }
    }

    fun contains(id: Long): Boolean {
        return getSp().contains(id.toString())
    }

    private fun clear() {
        thread {
            val all = getSp().all
            if (all.isNullOrEmpty()) return@thread
            val keys = all.keys
            val longKeys = mutableListOf<Long>()
            val wrongKeys = mutableListOf<String>()
            keys.forEach {
                try {
                    longKeys.add(it.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // keys that are not numbers are removed as well
                    wrongKeys.add(it)
                }
            }
            val edit = getSp().edit()
            longKeys.sort() // smaller (earlier) ids come first
            // With 101 ids, deleteCount is 71, so the 71 smallest are removed and 30 remain. With
            // 30 or fewer ids, nothing is removed.
            val deleteCount = longKeys.size - cacheCount // delete first for the Ring Container
            if (deleteCount > 0) {
                for (i in 0 until deleteCount) {
                    edit.remove(longKeys.get(i).toString())
                }
            }
            wrongKeys.forEach {
                edit.remove(it)
            }
            edit.apply()
            _IMLogd("clear finished", TAG = "OfflineMsgIdCache")
        }
    }

    private fun getSp(): SharedPreferences =
        PushManager.context.getSharedPreferences("sp_file_offline_id_cache", Context.MODE_PRIVATE)

    private fun initCount() {
        val all = getSp().all
        count = all?.let { all.size } ?: 0
        _IMLogd("initCount  $count", TAG = "OfflineMsgIdCache")
    }
}
