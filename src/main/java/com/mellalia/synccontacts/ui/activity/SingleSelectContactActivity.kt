/*
 * Shows the device's contacts in an alphabetically indexed list, lets the user filter it by name
 * or phone text, and passes one tapped contact's first phone number and name to another activity,
 * then closes. onCreate gets the ContactLoaderVm and observes its DATA before asking for
 * READ_CONTACTS. Each batch the loader posts is appended to mDatas, re-sorted and shown. initView
 * wires the adapter and side index to mDatas, and startFilter switches both between mDatas and the
 * filtered copy in mSearchData.
 */
package com.mellalia.synccontacts.ui.activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.ui.BaseUiActivity
import com.mellalia.basiclibrary.util.KeyboardStatusDetector
import com.mellalia.basiclibrary.util._createAdapter
import com.mellalia.basiclibrary.widget.ClearEditText
import com.mellalia.basiclibrary.widget.selectindex.SelectDataComparator
import com.mellalia.basiclibrary.widget.selectindex.SideIndexSelectTextView
import com.mellalia.basiclibrary.widget.selectindex.SideIndexUtil
import com.mellalia.basiclibrary.widget.selectindex.decoration.SectionItemDecoration
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.bean.ContactBean
import com.mellalia.synccontacts.helper.ContactLoaderVm
import com.mellalia.synccontacts.util.PhoneUtil
import com.mellalia.synccontacts.util.doCheckPermission
import com.kennyc.view.MultiStateView

import java.util.Collections

class SingleSelectContactActivity : BaseUiActivity() {
    /**
     * Full contact list that grows batch by batch in addDataListener; startFilter filters from it
     * and falls back to it when the search text is empty.
     */
    private val mDatas: MutableList<ContactBean> = mutableListOf()

    /**
     * 用于输入搜索后临时显示的数据。 这份数据是从 [mDatas]中筛选出来的子集。
     */
    private var mSearchData = mutableListOf<ContactBean>()
    /**
     * Assigned in onCreate before addDataListener and loadContact read it.
     */
    lateinit var mContactLoaderVm: ContactLoaderVm
    /**
     * Stays null until initView binds the side index, so the ?. calls skip index updates before
     * that.
     */
    private var mIndexItemDecoration: SectionItemDecoration<ContactBean>? = null
    /**
     * Re-sorts all of mDatas after every batch, so rows and index sections follow the comparator's
     * order.
     */
    private val mComparator = SelectDataComparator()
    lateinit var mAdapter: BaseQuickAdapter<ContactBean, BaseViewHolder>

    override fun setView() {
        addActionBar()
        super.setView()
    }

