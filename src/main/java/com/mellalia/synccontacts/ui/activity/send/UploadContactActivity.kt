/*
 * Shows the contacts and the target person handed over through SendDataCache, then uploads them as
 * one sync request and reacts to the result. onCreate gets the view model and the cached data, and
 * closes at once if either cached value is missing. Only after that does refreshView build the
 * list, show the person's name, wire the confirm button and observe the upload result. Pressing
 * the button shows a loading dialog and passes a request to UploadContactVm. The observer
 * dismisses that dialog and, on success, posts a LifeDestroyMsg, opens the status screen and
 * finishes.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.bean.ContactData
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.api.bean.UploadSyncData
import com.mellalia.basiclibrary.eventmsg.LifeDestroyMsg
import com.mellalia.basiclibrary.ui.BaseUiActivity
import com.mellalia.basiclibrary.ui.view.AnimButton
import com.mellalia.basiclibrary.util._createAdapter
import com.mellalia.basiclibrary.widget.selectindex.decoration.DividerItemDecoration
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.bean.ContactBean
import com.mellalia.synccontacts.helper.UploadContactVm

import org.greenrobot.eventbus.EventBus

/**
 * 上传通讯录
 */
class UploadContactActivity: BaseUiActivity() {
    lateinit var mParent: RemindPeople
    lateinit var mContact: MutableList<ContactBean>
    override fun setView() {
        initActionBar()
        super.setView()
    }

    lateinit var mUploadContactVm: UploadContactVm
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUploadContactVm = ViewModelProviders.of(this).get(UploadContactVm::class.java)

        val contacts = SendDataCache.getContacts()
        val parent = SendDataCache.getParent()
        // The return keeps refreshView from running, so the lateinit fields mContact and mParent
        // are never read before they are set.
        if (contacts == null || parent == null) {
            finish()
            return
        }
        mContact = contacts
        mParent = parent

        refreshView()
    }

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_upload_contact
    }

    fun initActionBar() {
        addBaseUi().mActionBar.setTitle("同步联系人")
    }

    fun refreshView() {
        initListView()

        showParent(mParent)

        findViewById<AnimButton>(R.id.mOkBt).setOnClickListener {
            doNext()
        }

        // Every emitted code dismisses the loading dialog that doNext showed. A code other than
        // the three handled below only dismisses it, with no toast.
        mUploadContactVm.DATA_UploadResp.observe(this) {
            dismissLoading()

            when(it) {
                ScConfig.CODE_SUCCESS -> {
                    showToast("同步请求发送成功")
                    // This is posted before the screen finishes and is tagged with
                    // ScConfig.TAG_TASK_SYNC, so any subscriber watching that tag is told about
                    // the sent request.
                    EventBus.getDefault().post(LifeDestroyMsg(ScConfig.TAG_TASK_SYNC))
                    ShowSyncStatusActivity.startFromCache(this, false)
                    finish()
                }

                ScConfig.CODE_FAILED -> {
                    showToast("同步请求发送失败,请稍后再试")
                }

                ScConfig.CODE_ERROR -> {
                    showToast("同步请求发送失败,请检查网络后重试")
                }
            }
        }
    }

    lateinit var mAdapter: BaseQuickAdapter<ContactBean, BaseViewHolder>
    fun initListView() {
        findViewById<RecyclerView>(R.id.mContactRv).layoutManager = LinearLayoutManager(this)
        // The divider is inserted at index 0 of the decoration list, and its margins are taken
        // from dimension resources.
        findViewById<RecyclerView>(R.id.mContactRv).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.Theme().apply {
                    colorRes = R.color.color_DDDDDD
                    marginLeft = R.dimen.SIZE_15
                    marginRight = R.dimen.SIZE_15
                }
            ),
            0
        )

        // Each row shows the contact's name and only its first phone number, and falls back to an
        // empty string when either is missing.
        mAdapter = _createAdapter(R.layout.sc_item_list_contact_show) {holder, it ->
            holder.setText(R.id.mItemTv, it?.name?:"")
                .setText(R.id.mPhoneTv, it?.phones?.firstOrNull()?:"")
        }
        findViewById<RecyclerView>(R.id.mContactRv).adapter = mAdapter

        mAdapter.setNewInstance(mContact)
    }

    private fun showParent(parent: RemindPeople) {
        findViewById<TextView>(R.id.mUserNameTv).text = parent.showName
    }

    private fun doNext() {
        showLoading("正在上传...")
        mUploadContactVm.uploadContact(
            UploadSyncData().apply {
                // A null uid becomes an empty string, so the request is still sent with uidB
                // empty.
                uidB = mParent.uid?.toString() ?: ""
                // One ContactData is built per contact, in list order. As in the list rows, only
                // the first phone is sent: a contact with phones [a, b] uploads only a, and one
                // with no phones uploads an empty string.
                contactsList = ArrayList<ContactData>().apply {
                    mContact.forEach {
                        add(ContactData().apply {
                            contactsName = it.name
                            contactsPhone = it.phones?.firstOrNull() ?: ""
                        })
                    }
                }
            }
        )
    }
}
