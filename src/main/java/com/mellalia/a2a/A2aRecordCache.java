/*
 * Keeps records in an MMKV store keyed by uid, behind one process-wide instance. add and remove
 * write to the store and then call onRecordChanged, which notifies the weakly held listener and
 * sends a local broadcast. findMiss reads every key and deletes invalid or expired entries as it
 * goes, so reading also changes the store.
 */
package com.mellalia.a2a;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mellalia.basiclibrary.constant.AppConst;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A2aRecordCache
 * 用户遥控对方，且对方未接收的列表
 */
public class A2aRecordCache {
    /**
     * Held weakly so the cache does not keep the listener alive. Only one listener is held, and
     * each set call replaces the previous one.
     */
    private WeakReference<OnA2aRecordChangeListener> onA2aRecordChangeListener;

    public void setOnA2aRecordChangeListener(OnA2aRecordChangeListener l) {
        onA2aRecordChangeListener = new WeakReference<>(l);
    }

    /**
     * Clears only when l is the listener currently held, so removing a stale listener leaves a
     * newer one in place.
     */
    public void removeListener(OnA2aRecordChangeListener l) {
        if (null != onA2aRecordChangeListener && onA2aRecordChangeListener.get() == l) {
            onA2aRecordChangeListener.clear();
            onA2aRecordChangeListener = null;
        }
    }

    private void onRecordChanged() {
        if (null != onA2aRecordChangeListener) {
            OnA2aRecordChangeListener l = onA2aRecordChangeListener.get();
            if (null != l)
                l.onRecordChanged();
        }
        // Sent on every change, even when no listener is set.
        LocalBroadcastManager.getInstance(AppConst.INSTANCE.getApplication()).sendBroadcast(new Intent("con.iwith.family.action.REMOTE_MISS_UPDATE"));
    }

    private static final A2aRecordCache ourInstance = new A2aRecordCache();

    public static A2aRecordCache getInstance() {
        return ourInstance;
    }

    private A2aRecordCache() {

    }

    private MMKV getDB() {
        return AppConst.getRemoteRecordDB();
    }

    public void clearAll() {
        getDB().clearAll();
    }

    /**
     * Seven days in milliseconds, 604800000, which fits in an int.
     */
    private static final int MAX_TIME = 7 * 24 * 60 * 60 * 1000; //保存数据库最大时间

    public void add(A2aRecord r) {
        // Other codes are ignored. A record whose uid is already stored overwrites the stored one.
        if (r.code == A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT
                || r.code == A2aRecord.CODE_SENDER_EXIT) {
            A2aLib.log("A2aRecordCache", "未确认的远程：" + r.toString());
            getDB().encode(r.uid, r);
            onRecordChanged();
        }
    }

    public void remove(String uid) {
        A2aLib.log("A2aRecordCache", "移除：" + uid);
        getDB().removeValueForKey(uid);
        onRecordChanged();
    }

    public List<A2aRecord> findMiss() {
        List<A2aRecord> list = findAll();
        A2aLib.log("A2aRecordCache", "findMiss：" + list);
        return list;
    }

    private List<A2aRecord> findAll() {
        List<A2aRecord> ans = new ArrayList<>();
        String[] keys = getDB().allKeys();
        if (null == keys || keys.length <= 0) {//当前无数据
            return ans;
        } else {
            int count = 0;
            for (String uid : keys) {//遍历日志，取出并去掉过期日志
                // count tracks kept records, so up to 31 are returned. At the next key, only that
                // key is deleted before the loop stops.
                if (count > 30) {//超出数量上限，删除当前记录并结束
                    getDB().removeValueForKey(uid);
                    break;
                }
                A2aRecord r = getDB().decodeParcelable(uid, A2aRecord.class);
                // Uses the absolute gap, so a time more than seven days in the future is also
                // deleted.
                if (null == r || Math.abs(System.currentTimeMillis() - r.time) >= MAX_TIME) {//无效或已过期，删除
                    getDB().removeValueForKey(uid);
                    continue;
                } else {
                    ans.add(r);
                    count++;
                }
            }
            return ans;
        }
    }
}
