/*
 * Looks up whether the person passed in the intent already has a contact sync, and sends the user
 * to the screen that fits. The person's uid goes to the server on an IO thread, and showResult
 * branches on the returned flag. A flag of 0 with full data opens the status list. A flag of 1 or
 * 3 whose cached task is not yet read is marked read and then shown. Any other result saves the
 * person to SendDataCache and asks for READ_CONTACTS before contact selection opens. mDispose
 * holds the pending request so it can be cancelled.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.api.bean.SyncContactResultRep
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.ui.BaseDialogActivity
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.bean.ContactBean
import com.mellalia.synccontacts.bean.TaskStatusCacheBean
import com.mellalia.synccontacts.util.doCheckPermission

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *@description:检查用户同步状态，必要时进入联系人选择界面
 */
class CheckSyncingAtivity : BaseDialogActivity() {

    /**
     * Only one request is live at a time. Disposing it in onDestroy stops a late response from
     * calling showResult on a closed activity.
     */
    private var mDispose: Disposable? = null
    /**
     * Set once in dealIntent. Because a null value finishes the activity there, the later `!!`
     * uses rely on dealIntent having run first.
     */
    private var mRemindParentItem: RemindPeople? = null

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_check_sync_contact
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
        dealIntent(getIntent())
    }

    override fun onDestroy() {
        super.onDestroy()
        mDispose?.dispose()
    }

    fun dealIntent(intent: Intent) {
        mRemindParentItem = intent.getParcelableExtra(ScConfig.DATA)
        // With no person there is no uid to query, so the screen closes without a message.
        if(mRemindParentItem == null){
            finish()
            return
        }
        _logd("info:${mRemindParentItem}", TAG)
        checkSyncStatus()
    }

    fun checkSyncStatus() {
        findViewById<TextView>(R.id.mLoadingTv).text = "正在检测同步状态..."
        // Cancels any earlier check so that two responses cannot both start screens.
        mDispose?.dispose()
        // The uid is sent as a string. The result is observed on the main thread because every
        // branch touches views, shows toasts or starts activities.
        mDispose = _apiService(SyncContactService::class.java)
                .newVersionGetContactsByFamilyId(mRemindParentItem!!.uid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rep ->
                    if (rep.isSuccessful) {
                        showResult(rep.entry)
                    } else {
                        // A response that arrives but is not successful gets its own message,
                        // apart from network failures.
                        finishAndTip("检查同步请求失败，稍后再试试吧")
                    }
                }, { e ->
                    _loge("http error", "ContactSyncStatusLoader", e)
                    finishAndTip("网络请求失败，请检查网络后重试")
                })
    }

    fun showResult(rep: SyncContactResultRep?) {
        _logd("showResult  $rep ", TAG)
        // A null result or any nonzero flag counts as "not synced yet". Only flags 1 and 3 can
        // take the status-list branch inside.
        if ((null == rep || rep.flag !=0) ) {
            if(rep!=null && (rep.flag==1 || rep.flag== 3)){
                // For example, flag 3 with taskId 42 and no cached entry writes an entry with
                // hasRead 1 and shows the status once. The next check finds hasRead == 1 and falls
                // through to contact selection.
                val bean = NotifyStatusCache.find(rep.taskId.toString())
                if(bean== null || bean.hasRead != 1){
                    val searchbean = TaskStatusCacheBean()
                    searchbean.taskId = rep.taskId
                    searchbean.status = rep.flag
                    searchbean.saveTime = System.currentTimeMillis()
                    searchbean.hasRead = 1
                    searchbean.hasUpload = false
                    NotifyStatusCache.update(searchbean)
                    NotifyStatusCache.uploadStatus()
                    ShowSyncStatusActivity.showStatusList(this@CheckSyncingAtivity, arrayListOf(rep))
                    finish()
                    return
                }
            }

            // The person is stored in SendDataCache before the permission check and contact
            // selection.
            SendDataCache.saveParent(mRemindParentItem!!)
            openSelectContactActivity()
            return
        }
        // Flag 0 promises existing sync data, so a missing userRelation or an empty contacts list
        // is treated as a server fault.
        if(null == rep.userRelation || rep.contacts.isNullOrEmpty()){
            finishAndTip("服务器数据异常，稍后再试试吧")
            return
        }
        try {
            var testList = ArrayList<ContactBean>()
            rep.contacts?.forEach {
                var contact = ContactBean()

                // A ContactBean gets id, name and phone only when both phone and name are
                // non-empty. Otherwise a default bean is still added to the list.
                if (!TextUtils.isEmpty(it.contactsPhone) && !TextUtils.isEmpty(it.contactsName)) {
                    contact.id = it.id.toString()
                    contact.name = it.contactsName!!
                    contact.phones = arrayListOf(it.contactsPhone!!)
                }
                testList.add(contact)
            }
            // The status list receives the whole response, not the mapped contacts.
            ShowSyncStatusActivity.showStatusList(this@CheckSyncingAtivity, arrayListOf(rep))
        }catch (e:Exception){
            e.printStackTrace()
            _loge("错误：","aaa", e)
        }
        finish()
    }

    /**
     * Shows the toast before finishing, so the message stays visible after this dialog-style
     * screen closes.
     */
    fun finishAndTip(text: String) {
        showToast(text)
        finish()
    }

    private fun openSelectContactActivity() {

        // The granted callback acts only if READ_CONTACTS is in the allowed list. A denial leads
        // to the explanation dialog.
        doCheckPermission(this, arrayOf(Manifest.permission.READ_CONTACTS), { allowedPermintted ->
            if (allowedPermintted != null && allowedPermintted.contains(Manifest.permission.READ_CONTACTS)) {
                startActivity(Intent(getActivity(), SelectContactActivity::class.java))
                finish()
            }
        }, { deniedPermintted -> showNoPermissionTip() })
    }

    /**
     * Manual entry is the fallback when the user declines to grant the contacts permission.
     */
    private fun openInputContactActivity() {
        startActivity(Intent(getActivity(), InputContactActivity::class.java))
        finish()
    }


    /**
     * The negative button goes to manual entry. The positive button acts only while the permission
     * is still missing.
     */
    fun showNoPermissionTip() {
        AlertDialog.Builder(this).setTitle("提示").setMessage("没有读取联系人权限哦").
                setNegativeButton("取消") { dialog, which -> openInputContactActivity() }.
                setPositiveButton("去开启") { dialog, which ->
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                        // A false rationale after a denial means the system will not show the
                        // prompt again, so the app's settings page is opened instead of asking
                        // again.
                        if (!shouldShow) {
                            try {
                                showToast(R.string.no_permissions_alert)

                                // Opens this app's own details page, built from a package: URI
                                // with getPackageName().
                                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", getPackageName(), null)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.setData(uri)
                                startActivity(intent)
                                finish()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                _loge("错误：","aaa", e)
                                _logd("打开权限设置界面失败", TAG)
                                showToast("请到应用设置权限界面开启权限")
                                finish()
                            }
                        } else {
                            openSelectContactActivity()
                        }
                    }
                }
                .show()
    }

}
