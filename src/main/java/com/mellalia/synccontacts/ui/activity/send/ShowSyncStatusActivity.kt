/*
 * Shows the outcome of sending contacts to another user: a contact list plus a header whose texts,
 * colors and retry button depend on a status flag (0 syncing, 1 failed, 3 succeeded). The "code"
 * extra picks the mode. Cache mode shows one list and recipient from SendDataCache. List mode
 * walks a parcelable list of SyncContactResultRep one entry at a time. mCurrentPosition is the
 * shared cursor: showMutiData moves it, showCurrent records the entry's read state in
 * NotifyStatusCache and renders it, and closing or a successful retry moves to the next entry. The
 * screen finishes once the cursor passes the end.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.SyncContactService
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.api.bean.SyncContactResultRep
import com.mellalia.basiclibrary.api.bean.UploadSyncData
import com.mellalia.basiclibrary.eventmsg.LifeDestroyMsg
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.ui.BaseUiActivity
import com.mellalia.basiclibrary.util.ListUtils
import com.mellalia.basiclibrary.util._createAdapter
import com.mellalia.basiclibrary.widget.selectindex.decoration.DividerItemDecoration
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.SyncContactsLib
import com.mellalia.synccontacts.bean.ContactBean
import com.mellalia.synccontacts.bean.TaskStatusCacheBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * 同步状态UI展示
 */
class ShowSyncStatusActivity : BaseUiActivity() {


    /**
     * Holds the retry upload subscription so onDestroy can dispose it; each retry overwrites the
     * previous reference.
     */
    private var mDispose: Disposable? = null

    /**
     * Assigned in initListView, which onCreate calls before any refreshView, so every later use
     * finds it initialized.
     */
    private lateinit var mAdapter: BaseQuickAdapter<ContactBean, BaseViewHolder>

    /**
     * Both flags are read inside the adapter's bind lambda, so a change only shows after the rows
     * are rebound, which showSuccess triggers.
     */
    private var mShowStatus: Boolean = false //是否展示成功失败的图标
    private var mSuccess: Boolean = false // 是否成功

    /**
     * Only filled in list mode; showMutiData and retryCurrent dereference it with !!. Cache mode
     * only reaches refreshView with status 0, which keeps the retry button hidden.
     */
    private var mDataList:ArrayList<SyncContactResultRep>? = null //数据集合
    /**
     * Index into mDataList of the entry on screen; it may move past the last index just before the
     * screen finishes.
     */
    private var mCurrentPosition: Int = 0 // 正在展示第几条

    /**
     * Stays -1 when the intent has no valid code; the close button compares it to
     * CODE_DATA_FROM_CACHE.
     */
    private var mStartCode = -1 // 从哪里启动的页面

    // Views of activity_upload_contact_status
    private val mTopTv1 get() = findViewById<TextView>(R.id.mTopTv1)
    /**
     * Each getter calls findViewById on every access instead of keeping a reference.
     */
    private val mTopTv2 get() = findViewById<TextView>(R.id.mTopTv2)
    private val mTopTv3 get() = findViewById<TextView>(R.id.mTopTv3)
    private val mRetryBt get() = findViewById<TextView>(R.id.mRetryBt)
    private val mCloseBt get() = findViewById<View>(R.id.mCloseBt)
    private val mContactRv get() = findViewById<RecyclerView>(R.id.mContactRv)