    override fun getLayoutId() = R.layout.sc_activity_single_select_contact

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContactLoaderVm = ViewModelProviders.of(this).get(ContactLoaderVm::class.java)
        addDataListener()
        loadContact()
        KeyboardStatusDetector().registerActivity(this).setVisibilityListener { visible ->
            //软键盘收起时清除搜索框焦点
            if (!visible) {
                findViewById<ClearEditText>(R.id.mSeachEt).clearFocus()
            }
        }
    }

    lateinit var mSelectMenu: TextView
    private var mIsAllSelect = false
    private var mSelectItemCount = 0
    fun addActionBar() {
        addBaseUi().apply {
            mActionBar.setTitle("通讯录联系人")
            // Menu slot 2 is hidden here and kept in mSelectMenu.
            val menu = mActionBar.getMenu(2)
            menu.isGone = true
            mSelectMenu = menu
        }
    }

    override fun initView() {
        super.initView()
        // Only the first phone is shown, through PhoneUtil.getShowText; a contact with null or
        // empty phones gets empty phone text. For example, phones ["123", "456"] shows the display
        // text of "123".
        mAdapter =
            _createAdapter(R.layout.sc_item_list_contact_select_single) { holder, item ->
                item ?: return@_createAdapter
                holder.getView<TextView>(R.id.mNameTv).text = item.name
                holder.getView<TextView>(R.id.mPhoneTv).text =
                    if ((item.phones?.size ?: 0) > 0) {
                        val showText = PhoneUtil.getShowText(item.phones?.get(0))
                        showText
                    } else {
                        ""
                    }
            }
        findViewById<RecyclerView>(R.id.mListDataRv).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mListDataRv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mListDataRv).adapter = mAdapter
        mAdapter.setNewInstance(mDatas)
        mIndexItemDecoration = SideIndexUtil.bindRv(
            findViewById(R.id.mListDataRv),
            findViewById(R.id.mSideIndexBar),
            mAdapter,
            findViewById<SideIndexSelectTextView>(R.id.mOverlayTv)
        )

        //联系人点击事件
        mAdapter.addChildClickViewIds(R.id.tvSelected)
        // position indexes mAdapter.data, which is mSearchData while a search is active, so the
        // contact sent is the row the user tapped.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvSelected) {
                val data = mAdapter.data[position]
                //单选只处理第一项
                if (data.phones?.isNotEmpty() == true) {
                    val intent = Intent()
                    // The raw first number is sent, not the display text used in the list.
                    intent.putExtra("phone", data.phones!![0])
                    intent.putExtra("name", data.name)
                    intent.component = ComponentName(
                        this,
                        "com.mellalia.family.ui.home.SettingFamilyMemberActivity"
                    )
                    startActivity(intent)
                    // Closing after the launch means going back does not return to this picker.
                    finish()
                } else {
                    showToast("该联系人没有电话号码")
                }
            }
        }


        findViewById<ClearEditText>(R.id.mSeachEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Runs on every keystroke; trimming makes whitespace-only input restore the full list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filerText = s.toString().trim()
                startFilter(filerText)
            }
        })
    }

    /*** 展示搜索选中的数据 */
    private fun startFilter(filerText: String) {
        _logd("start filter:$filerText", TAG)
        if (!TextUtils.isEmpty(filerText)) {
            //通过输入字符检索
            mSearchData.clear()
            // Case-sensitive substring match on the name or any phone. For example, "138" matches
            // a contact whose phone is "13800001111" even when the name lacks it. The result
            // replaces mSearchData with a new list.
            mSearchData = mDatas.filter { item ->
                item.name?.contains(filerText) ?: false
                        || item.phones?.any { it.contains(filerText) } ?: false
            }.toMutableList()
            // The decoration and the adapter get the same list so section headers line up with the
            // rows shown.
            mIndexItemDecoration?.setData(mSearchData)
            mAdapter.setNewInstance(mSearchData)
        } else {
            mIndexItemDecoration?.setData(mDatas)
            mAdapter.setNewInstance(mDatas)
        }
    }

    /*** 监听联系人数据变化 */
    fun addDataListener() {
        // LiveData replays its current value to a new observer, and the view model keeps it across
        // recreation; comparing by identity (===) drops only that exact replayed object, while a
        // pair from the new load passes.
        val stalePair = mContactLoaderVm.DATA.value
        mContactLoaderVm.DATA.observe(this) { pair ->
            // A batch kept from before the activity was recreated is skipped; the new load sends the data again.
            if (stalePair != null && pair === stalePair) return@observe
            val list = pair?.second
            // A null pair or list shows the error state; an empty list shows the empty state;
            // otherwise the batch is appended.
            if (pair == null || list == null) {
                findViewById<MultiStateView>(R.id.mStateView).viewState =
                    MultiStateView.VIEW_STATE_ERROR
                findViewById<RecyclerView>(R.id.mListDataRv).isGone = true
            } else {
                if (list.isEmpty()) {
                    findViewById<MultiStateView>(R.id.mStateView).viewState =
                        MultiStateView.VIEW_STATE_EMPTY
                    findViewById<RecyclerView>(R.id.mListDataRv).isGone = true
                } else {
                    findViewById<MultiStateView>(R.id.mStateView).viewState =
                        MultiStateView.VIEW_STATE_CONTENT
                    findViewById<RecyclerView>(R.id.mListDataRv).isVisible = true
                    // Batches are appended rather than replacing the list, so each pair is
                    // expected to carry only contacts not sent before.
                    mDatas.addAll(list)
                    Collections.sort(mDatas, mComparator)
                    mAdapter.notifyDataSetChanged()
                    // A first value of 0 is logged as loading finished. Clearing the search box
                    // then fires onTextChanged, and startFilter("") resets the adapter and index
                    // to the full mDatas, dropping any search typed during loading.
                    if (pair.first == 0) {
                        _logd("联系人加载完成", TAG)
                        //加载完成才清除搜索数据
                        findViewById<ClearEditText>(R.id.mSeachEt).setText("")
                    }
                }
            }
        }
    }

    fun loadContact() {
        // The loading state and the loader start only if the granted set includes READ_CONTACTS;
        // the second callback shows a toast and closes the activity.
        doCheckPermission(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            { granted ->
                if (granted?.contains(Manifest.permission.READ_CONTACTS) == true) {
                    findViewById<MultiStateView>(R.id.mStateView).viewState =
                        MultiStateView.VIEW_STATE_LOADING
                    mContactLoaderVm.loadContact(this)
                }
            },
            {
                showToast(R.string.no_permissions_alert)
                finish()
            }
        )
    }

    override fun getActivityTaskTag(): String {
        return ScConfig.TAG_TASK_SYNC
    }
}
