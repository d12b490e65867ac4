/*
 * Walks through a queue of contact-sync tasks from the intent one at a time: it asks to write,
 * writes the task's contacts into the device address book, shows the result and, if chosen, a
 * contact list, then moves on to the next index. showData(position) starts each round by hiding
 * all panels and showing the prompt. The prompt's callback calls startWrite, the WriteHelper codes
 * call showResult, and the result callback opens DetailView or calls finishAndShowNext, which may
 * report a status and then calls showData(position + 1). mSelectTask and mSelectPosition are
 * shared by the inner view classes, and checkResumePermission lets onResume restart a write after
 * a trip to system settings.
 */
package com.mellalia.synccontacts.ui.activity.receiver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.ContactTask
import com.mellalia.basiclibrary.api.bean.PhoneData
import com.mellalia.basiclibrary.api.req.MsgSwitchReq
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.ui.BaseDialogActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.ui.view.AnimButton
import com.mellalia.basiclibrary.ui.view.ToolView
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.ListUtils
import com.mellalia.basiclibrary.widget.selectindex.decoration.DividerItemDecoration
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.SyncContactsLib
import com.mellalia.synccontacts.bean.TaskStatusCacheBean
import com.mellalia.synccontacts.util.ContactUtil
import com.mellalia.synccontacts.util.IntentUtil
import com.mellalia.synccontacts.util.PermissionCheckExt
import com.mellalia.synccontacts.util.doCheckPermission
import com.mellalia.synccontacts.util.xiaoda.X1XiaoDaSupport

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WriteContactActivity : BaseDialogActivity() {

    /**
     * Values repeat across groups (WRITE_SUCCESS and CODE_AUTO_WRITE are both 1, RESULT_CLOSE and
     * DETAIL_CLOSE are both 0), so a value only has meaning inside the callback that receives it.
     */
    private object CallBackCode {
        /**
         * 开始写入了
         */
        const val WRITE_START = 0

        /**
         *写入成功
         */
        const val WRITE_SUCCESS = 1

        /**
         *写入失败
         */
        const val WRITE_FAILED = -1

        /**
         *写入过程中权限休息被取消
         */
        const val WRITE_PERMISSION_CANCEL = -2

        /**
         * 自动开启写入
         */
        const val CODE_AUTO_WRITE = 1

        /**
         * 用户点击确定写入按钮
         */
        const val CODE_USER_CONFIRM = 2

        /**
         * 用户意图取消写入
         */
        const val CODE_USER_CANCEL = 3


        /**
         * 同步结果界面通知外面直接关闭
         */
        const val RESULT_CLOSE = 0

        /**
         * 同步结果界面通知外面显示同步联系人详情
         */
        const val RESULT_SHOW_DETAIL = 1

        /**
         * 同步结果界面通知外面处理关闭
         */
        const val RESULT_FAILED_CLOSE = 2

        /**
         * Same value as RESULT_CLOSE, which is why showResult's callback handles both in one
         * branch.
         */
        const val DETAIL_CLOSE = 0
    }

    /**
     * Task queue. It is set in onCreate and extended by onNewIntent, and showData indexes it with
     * !!, so showData must not run before onCreate has filled it.
     */
    private var mDataList: ArrayList<ContactTask>? = null
    /**
     * Current task and its index. The inner views read the name and contactsList from it, and
     * every step forward uses mSelectPosition + 1.
     */
    private var mSelectTask: ContactTask? = null
    private var mSelectPosition = 0
    private var mRequestWriteView: RequestWriteView? = null
    private var mWriteView: WriteView? = null
    private var mDetailView: DetailView? = null
    /**
     * Holds its own Disposable for the background write, separate from the activity's mDisposable.
     */
    private var mWriteHelper: WriteHelper? = null
    /**
     * Set just before opening the system settings page and cleared when the next prompt is shown.
     * The next onResume clears it and restarts the write once.
     */
    private var checkResumePermission = false
    /**
     * Holds only the message-switch request started by closeSyncNotifyMessage.
     */
    private var mDisposable: Disposable? = null//api请求
    override fun getLayoutId(): Int {
        return R.layout.sc_activity_show_sync_contact
    }
    /**
     * When the task list is empty, the activity finishes before any panel helper is created, so
     * the later ?. calls on them do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //铺满整个界面
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mDataList = intent?.getParcelableArrayListExtra(ScConfig.DATA)
        if (ListUtils.isEmpty(mDataList)) {
            finish()
            return
        }

        // init must run before show: DetailView.init creates the lateinit adapter, and
        // RequestWriteView.init wires the checkbox row once.
        mDetailView = DetailView().apply {
            init()
        }
        mRequestWriteView = RequestWriteView().apply {
            init()
        }
        mWriteHelper = WriteHelper()
        mWriteView = WriteView()
        // The first round always starts at index 0.
        showData(0)
    }
    /**
     * New tasks are appended behind the existing ones instead of replacing them, so they are shown
     * once the current round moves past its end. The panel on screen is not changed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val tasks = intent?.getParcelableArrayListExtra<ContactTask>(ScConfig.DATA)
        if (!ListUtils.isEmpty(tasks)) {
            tasks?.forEach {
                mDataList?.add(it)
            }
        }
    }
    /**
     * Clearing the flag before startWrite means a return from settings restarts the write only
     * once.
     */
    override fun onResume() {
        super.onResume()
        if (checkResumePermission) {
            checkResumePermission = false
            startWrite()
        }
    }
    /**
     * Left empty so the back key does nothing; the activity closes only through its own buttons or
     * finish calls.
     */
    override fun onBackPressed() {
    }
    /**
     * Disposing both jobs stops their subscribers from touching views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
        mWriteHelper?.destroy()
    }
    /**
     * When ListUtils.get gives no task for the position, the activity finishes. This is how the
     * run ends after finishAndShowNext steps past the last task.
     */
    fun showData(position: Int) {
        val task = ListUtils.get(mDataList!!, position)
        if (task == null) {
            finish()
            return
        }
        this.mSelectTask = task
        this.mSelectPosition = position
        // Every panel is hidden first, so only the new task's prompt remains visible.
        mDetailView?.hide()
        mRequestWriteView?.hide()
        mWriteView?.hide()
        mWriteHelper?.hideView()
        // Auto-write and user confirm both start the write. Cancel reports a failure with code 1
        // and moves to the next task.
        mRequestWriteView?.show {
            mRequestWriteView?.hide()
            when (it) {
                CallBackCode.CODE_AUTO_WRITE, CallBackCode.CODE_USER_CONFIRM -> {
                    startWrite()
                }
                CallBackCode.CODE_USER_CANCEL -> {
                    finishAndShowNext(mSelectPosition + 1, false, 1, true)
                }
            }
        }
    }
    /**
     * 上报同步结果
     */
    fun uploadStatus(status: Boolean, code: Int) {
        // Nothing happens without a current task id. An existing cache entry is updated in place;
        // otherwise a new one is built. Both paths set status 3 on success or 1 on failure, set
        // hasUpload to false and store the code. The entry is then saved and an upload is
        // triggered. For example, WRITE_SUCCESS gives status 3 with errorCode 4.
        mSelectTask?.id?.let { TasksId ->
            var taskStatueCace = ReceiverStatusCache.find(TasksId)
            if (taskStatueCace != null) {
                // Marks the entry as not yet uploaded, even if it was uploaded before.
                taskStatueCace?.hasUpload = false
                if (status) {
                    taskStatueCace.status = 3
                } else {
                    taskStatueCace.status = 1//失败了
                }
                taskStatueCace?.errorCode = code
            } else {
                // A new entry gets the id as a Long and the current time as its save time.
                taskStatueCace = TaskStatusCacheBean()
                taskStatueCace.taskId = TasksId.toLong()
                taskStatueCace.saveTime = System.currentTimeMillis()
                if (status) {
                    taskStatueCace.status = 3
                } else {
                    taskStatueCace.status = 1//失败了
                }
                taskStatueCace.hasUpload = false
                taskStatueCace.errorCode = code
            }
            //保存任务状态
            ReceiverStatusCache.update(taskStatueCace)
            ReceiverStatusCache.uploadStatus()
        }
    }
    /**
     * The permission tip is hidden on every code. WRITE_START shows the loading panel. Success
     * reports (true, 4) and failure reports (false, 3) before the result panel opens. A permission
     * cancel reports (false, 2) and skips to the next task.
     */
    private fun startWrite() {
        mWriteHelper?.startWriter {
            mWriteHelper?.hideView()
            when (it) {
                CallBackCode.WRITE_PERMISSION_CANCEL -> {
                    finishAndShowNext(mSelectPosition + 1, false, 2, true)
                }
                CallBackCode.WRITE_START -> {
                    showResult(true, true)
                }
                CallBackCode.WRITE_SUCCESS -> {
                    uploadStatus(true, 4)
                    //写入成功了
                    showResult(false, true)
                }
                CallBackCode.WRITE_FAILED -> {
                    uploadStatus(false, 3)
                    showResult(false, false)
                }
            }
        }
    }
    /**
     * When loading is true, writeSuccess is ignored and only the spinner is shown.
     */
    private fun showResult(loading: Boolean, writeSuccess: Boolean) {
        if (loading) {
            mWriteView?.showLoading()
        } else {
            // No branch reports a status here: startWrite has already reported the outcome before
            // this panel opened.
            val callBack = { callbackCode: Int ->
                mWriteView?.hide()
                when (callbackCode) {
                    CallBackCode.RESULT_SHOW_DETAIL -> showDetail(true, 0)
                    CallBackCode.DETAIL_CLOSE, CallBackCode.RESULT_CLOSE -> {
                        finishAndShowNext(mSelectPosition + 1, true)
                    }
                    CallBackCode.RESULT_FAILED_CLOSE -> {
                        finishAndShowNext(mSelectPosition + 1, true)
                    }

                }
            }
            mWriteView?.showWriteResultView(writeSuccess, callBack)
        }
    }

    /**
     * code must not be null when upload is true, or code!! throws. For example,
     * finishAndShowNext(3, false, 2, true) reports failure code 2 for the current task and then
     * shows index 3.
     */
    private fun finishAndShowNext(position: Int, success: Boolean, code: Int? = null, upload: Boolean? = null) {
        if (upload == true) {
            uploadStatus(success, code!!)
        }
        showData(position)
    }
    /**
     * 展示同步联系人详情
     */
    private fun showDetail(success: Boolean, code: Int) {
        mDetailView?.show {
            finishAndShowNext(mSelectPosition + 1, success)
        }
    }

    /**
     * 请求权限样式
     */
    inner class RequestWriteView {
        /**
         * The whole row toggles the checkbox by hand and stores the opposite in needAskWrite:
         * checked means "don't ask again".
         */
        fun init() {
            findViewById<LinearLayout>(R.id.sct_mNotAskAgainBt).setOnClickListener {
                val checkBox = findViewById<CheckBox>(R.id.sct_mAskCb)
                checkBox.apply {
                    if (this.isChecked) {
                        this.isChecked = false
                        SyncContactsLib.setNeedAskWrite(true)
                    } else {
                        this.isChecked = true
                        SyncContactsLib.setNeedAskWrite(false)
                    }
                }
            }
        }
        /**
         * If both contact permissions are already granted and asking is turned off, the prompt is
         * skipped and CODE_AUTO_WRITE fires at once. Otherwise the prompt shows the task's name
         * and the checkbox reflects the stored setting.
         */
        fun show(callBack: (Int) -> Unit) {
            findViewById<FrameLayout>(R.id.sct_mSyncContactTipView).visibility = View.VISIBLE
            // Any earlier settings trip is forgotten once a new prompt is reached.
            checkResumePermission = false
            val needAskWrite = SyncContactsLib.isNeedAskWrite()
            if (PermissionCheckExt.hasPermission(this@WriteContactActivity, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS) && !needAskWrite) {
                findViewById<FrameLayout>(R.id.sct_mSyncContactTipView).visibility = View.GONE
                callBack(CallBackCode.CODE_AUTO_WRITE)
            } else {
                findViewById<FrameLayout>(R.id.sct_mSyncContactTipView).visibility = View.VISIBLE
                findViewById<CheckBox>(R.id.sct_mAskCb).isChecked = !needAskWrite
                findViewById<TextView>(R.id.sct_mTipTitleTv).text = String.format("%s请求为您同步联系人", mSelectTask?.name ?: "")
                // The listeners are set again on every show, so each click reaches the callback of
                // the current task.
                findViewById<AnimButton>(R.id.sct_mTipCancelBt).setOnClickListener {
                    // With "don't ask again" checked, cancel turns sync notices off on the server
                    // instead of only skipping this task.
                    if (findViewById<CheckBox>(R.id.sct_mAskCb).isChecked) {
                        closeSyncNotifyMessage()
                    } else {
                        callBack(CallBackCode.CODE_USER_CANCEL)
                    }
                }
                findViewById<AnimButton>(R.id.sct_mTipOkBt).setOnClickListener {
                    callBack(CallBackCode.CODE_USER_CONFIRM)
                }
            }
        }
        fun hide() {
            findViewById<FrameLayout>(R.id.sct_mSyncContactTipView).visibility = View.GONE
        }

        /**
         * On success it reports failure code 1 for the current task, records the switch as off and
         * finishes the whole activity, including any queued tasks. On a refused or failed request
         * the prompt stays open so the user can try again.
         */
        private fun closeSyncNotifyMessage() {
            showLoading("正在关闭同步联系人消息")
            val loginResp = AccountUtil.getLoginInfo()
            // With no login info the request goes out with uid -1. syncNotice = 0 turns the switch off.
            val syncContactOpenReq = MsgSwitchReq(uid = loginResp?.uid ?: -1, syncNotice = 0)
            mDisposable = _apiService(SyncContactService::class.java).updateMsgSwitchState(
                    syncContactOpenReq
            ).subscribeOn(
                    Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        dismissLoading()
                        if (it.isSuccessful) {
                            uploadStatus(false, 1)
                            AccountUtil.Notify.setSyncContactOpen(false)
                            ToastUtil.showShort("同步联系人消息已关闭")
                            finish()
                        } else {
                            showToast("消息关闭失败了，请稍后再试试吧")
                        }
                    }, {
                        it.printStackTrace()
                        dismissLoading()
                        showToast("消息关闭失败了，请稍后再试试吧")
                    })
        }
    }

    /**
     * 写入联系人到通讯录
     */
    inner class WriteHelper {
        /**
         * Separate from the activity's mDisposable, which holds the switch request.
         */
        private var mDisposable: Disposable? = null
        /**
         * The write starts only when the granted list holds both READ_CONTACTS and WRITE_CONTACTS.
         * A denial opens the custom guide panel instead of finishing.
         */
        fun startWriter(callBack: (Int) -> Unit) {
            //先判断权限
            doCheckPermission(this@WriteContactActivity, arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), accept = { list ->
                if (list != null && list.contains(Manifest.permission.READ_CONTACTS) && list.contains(Manifest.permission.WRITE_CONTACTS)) {
                    //写入联系人
                    writeSelectContacts(callBack)

                }
            }, denied = { list ->
                //这里已经需要二次引导自行打开，所以，这里应该显示自定义引导界面
                showPermissionTip(callBack)

            })

        }

        fun destroy() {
            mDisposable?.dispose()
        }

        /**
         * WRITE_START goes out first so the loading panel shows. Any earlier job is disposed so
         * only one write runs at a time. The loop runs on the io scheduler, and the result comes
         * back on the main thread. An exception in any contact ends the whole job with
         * WRITE_FAILED; this code does not undo contacts already written. A null contactsList
         * writes nothing but still reports WRITE_SUCCESS.
         */
        fun writeSelectContacts(callBack: (Int) -> Unit) {
            //正在写入联系人
            callBack.invoke(CallBackCode.WRITE_START)
            mDisposable?.dispose()
            mDisposable = Observable.just(1).map {
                mSelectTask?.contactsList?.forEach {
                    //保存到通讯录
                    _logd("开始写入：=== $it", TAG)
                    // Without an application context, only this contact is skipped; the loop
                    // continues.
                    val app = AppConst.application ?: return@forEach
                    val phones = ContactUtil.insertOrUpdateData(app, it)
                    _logd("写入完成：=== $it" + "--$phones", TAG)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                _logd("写入联系人完成", TAG)
                callBack.invoke(CallBackCode.WRITE_SUCCESS)
            }, {
                _loge("写入联系人失败", TAG, it)
                callBack.invoke(CallBackCode.WRITE_FAILED)

            })

        }

        /**
         * Called at the start of every showData and on every write callback, so the guide never
         * stays over a later panel.
         */
        fun hideView() {
            findViewById<LinearLayout>(R.id.mSyncContactPermissionView).visibility = View.GONE

        }


        /**
         * 自定义权限二次引导界面
         */
        fun showPermissionTip(callBack: (Int) -> Unit) {
            findViewById<LinearLayout>(R.id.mSyncContactPermissionView).visibility = View.VISIBLE
            findViewById<AnimButton>(R.id.mPermissionCancelBt).setOnClickListener {
                callBack.invoke(CallBackCode.WRITE_PERMISSION_CANCEL)
            }
            findViewById<AnimButton>(R.id.mPermissionOkBt).setOnClickListener {
                val readPermission: Int = ContextCompat.checkSelfPermission(this@WriteContactActivity, Manifest.permission.READ_CONTACTS)
                val writePermission: Int = ContextCompat.checkSelfPermission(this@WriteContactActivity, Manifest.permission.WRITE_CONTACTS)
                if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                    //已经有权限了
                    writeSelectContacts(callBack)
                    return@setOnClickListener
                }
                //权限被禁用了
                val isGoActivity = !ActivityCompat.shouldShowRequestPermissionRationale(this@WriteContactActivity, Manifest.permission.READ_CONTACTS) || !ActivityCompat.shouldShowRequestPermissionRationale(this@WriteContactActivity, Manifest.permission.WRITE_CONTACTS)
                if (isGoActivity) {
                    _logd("权限请求已经被禁止", TAG)
                    // This is set before startActivity, so it stays set even when opening settings
                    // fails, and the next onResume still retries the write.
                    checkResumePermission = true
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri: Uri = Uri.fromParts("package", packageName, null)
                        // Needed to start the settings page in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setData(uri)
                        startActivity(intent);
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _loge("错误：", "aaa", e)
                        _logd("打开权限设置界面失败", TAG)
                        showToast("请到应用设置权限界面开启权限")
                    }
                } else {
                    //尝试请求权限?
                    startWriter(callBack)
                }
            }

        }
    }

    /**
     * @description  写入中,写入完成
     */
    inner class WriteView {
        /**
         * 展示加载弹框
         */
        fun showLoading() {
            // The loading and result layouts share one container, so only one of them is shown at
            // a time.
            findViewById<FrameLayout>(R.id.mSyncContactWriteingView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mLoadingView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mResultLayout).visibility = View.GONE
            findViewById<TextView>(R.id.mLoadingTv).text = "正在写入联系人\n请不要退出..."
        }

        /**
         * 展示执行完成结果
         */
        fun showWriteResultView(writeSuccess: Boolean, callBack: (Int) -> Unit) {
            // On success, if X1XiaoDaSupport.showSyncData returns true for the task, the panel
            // closes at once with RESULT_CLOSE. Otherwise the header shows the name and count; for
            // example, a task with 5 contacts reads "…为您同步了5个联系人", with "您的亲友" used when there is
            // no name. On failure the cancel button's text is not set, so it keeps whatever it
            // held before. On both paths the OK button asks for the detail list.
            findViewById<FrameLayout>(R.id.mSyncContactWriteingView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mLoadingView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mResultLayout).visibility = View.VISIBLE

            if (writeSuccess) {

                if(mSelectTask!=null&&X1XiaoDaSupport.showSyncData(mSelectTask!!)){
                    callBack.invoke(CallBackCode.RESULT_CLOSE)
                    return
                }
                val contactNum = mSelectTask?.contactsList?.size ?: 0
                val userName = mSelectTask?.name ?: "您的亲友"
                findViewById<TextView>(R.id.mWriteTv).text = String.format("%s为您同步了%s个联系人", userName, contactNum.toString())

                findViewById<AnimButton>(R.id.mWriteCancelBt).text = "关闭"
                findViewById<AnimButton>(R.id.mWriteOkBt).text = "查看联系人"
                findViewById<AnimButton>(R.id.mWriteCancelBt).setOnClickListener {

                    callBack.invoke(CallBackCode.RESULT_CLOSE)
                }
                findViewById<AnimButton>(R.id.mWriteOkBt).setOnClickListener {
                    _logd("显示联系人详情", TAG)
                    callBack.invoke(CallBackCode.RESULT_SHOW_DETAIL)
                }
            } else {
                val msg = "抱歉，写入失败了，您可以查看详情手动添加。"
                findViewById<TextView>(R.id.mWriteTv).text = msg
                findViewById<AnimButton>(R.id.mWriteCancelBt).setOnClickListener {
                    callBack.invoke(CallBackCode.RESULT_CLOSE)
                }
                findViewById<AnimButton>(R.id.mWriteOkBt).text = "查看详情"
                findViewById<AnimButton>(R.id.mWriteOkBt).setOnClickListener {
                    _logd("显示联系人详情", TAG)
                    callBack.invoke(CallBackCode.RESULT_SHOW_DETAIL)
                }
            }
        }

        /**
         *隐藏view
         */
        fun hide() {
            // Hides only the outer container; the next showLoading or showWriteResultView picks
            // which inner layout is visible.
            findViewById<FrameLayout>(R.id.mSyncContactWriteingView).visibility = View.GONE
        }

    }

    /**
     * Full-screen list of the current task's contacts. init runs once in onCreate; show fills the
     * list again for each task.
     */
    inner class DetailView {
        /**
         * lateinit: calling show before init throws.
         */
        private lateinit var mAdapter: BaseQuickAdapter<PhoneData, BaseViewHolder>
        fun init() {
            // Each row shows one PhoneData's contactsName and contactsPhone.
            mAdapter = object : BaseQuickAdapter<PhoneData, BaseViewHolder>(R.layout.sc_item_list_contact_select_show) {
                override fun convert(holder: BaseViewHolder, item: PhoneData) {
                    holder.setText(R.id.mNameTv, item.contactsName)
                    holder.setText(R.id.mPhoneTv, item.contactsPhone)
                }
            }
            findViewById<RecyclerView>(R.id.mContactRv).layoutManager = LinearLayoutManager(this@WriteContactActivity)
            // 分割线配置
            findViewById<RecyclerView>(R.id.mContactRv).addItemDecoration(
                    DividerItemDecoration(
                            getActivity(), DividerItemDecoration.Theme().apply {
                        this.colorRes = R.color.color_DDDDDD
                        this.marginLeft = R.dimen.SIZE_15
                        this.marginRight = R.dimen.SIZE_15
                    }), 0)
            findViewById<RecyclerView>(R.id.mContactRv).adapter = mAdapter

            //顶部工具栏
            findViewById<ToolView>(R.id.sd_mToolView).setTitle("同步联系人")
            // Menu slot 1 becomes the back icon, and show attaches its close handler to that same
            // slot.
            findViewById<ToolView>(R.id.sd_mToolView).setMenuImage(1, R.drawable.ic_back)
            findViewById<ToolView>(R.id.sd_mToolView).showMenu(1, true)


        }


        /**
         * The header repeats the result text. The list gets a fresh mutable copy of contactsList.
         * The OK button, menu slot 1 and the title text all send DETAIL_CLOSE. The open-contacts
         * button launches the contacts app without closing the panel.
         */
        fun show(callBack: (Int) -> Unit) {
            findViewById<LinearLayout>(R.id.sd_mDataDetailView).visibility = View.VISIBLE

            val contactNum = mSelectTask?.contactsList?.size ?: 0
            val userName = mSelectTask?.name ?: "您的亲友"
            findViewById<TextView>(R.id.sd_mTopTv).text = String.format("%s为您同步了%s个联系人", userName, contactNum.toString())
            mAdapter.setNewInstance(mSelectTask?.contactsList?.toMutableList())
            findViewById<AnimButton>(R.id.sd_mOkBt).setOnClickListener {
                callBack.invoke(CallBackCode.DETAIL_CLOSE)
            }
            findViewById<ToolView>(R.id.sd_mToolView).setMenuClickListener(1) {
                callBack.invoke(CallBackCode.DETAIL_CLOSE)
            }
            findViewById<ToolView>(R.id.sd_mToolView).getTitleTv().setOnClickListener { callBack(CallBackCode.DETAIL_CLOSE) }
            findViewById<AnimButton>(R.id.sd_mOpenContactBt).setOnClickListener {
                IntentUtil.openContactApp(getActivity())
            }

            setDimen(0)
        }

        /**
         * Called by showData before each new task, so the list of one task never shows under the
         * next.
         */
        fun hide() {
            findViewById<LinearLayout>(R.id.sd_mDataDetailView).visibility = View.GONE
        }

    }


}