    /**
     * Values stored under the "code" extra and read back in onCreate.
     */
    companion object {
        //从缓存获取并展示
        const val CODE_DATA_FROM_CACHE = 1
        //从接收的数据集合中获取数据并展示
        const val CODE_DATA_FROM_LIST_DATA = 2

        // The same string is returned by getActivityTaskTag, so the LifeDestroyMsg posted in
        // startFromCache carries this screen's own tag.
        const val TAG_SHOW_SYNC_STATUS_DETAIL = "TAG_SHOW_SYNC_STATUS_DETAIL"

        // 从缓存获取信息
        fun startFromCache(context: Activity, finishOther: Boolean) {
            // The message is posted before the new instance is started, so only screens that
            // already exist can react to it.
            if (finishOther) {
                EventBus.getDefault().post(LifeDestroyMsg(TAG_SHOW_SYNC_STATUS_DETAIL))
            }
            val intent = Intent(context, ShowSyncStatusActivity::class.java)
            intent.putExtra("code", CODE_DATA_FROM_CACHE)
            context.startActivity(intent)
        }

        // 跳转到展示状态界面并带上数据列表
        fun showStatusList(
            context: Context,
            datas: ArrayList<SyncContactResultRep>
        ) {
            val intent = Intent(context, ShowSyncStatusActivity::class.java)
            intent.putExtra("code", CODE_DATA_FROM_LIST_DATA)
            // Read back in onCreate under the same "dataList" key with
            // getParcelableArrayListExtra.
            intent.putParcelableArrayListExtra("dataList", datas)
            // NEW_TASK lets a non-Activity Context start the screen; CLEAR_TOP reuses an existing
            // instance in the task and drops the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun setView() {
        addActionBar()
        super.setView()
    }

    private fun addActionBar() {
        addBaseUi().mActionBar.setTitle("同步联系人")
    }

    override fun getLayoutId(): Int = R.layout.activity_upload_contact_status

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListView()
        // A null intent or a missing extra yields -1, which falls into the else branch and closes
        // the screen.
        mStartCode = intent?.getIntExtra("code", -1) ?: -1
        when (mStartCode) {
            //从缓存获取
            CODE_DATA_FROM_CACHE -> {
                // If either cached value is null the screen closes; otherwise it shows the
                // "syncing" state (status 0) with no error code.
                val cacheContacts = SendDataCache.getContacts()
                val cacheParent = SendDataCache.getParent()
                if (cacheContacts == null || cacheParent == null) {
                    finish()
                    return
                }
                refreshView(cacheContacts, cacheParent, 0, null)
            }
            //从接收的数据集合中获取数据并展示
            CODE_DATA_FROM_LIST_DATA -> {

                // A null or empty list leaves nothing to show, so the screen closes instead of
                // rendering an empty page.
                val datas = intent.getParcelableArrayListExtra<SyncContactResultRep>("dataList")
                if (datas == null || datas.isEmpty()) {
                    finish()
                    return
                }
                mDataList = datas
                showMutiData(0)
            }
            //啥都没有，直接关闭界面
            else -> {
                finish()
            }
        }
    }

