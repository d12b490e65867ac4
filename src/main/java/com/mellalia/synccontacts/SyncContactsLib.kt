/*
 * Entry points for contact sync. They keep a write-prompt flag in the default MMKV store and
 * launch the checking activity or the result and syncing services. startSyncContactService does
 * nothing while sync notifications are off. A push-triggered call starts the sync and stamps
 * LAST_CHECK_SYNC_TIME; any other call starts it only when that stamp is more than two minutes
 * away.
 */
package com.mellalia.synccontacts

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.synccontacts.ui.activity.receiver.SyncingService
import com.mellalia.synccontacts.ui.activity.send.CheckSyncingAtivity
import com.mellalia.synccontacts.ui.activity.send.SyncResultService
import com.tencent.mmkv.MMKV

object SyncContactsLib {
    private const val SP_CONTACT_WRITE_NEED_ASK = "SP_CONTACT_WRITE_NEED_ASK"

    /**
     * 写入后需要提示的
     */
    @JvmStatic
    fun setNeedAskWrite(needAsk: Boolean) {
        // Stored as 1 or 0; a null MMKV instance skips the write.
        MMKV.defaultMMKV()?.putInt(SP_CONTACT_WRITE_NEED_ASK, if (needAsk) 1 else 0)
    }

    @JvmStatic
    fun isNeedAskWrite():Boolean{
        // The X1 phone check overrides the stored flag. On other phones, a missing key or an
        // absent MMKV counts as needing to ask.
        return if(BasicDataHelper.isX1Phone()){
            false
        }else{
            (MMKV.defaultMMKV()?.getInt(SP_CONTACT_WRITE_NEED_ASK,1) ?: 1)==1
        }
    }

    @JvmStatic
    fun startSyncContactActivity(context: Activity,parent:RemindPeople){
        context.startActivity(Intent(context, CheckSyncingAtivity::class.java).apply {
            putExtra(ScConfig.DATA_KEY_NEXT_ACTION,ScConfig.NEXT_ACTION_CODE_GOSYNCCONTACT)
            putExtra(ScConfig.DATA, parent)
        })
    }

    /**
     * 检查回执结果
     */
    @JvmStatic
    fun startCheckResultService(context: Context?, from:Int){
        try {
            val intent = Intent(context, SyncResultService::class.java)
            intent.putExtra(ScConfig.DATA_FLAG_FROM,from)
            context?.startService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始同步联系人服务
     */
    @JvmStatic
    fun startSyncContactService(context: Context, flag:Int){
        // 已开启收到推送才同步信息
        if(AccountUtil.Notify.isSyncContactOpen()){
            //判断从哪里发起来的
            if(ScConfig.FLAG_FROM_PUSH==flag){
                context.startService(Intent(context, SyncingService::class.java))
                MMKV.defaultMMKV()?.putLong(ScConfig.LAST_CHECK_SYNC_TIME,System.currentTimeMillis())
            }else{
                val lastTime = MMKV.defaultMMKV()?.getLong(ScConfig.LAST_CHECK_SYNC_TIME,0)?:0L
                // The difference is absolute, so a stamp in the future also counts. For example, a
                // stamp 90 s old gives 90000 ms, which is under 120000, so no service starts. With
                // no stamp, lastTime is 0 and the sync runs.
                val sub = Math.abs(lastTime - System.currentTimeMillis())
                if(sub>(2*60*1000)){//大于2分钟才重新检查一次
                    context.startService(Intent(context, SyncingService::class.java))
                }
            }
        }else{
            _logd("同步联系人消息已关闭,不检查同步信息", "SyncContactsLib")
        }
    }

}
