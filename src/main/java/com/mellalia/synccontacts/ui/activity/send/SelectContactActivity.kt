/*
 * Shows the device contacts as a sorted checklist with a side index, lets the user tick entries
 * directly or through a search overlay, and passes the ticked contacts that have at least one
 * phone number on to the upload screen. onCreate gets the ContactLoaderVm, subscribes to its DATA
 * and then asks for READ_CONTACTS, so each list the view model posts is appended to mDatas, sorted
 * and shown. Both adapters bind the same ContactBean objects, so a tick made in either list shows
 * in the other. mSelectItemCount and mIsAllSelect hold the shared tally that drives the select-all
 * label and the enabled state of the next button.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.ui.BaseUiActivity
import com.mellalia.basiclibrary.ui.view.AnimButton
import com.mellalia.basiclibrary.util.KeyboardStatusDetector
import com.mellalia.basiclibrary.util._createAdapter
import com.mellalia.basiclibrary.widget.ClearEditText
import com.mellalia.basiclibrary.widget.selectindex.SelectDataComparator
import com.mellalia.basiclibrary.widget.selectindex.SideIndexBar
import com.mellalia.basiclibrary.widget.selectindex.SideIndexSelectTextView
import com.mellalia.basiclibrary.widget.selectindex.SideIndexUtil
import com.mellalia.basiclibrary.widget.selectindex.decoration.DividerItemDecoration
import com.mellalia.basiclibrary.widget.selectindex.decoration.SectionItemDecoration
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.bean.ContactBean
import com.mellalia.synccontacts.helper.ContactLoaderVm
import com.mellalia.synccontacts.util.PhoneUtil
import com.mellalia.synccontacts.util.doCheckPermission
import com.kennyc.view.MultiStateView
import java.util.ArrayList
import java.util.Collections

class SelectContactActivity: BaseUiActivity() {

  /**
   * Obtained through ViewModelProviders, so it outlives activity recreation; its DATA carries a
   * Pair of an Int flag and a nullable contact list.
   */
  private lateinit var mContactLoaderVm: ContactLoaderVm

  /**
   * Total-count label inside the footer; assigned in initView and shown, hidden and filled by the
   * DATA observer.
   */
  private lateinit var mCountBt: TextView

  private var mIndexItemDecoration: SectionItemDecoration<ContactBean>? = null

  /**
   * Master list handed to mAdapter with setNewInstance; each successful DATA list is appended to
   * it, and the search overlay filters it.
   */
  private val mDatas: MutableList<ContactBean> = ArrayList()
  private lateinit var mAdapter: BaseQuickAdapter<ContactBean, BaseViewHolder>
  private lateinit var mSearchAdapter: BaseQuickAdapter<ContactBean, BaseViewHolder>
  /**
   * Replaced by a new filtered list on every non-empty search; it holds the same ContactBean
   * objects as mDatas.
   */
  private var mSearchData: MutableList<ContactBean> = ArrayList()
  private var mSearchSelectColor = 0
  /**
   * Read by the search row binder to place the highlight, so startFilter sets it before it rebinds
   * the search adapter.
   */
  private var mSearchInputText = ""

  /**
   * Kept up to date by each tap rather than recounted; the DATA observer recounts it from the
   * data, and setAllSelect sets it directly.
   */
  private var mSelectItemCount = 0
  private var mIsAllSelect = false

  private val mComparator = SelectDataComparator()

  override fun setView() {
    addActionBar()
    super.setView()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mContactLoaderVm = ViewModelProviders.of(this).get(ContactLoaderVm::class.java)
    addDataListener()
    loadContact()
    // Once the soft keyboard hides, the search field loses focus.
    KeyboardStatusDetector()
      .registerActivity(this)
      .setVisibilityListener { keyboardVisible: Boolean ->
        if (!keyboardVisible) {
          findViewById<ClearEditText>(R.id.mSearchEt).clearFocus()
        }
      }
  }

  override fun getLayoutId(): Int {
    return R.layout.sc_activity_select_contact
  }

  fun addActionBar() {
    addBaseUi().mActionBar.setTitle("通讯录联系人")
  }

  /**
   * Back goes through the same path as the left menu, so it closes an open search overlay before
   * it closes the screen.
   */
  public override fun onBackPressed() {
    onLeftMenuClicked()
  }

  public override fun onLeftMenuClicked() {
    if (findViewById<LinearLayout>(R.id.mSearchView).visibility == View.VISIBLE) {
      showSearch(false)
    } else {
      finish()
    }
  }

  public override fun initView() {
    super.initView()
    findViewById<AppCompatTextView>(R.id.mNextBt).setOnClickListener { doNext() }
    // Stays disabled until at least one contact is ticked; every place that changes
    // mSelectItemCount sets this again.
    findViewById<AppCompatTextView>(R.id.mNextBt).isEnabled = false
    mSearchSelectColor = ContextCompat.getColor(this, R.color.color_D83A0D)
    mAdapter = _createAdapter(R.layout.sc_item_list_contact_select,
      { holder, item ->
        if (item == null) {
          return@_createAdapter
        }
        holder.getView<CheckBox>(R.id.mSelectCb).isChecked = item.isSelected
        val phoneList = item.phones
        var phone = ""
        // Only the first phone number is shown; a null or empty list leaves the phone text empty.
        if ((phoneList?.size ?: 0) > 0) {
          phone = PhoneUtil.getShowText(phoneList?.get(0))
        }
        holder.getView<TextView>(R.id.mNameTv).text = item.name
        holder.getView<TextView>(R.id.mPhoneTv).text = phone
      })

    findViewById<RecyclerView>(R.id.mListDataRv).layoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.mListDataRv).setHasFixedSize(true)
    findViewById<RecyclerView>(R.id.mListDataRv).adapter = mAdapter
    mAdapter.setNewInstance(mDatas)

    val footView = LayoutInflater.from(this)
      .inflate(R.layout.sc_layout_contact_footer, null)
    mCountBt = footView.findViewById(R.id.mCountBt)
    // The footer goes after the last contact row, so the total count shows at the end of the list.
    mAdapter.addFooterView(footView)

    mIndexItemDecoration = SideIndexUtil.bindRv<ContactBean>(
      findViewById<RecyclerView>(R.id.mListDataRv),
      findViewById<SideIndexBar>(R.id.mSideIndexBar),
      mAdapter,
      findViewById<SideIndexSelectTextView>(R.id.mOverlayTv)
    )

    initSearchView()

    mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
      val item = mAdapter.getItemOrNull(position)
      if (item == null) {
        return@setOnItemClickListener
      }
      val isSelected = item.isSelected
      if (isSelected) {
        item.isSelected = false
        mSelectItemCount--
      } else {
        item.isSelected = true
        mSelectItemCount++
      }
      // Example: with 3 contacts and 2 ticked, ticking the third makes the count 3, equal to the
      // size, so mIsAllSelect flips and the label changes; the label is refreshed only when the
      // flag flips.
      val isAllSelect = (mSelectItemCount == mAdapter.data.size)
      if (isAllSelect != mIsAllSelect) {
        mIsAllSelect = isAllSelect
        refreshMenu()
      }
      findViewById<AppCompatTextView>(R.id.mNextBt).isEnabled = (mSelectItemCount > 0)
      // Only the tapped row is redrawn, which is enough because only its checkbox changed.
      mAdapter.notifyItemChanged(position)
    }
    findViewById<AppCompatTextView>(R.id.mSelectAllBt).setOnClickListener {
      if (mIsAllSelect) {
        setAllSelect(false)
      } else {
        setAllSelect(true)
      }
    }
    findViewById<AnimButton>(R.id.mTipTv).setOnClickListener { v: View? ->
      startActivity(Intent(this, InputContactActivity::class.java))
    }
    findViewById<TextView>(R.id.mSearchBt).setOnClickListener {
      showOrHideSearch()
    }
  }

  fun initSearchView() {

    findViewById<RecyclerView>(R.id.mListDataSearchRv).layoutManager = LinearLayoutManager(this)
    mSearchAdapter = _createAdapter(R.layout.sc_item_list_contact_select,
      { holder, item ->
        if (item == null) {
          return@_createAdapter
        }
        holder.getView<CheckBox>(R.id.mSelectCb)?.isChecked = item.isSelected
        val phoneList = item.phones
        var phone = ""
        if ((phoneList?.size ?: 0) > 0) {
          phone = PhoneUtil.getShowText(phoneList?.get(0))
        }
        val filterText = mSearchInputText
        val filterLen = filterText.length
        if (filterLen > 0) {
          // A case-sensitive match; a null name gives -1. When the name matches, only the name is
          // highlighted, even if the phone also contains the filter.
          val nameIndex = item.name?.indexOf(filterText, ignoreCase = false)?:-1
          if (nameIndex >= 0) {
            val spannable = SpannableStringBuilder(item.name)
            // Example: filter "12" in the name "A12" gives index 1, so characters 1 to 2 are
            // coloured (span end 3, exclusive).
            spannable.setSpan(
              ForegroundColorSpan(mSearchSelectColor),
              nameIndex,
              nameIndex + filterLen,
              Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.getView<TextView>(R.id.mNameTv).text = spannable
            holder.getView<TextView>(R.id.mPhoneTv).text = phone
            return@_createAdapter
          }
          // The binder matches against the phone text as displayed, while startFilter matches the
          // raw first number, so a row can appear without any highlight when the two forms differ.
          val phoneIndex = phone.indexOf(filterText, ignoreCase = false)
          if (phoneIndex >= 0) {
            holder.getView<TextView>(R.id.mNameTv).text = item.name
            val spannable = SpannableStringBuilder(phone)
            spannable.setSpan(
              ForegroundColorSpan(mSearchSelectColor),
              phoneIndex,
              phoneIndex + filterLen,
              Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.getView<TextView>(R.id.mPhoneTv).text = spannable
            return@_createAdapter
          }
        }
        holder.getView<TextView>(R.id.mNameTv).text = item.name
        holder.getView<TextView>(R.id.mPhoneTv).text = phone
      })
    findViewById<RecyclerView>(R.id.mListDataSearchRv)
      .addItemDecoration(
        DividerItemDecoration(getActivity(),
          DividerItemDecoration.Theme().apply {
            colorRes = R.color.color_DDDDDD
            marginLeft = R.dimen.SIZE_15
            marginRight = R.dimen.SIZE_15
          }), 0)
    findViewById<RecyclerView>(R.id.mListDataSearchRv).adapter = mSearchAdapter
    findViewById<ClearEditText>(R.id.mSearchEt)
      .addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
          // Trimming makes input that is only whitespace act like empty input, which shows every
          // contact again.
          val input = charSequence.toString()
          val trimText = input.trim()
          startFilter(trimText)
        }

        override fun afterTextChanged(editable: Editable?) {}
      })
    mSearchAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
      val item = mSearchAdapter.getItemOrNull(position)
      if (item == null) {
        return@setOnItemClickListener
      }
      val isSelected = item.isSelected
      if (isSelected) {
        item.isSelected = false
        mSelectItemCount--
      } else {
        item.isSelected = true
        mSelectItemCount++
      }
      // The search list may hold only part of the contacts, so "all selected" is measured against
      // the full mDatas.
      val isAllSelect = (mSelectItemCount == mDatas.size)
      if (isAllSelect != mIsAllSelect) {
        mIsAllSelect = isAllSelect
        refreshMenu()
      }
      findViewById<AppCompatTextView>(R.id.mNextBt).isEnabled = (mSelectItemCount > 0)
      // Only the search row is redrawn here; closing the overlay calls notifyDataSetChanged on the
      // main list so that it shows the new ticks.
      mSearchAdapter.notifyItemChanged(position)
    }
  }

  private fun showSearch(open: Boolean) {
    if (open) {
      findViewById<LinearLayout>(R.id.mSearchView).visibility = View.VISIBLE
      // 弹键盘
      findViewById<ClearEditText>(R.id.mSearchEt).setText("")
      KeyboardUtils.showSoftInput(findViewById<ClearEditText>(R.id.mSearchEt))
      findViewById<ClearEditText>(R.id.mSearchEt).requestFocus()
      mSearchAdapter.setNewInstance(mDatas)
    } else {
      findViewById<ClearEditText>(R.id.mSearchEt).setText("")
      findViewById<LinearLayout>(R.id.mSearchView).visibility = View.GONE
      // Detaching the search list and redrawing the main list make the main rows show any ticks
      // changed during the search.
      mSearchAdapter.setNewInstance(null)
      mAdapter.notifyDataSetChanged()
    }
  }

  private fun showOrHideSearch() {
    if (findViewById<LinearLayout>(R.id.mSearchView).visibility == View.VISIBLE) {
      showSearch(false)
    } else {
      showSearch(true)
    }
  }

  private fun startFilter(filter: String) {
    _logd("start filter:$filter", TAG)
    // A non-empty filter keeps contacts whose name, or whose raw first phone number, contains it,
    // case-sensitively; an empty filter shows all of mDatas with no highlight.
    if (!TextUtils.isEmpty(filter)) {
      mSearchData.clear()
      mSearchData = mDatas.filter {
        val isNameMatch = it.name?.contains(filter)?:false
        // only the first phone number is searched
        val isPhoneMatch = it.phones?.firstOrNull()?.contains(filter) ?: false
        isNameMatch || isPhoneMatch
      }.toMutableList()
      mSearchInputText = filter
      mSearchAdapter.setNewInstance(mSearchData)
      if (mSearchData.size == 0) {
        findViewById<TextView>(R.id.mEmptyView).visibility = View.VISIBLE
      } else {
        findViewById<TextView>(R.id.mEmptyView).visibility = View.GONE
      }
    } else {
      findViewById<TextView>(R.id.mEmptyView).visibility = View.GONE
      mSearchInputText = ""
      mSearchAdapter.setNewInstance(mDatas)
    }
  }

  fun addDataListener() {
    // LiveData hands its current value to a new observer at once, so the value held before observe
    // is recorded here and compared by identity.
    val stalePair = mContactLoaderVm.DATA.value
    mContactLoaderVm.DATA.observe(this, { data: Pair<Int, List<ContactBean>?>? ->
      // A batch kept from before the activity was recreated is skipped; the new load sends the data again.
      if (stalePair != null && data === stalePair) return@observe
      // A null pair or a null list counts as an error: the list, the count label and select-all
      // are hidden behind the error state.
      if (data == null || data.second == null) {
        findViewById<MultiStateView>(R.id.mStateView).viewState = MultiStateView.VIEW_STATE_ERROR
        findViewById<RecyclerView>(R.id.mListDataRv).visibility = View.GONE
        mCountBt.visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.mSelectAllBt).visibility = View.GONE
      } else if (data.second!!.isEmpty()) {
        findViewById<MultiStateView>(R.id.mStateView).viewState = MultiStateView.VIEW_STATE_EMPTY
        findViewById<RecyclerView>(R.id.mListDataRv).visibility = View.GONE
        mCountBt.visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.mSelectAllBt).visibility = View.GONE
      } else {
        findViewById<MultiStateView>(R.id.mStateView).viewState = MultiStateView.VIEW_STATE_CONTENT
        findViewById<RecyclerView>(R.id.mListDataRv).visibility = View.VISIBLE
        mCountBt.visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.mSelectAllBt).visibility = View.VISIBLE
        // Lists are appended rather than replacing mDatas, so each non-empty list the loader posts
        // adds to what is already shown.
        mDatas.addAll(data.second!!)
        // The count is rebuilt from the objects' own flags, since appended contacts may already be
        // ticked.
        mSelectItemCount = mDatas.count { it.isSelected }
        mIsAllSelect = (mSelectItemCount == mDatas.size)
        refreshMenu()
        findViewById<AppCompatTextView>(R.id.mNextBt).isEnabled = (mSelectItemCount > 0)
        // Sorting after every append keeps the whole list in the comparator's order that the side
        // index relies on.
        Collections.sort(mDatas, mComparator)
        mCountBt.text = "共${mDatas.size}位联系人"
        mAdapter.notifyDataSetChanged()
        if (data.first == 0) {
          _logd("联系人加载完成", TAG)
          // Clearing the text runs startFilter(""), which points the search adapter at mDatas; the
          // next line then detaches it again, so this order leaves the search list empty.
          findViewById<ClearEditText>(R.id.mSearchEt).setText("")
        }
        mSearchAdapter.setNewInstance(null)
      }
    })
  }

  fun loadContact() {
    // READ_CONTACTS must be in the granted list before the loading state is shown and the load
    // starts; on denial the toast is shown and the activity finishes.
    doCheckPermission(
      this,
      arrayOf<String>(Manifest.permission.READ_CONTACTS),
      { grantedList ->
        if (grantedList != null && grantedList.contains(Manifest.permission.READ_CONTACTS)) {
          findViewById<MultiStateView>(R.id.mStateView).viewState = MultiStateView.VIEW_STATE_LOADING
          mContactLoaderVm.loadContact(this)
        }
      },
      {
        showToast(R.string.no_permissions_alert)
        finish()
      }
    )
  }

  fun refreshMenu() {
    findViewById<AppCompatTextView>(R.id.mSelectAllBt)
      .text = if (this.mIsAllSelect) "取消全选" else "全选"
  }

  fun setAllSelect(allSelect: Boolean) {
    mIsAllSelect = allSelect
    // Example: with 40 contacts, select-all sets the count to 40 and clearing sets it to 0, so the
    // next button is enabled only after select-all.
    mSelectItemCount = if (mIsAllSelect) mAdapter.data.size else 0
    findViewById<AppCompatTextView>(R.id.mNextBt).isEnabled = (mSelectItemCount > 0)
    for (item in mAdapter.data) {
      item.isSelected = mIsAllSelect
    }
    mAdapter.notifyDataSetChanged()
    refreshMenu()
  }

  fun doNext() {
    val result = ArrayList<ContactBean>()
    // Ticked contacts with a null or empty phone list are left out; with 3 ticked and one of them
    // without a number, 2 are passed on.
    for (item in mAdapter.data) {
      if (item.isSelected) {
        item.phones?.apply {
          if (isNotEmpty()) {
            result.add(item)
          }
        }
      }
    }
    if (result.isNotEmpty()) {
      // The chosen contacts are handed over through SendDataCache rather than the Intent, and the
      // upload screen is started next.
      SendDataCache.saveContacts(result)
      startActivity(Intent(getActivity(), UploadContactActivity::class.java))
    } else {
      // Shown when nothing is ticked or no ticked contact has a phone number.
      showToast("请先选择联系人")
    }
  }

  override fun getActivityTaskTag(): String {
    return ScConfig.TAG_TASK_SYNC
  }
}