    /**
     * 展示同步的状态列表
     */
    @SuppressLint("SetTextI18n")
    private fun refreshView(
        contactList: MutableList<ContactBean>,
        parent: RemindPeople,
        status: Int,
        errorCode: Int?
    ) {
        _logd("refreshView 列表：$contactList",TAG)
        _logd("refreshView mParent:$parent",TAG)
        _logd("refreshView status:$status",TAG)
        // Replaces the rows first; the icon flags are updated by showSuccess at the end of each
        // status branch. A status other than 0, 1 or 3 changes neither the header nor the icons.
        mAdapter.setNewInstance(contactList)
        //隐藏重新同步按钮
        mRetryBt.visibility = View.GONE
        when (status) {
            //同步中的展示
            0 -> {
                mTopTv1.visibility = View.VISIBLE
                mTopTv2.visibility = View.VISIBLE
                mTopTv3.visibility = View.VISIBLE
                mTopTv1.text = "数据同步中"
                //显示逻辑 与 颜色
                mTopTv2.text = "数据正在同步至${parent.showName}，需要对方打开好儿女且已登录。"
                mTopTv2.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                mTopTv3.text = "提示:开启联系人权限路径方法：手机设置-应用-权限管理-好儿女-读取联系人/修改联系人"
                mTopTv3.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                //隐藏 成功与失败icon
                showSuccess(false, false)
            }
            //失败的展示
            1 -> {
                mTopTv1.visibility = View.VISIBLE
                mTopTv2.visibility = View.VISIBLE
                mTopTv3.visibility = View.VISIBLE
                mTopTv1.text = "同步失败"
                var reasonText = ""
                // Example: errorCode 1 or 2 gives the "refused" line, 5 gives the "timed out"
                // line, and any other value, including null, hides mTopTv2 and leaves reasonText
                // empty.
                when (errorCode) {
                    // 拒绝同步
                    1, 2 -> {
                        mTopTv2.text = "对方已拒绝"
                        reasonText = "${parent.showName}拒绝了你的同步联系人申请。\n"
                    }
                    // 未处理同步
                    5 -> {
                        mTopTv2.text = "对方超时未处理"
                        reasonText = "${parent.showName}超时未处理你的同步联系人请求。\n"
                    }
                    else -> {
                        mTopTv2.visibility = View.GONE
                    }
                }
                mTopTv2.setTextColor(ContextCompat.getColor(this, R.color.color_D83A0D))
                var permissionHint = ""
                // The permission hint is appended only for 2 and 5. So errorCode 2 shows the
                // refusal reason plus the hint, errorCode 1 shows the reason alone, and an unknown
                // code leaves mTopTv3 empty.
                if (errorCode == 2 || errorCode == 5) {
                    permissionHint = "，请确保对方在APP设置中开启了同步提醒并授权APP写入联系人权限。" +
                            "\n提示:开启联系人权限路径方法：手机设置-应用-权限管理-好儿女-读取联系人/修改联系人"
                }
                mTopTv3.text = reasonText + permissionHint
                mTopTv3.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                mRetryBt.visibility = View.VISIBLE
                //重新同步
                mRetryBt.text = "重新同步"
                // The listener is replaced on every refresh, so a click always retries whichever
                // entry is current.
                mRetryBt.setOnClickListener {
                    retryCurrent()
                }
                showSuccess(true, false)
            }
            //成功的展示
            3 -> {
                mTopTv1.visibility = View.VISIBLE
                mTopTv2.visibility = View.VISIBLE
                mTopTv3.visibility = View.GONE
                mTopTv1.text = "同步成功"
                // The count is the number of rows shown; for example, 4 converted contacts read
                // "同步了4个联系人".
                mTopTv2.text = "已向${parent.showName}同步了${contactList.size}个联系人。"
                mTopTv2.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                mTopTv3.text = "提示:开启联系人权限路径方法：手机设置-应用-权限管理-好儿女-读取联系人/修改联系人"
                mTopTv3.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                mRetryBt.visibility = View.VISIBLE
                //再次同步
                mRetryBt.text = "再次同步"
                mRetryBt.setOnClickListener {
                    // Rebuilds a RemindPeople from the parent's fields, passing null in the other
                    // positions and type as a string. It then closes this screen so the new sync
                    // flow replaces it.
                    SyncContactsLib.startSyncContactActivity(
                        this,
                        RemindPeople(
                            parent.id,
                            parent.uid,
                            null,
                            parent.type?.toString(),
                            null,
                            parent.remarkHeadPic,
                            parent.remarkName,
                            parent.remarkNameB,
                            null,
                            parent.phone,
                            null,
                            parent.name
                        )
                    )
                    finish()
                }
                showSuccess(true, true)
            }
        }
    }

    /**
     * 重新同步
     */
    private fun retryCurrent() {
        // A null result from ListUtils.get shows an error toast and hides the retry button instead
        // of sending.
        val currentData = ListUtils.get(mDataList!!, mCurrentPosition)
        if (currentData == null) {
            showToast("数据错误")
            mRetryBt.visibility = View.GONE
            return
        }
        showLoading("正在同步联系人")

        val data = UploadSyncData()
        // Sends a copy of the current entry's contacts to the uid of that entry's userRelation.
        data.contactsList = currentData.contacts?.toMutableList()
        data.uidB = currentData.userRelation?.uid.toString()
        // The upload runs on the io scheduler and the result is handled on the main thread, where
        // the toasts and view changes happen. Success moves to the next entry, which closes the
        // screen after the last one. Any failure keeps the position so the user can retry.
        mDispose =  _apiService(SyncContactService::class.java)
            .uploadContacts(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissLoading()
                if (it.isSuccessful) {
                    showToast("同步请求发送成功")
                    showMutiData(mCurrentPosition + 1)
                } else {
                    showToast("同步请求发送失败,请稍后再试")
                }
            }, {
                dismissLoading()
                showToast("同步请求发送失败,请稍后再试")
            })
    }

    /**
     * 展示是否显示 成功与失败图标
     */
    fun showSuccess(showStatus: Boolean, success: Boolean) {
        // Stores both flags, then notifies the whole list so every visible row rebinds with the
        // new icon state.
        mSuccess = success
        mShowStatus = showStatus
        mAdapter.notifyDataSetChanged()
    }

    fun initListView() {
        mContactRv.layoutManager = LinearLayoutManager(this)
        // The divider uses color_DDDDDD with SIZE_15 margins on both sides and is inserted at
        // decoration index 0.
        mContactRv.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.Theme().apply {
                colorRes = R.color.color_DDDDDD
                marginLeft = R.dimen.SIZE_15
                marginRight = R.dimen.SIZE_15
            }), 0
        )
        // Each row shows the name, or an empty string, and only the first phone number. The status
        // icon is visible only when mShowStatus is set, and mSuccess picks the success or failed
        // drawable.
        mAdapter = _createAdapter<ContactBean, BaseViewHolder>(R.layout.sc_item_list_contact_status) { helper, bean ->
            helper.setText(R.id.mItemTv, bean?.name ?: "")
                .setText(R.id.mPhoneTv, bean?.phones?.get(0) ?: "")
            helper.setVisible(R.id.mSuccessView, mShowStatus)
            if (mShowStatus) {
                helper.setImageResource(
                    R.id.mSuccessView,
                    if (mSuccess) R.drawable.sc_vec_sync_success else R.drawable.sc_vec_sync_failed
                )
            }
        }
        mContactRv.adapter = mAdapter

        // In cache mode there is only one result, so closing ends the screen. Otherwise it moves
        // to the next entry and finishes after the last.
        mCloseBt.setOnClickListener {
            if (mStartCode == CODE_DATA_FROM_CACHE) {
                finish()
            }  else {
                showMutiData(mCurrentPosition+1)
            }
        }
    }

    /**
     * 展示某一个SyncContactResultRep
     */
    private fun showMutiData(position: Int) {
        // The position is stored before the lookup; a null lookup, such as past the end, closes
        // the screen.
        mCurrentPosition = position
        val currentData = ListUtils.get(mDataList!!, mCurrentPosition)
        if (currentData == null) {
            finish()
            return
        }
        showCurrent(currentData)
    }

    /**
     * 展示SyncContactResultRep
     */
    private fun showCurrent(current: SyncContactResultRep) {
        _logd("showCurrent:$current", TAG)
        // An entry without userRelation is skipped by recursing to the next position. A run of
        // such entries recurses once per entry until a usable one or the end is reached.
        if (current.userRelation == null) {
            _logd("userRelation is null", TAG)
            showMutiData(mCurrentPosition + 1)
            return
        }
        // The read state is recorded before rendering, so it is stored even for entries the user
        // only passes through with close.
        uploadHasRead(current)
        val contacts = ArrayList<ContactBean>()
        current.contacts?.forEach {
            val bean = ContactBean()
            bean.name = it.contactsName
            // Each contact becomes one ContactBean with a single phone; a null phone becomes an
            // empty string.
            bean.phones = mutableListOf(it.contactsPhone ?: "")
            contacts.add(bean)
        }
        refreshView(contacts, current.userRelation!!, current.flag, current.errorCode)
    }

    /**
     * 上传已读
     */
    private fun uploadHasRead(data: SyncContactResultRep) {
        // Flags 3 (success) and 1 (failure) are stored. An existing cache entry is removed and
        // re-added with the new status, or a new entry is created. Either way hasRead is set to 1
        // and hasUpload reset to false. Any other flag removes the entry, and uploadStatus runs in
        // both cases.
        if (
            data.flag == 3
            || data.flag == 1
        ) {
            var find = NotifyStatusCache.find(data.taskId.toString())
            if (find != null) {
                NotifyStatusCache.remove(data.taskId.toString())
                find.status = data.flag
                find.hasUpload = false
            } else {
                find = TaskStatusCacheBean().apply {
                    taskId = data.taskId
                    hasUpload = false
                    saveTime = System.currentTimeMillis()
                    status = data.flag
                }
            }
            find.hasRead = 1
            NotifyStatusCache.update(find)
        } else {
            NotifyStatusCache.remove(data.taskId.toString())
        }
        NotifyStatusCache.uploadStatus()
    }

    override fun getActivityTaskTag(): String {
        return TAG_SHOW_SYNC_STATUS_DETAIL
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the retry subscription means a pending upload result is not delivered to this
        // destroyed screen.
        mDispose?.dispose()
    }


}
