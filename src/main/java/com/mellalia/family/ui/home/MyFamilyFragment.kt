/*
 * Shows the user's family as two lists: a horizontal strip of requests whose status is neither
 * NORMAL nor SELF_REFUSED, and a vertical list of NORMAL members. basicInit builds both adapters
 * and wires pull-to-refresh and the "refresh" event bus key to loadFamilyMembers, then runs it
 * once. loadFamilyMembers observes the view model's result, splits the rows into the two lists,
 * stores the members in GlobalCache and may open a follow-up screen. mFirstTip is shared across
 * loads, so the add-member guide can only open during the first successful load.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.MemberType
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.ext.startActivityExt
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.basiclibrary.ui.BasicFragment
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.widget.selectindex.decoration.DividerItemDecoration
import com.mellalia.family.R
import com.mellalia.family.databinding.FragmentFamilyMemberBinding
import com.mellalia.family.ui.home.vm.FamilyViewModel
import com.mellalia.family.util.RefreshUiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class MyFamilyFragment : BasicFragment<FragmentFamilyMemberBinding>() {

    /**
     * Set to the id of the single waiting request whose detail screen was opened automatically.
     */
    private var mLastRequestAddTipId = 0L
    private var mNormalAdapter: BaseQuickAdapter<Member, BaseViewHolder>? = null
    private var mRequestAdapter: RequestAdapter? = null
    private val mFamilyViewModel by activityViewModels<FamilyViewModel>()
    /**
     * True until the first successful load, which always clears it; it gates the automatic
     * add-member guide.
     */
    private var mFirstTip = true

    override fun bindingView(): FragmentFamilyMemberBinding {
        return FragmentFamilyMemberBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        binding.tvAdd.setOnClickListener {
            // The manual path stores 0 under this key, while the automatic guide in
            // loadFamilyMembers stores 1, so the add flow can read from cacheSp which path started
            // it.
            AppConst.cacheSp.put("CACHE_ADD_FROM_FIRST", 0)
            startActivity(Intent(requireContext(), AddMemberStepTwoActivity::class.java))
        }
        RefreshUiUtil.showHeader(requireContext(), binding.refreshLayout)
        RefreshUiUtil.showFooterNoLoaderOnlyText(requireContext(), binding.refreshLayout, "")
        binding.refreshLayout.setOnRefreshListener {
            loadFamilyMembers()
        }

        mNormalAdapter = object : BaseQuickAdapter<Member, BaseViewHolder>(R.layout.family_member_item) {
            override fun convert(helper: BaseViewHolder, item: Member) {
                // A relation of "Mom" gives "(Mom)"; a null or empty relation gives "". A
                // non-empty remark hides the needs-edit icon, and an empty one hides the remark
                // and shows the icon instead.
                val relationName =
                    item.relation?.let {
                        if (item.relation.isNullOrEmpty()) ""
                        else "(${item.relation!!})"
                    } ?: ""
                if (!TextUtils.isEmpty(relationName)) {
                    helper.setText(R.id.tv_remark, relationName)
                        .setVisible(R.id.tv_remark, true)
                    helper.setGone(R.id.iv_avatar_neededit, true)
                } else {
                    helper.setGone(R.id.tv_remark, true)
                    helper.setVisible(R.id.iv_avatar_neededit, true)
                }
                helper.setText(R.id.tv_name, item.nameInFamilyList())
                helper.getView<ImageView>(R.id.iv_avatar).roundedCorners(item.user.headPhoto, 20, item.user)
            }
        }
        mNormalAdapter?.let {
            it.setOnItemClickListener { _, _, position ->
                val member = it.getItemOrNull(position)
                val bundle = Bundle()
                bundle.putParcelable("member", member)
                startActivityExt(EditFamilyMemberActivity::class.java, bundle)
            }
        }
        // Must run after mNormalAdapter is assigned, since addEmptyView reaches the adapter
        // through a safe call and would silently do nothing otherwise.
        addEmptyView()
        binding.rvFamilyMember.layoutManager = LinearLayoutManager(context)
        binding.rvFamilyMember.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.Theme().apply {
                colorRes = R.color.color_DDDDDD
                marginLeft = R.dimen.SIZE_15
                marginRight = R.dimen.SIZE_15
            }), 0
        )
        binding.rvFamilyMember.adapter = mNormalAdapter

        mRequestAdapter = RequestAdapter()
        // Items are typed as MultiItemEntity, so only entries that are Member open the request
        // detail screen.
        mRequestAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = mRequestAdapter?.getItemOrNull(position)
            item?.let {
                if (item is Member) {
                    val bundle = Bundle()
                    bundle.putParcelable("member", item)
                    startActivityExt(ApplyInfoActivity::class.java, bundle)
                }
            }
        }
        // The request strip shows no empty view; setRequestData hides the whole RecyclerView when
        // there are no requests instead.
        mRequestAdapter?.isUseEmpty = false
        binding.rvRequestMember.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvRequestMember.adapter = mRequestAdapter

        // The observer is bound to this fragment's lifecycle; OverAddActivity posts this key when
        // the user leaves it with back.
        LiveEventBus.get("refresh", Boolean::class.java).observe(this) {
            XLog.e("---------->refresh=$it")
            loadFamilyMembers()
        }

        loadFamilyMembers()
    }

    private fun addEmptyView() {
        val inflate = View.inflate(requireContext(), R.layout.smile_empty_view_def, null)
        val emptyIcon = inflate.findViewById<TextView>(R.id.empty_tv_title_and_icon)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_jr_qs)
        emptyIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        emptyIcon.text = "您还没有添加家人\n请点击上方添加按钮操作"

        val emptyTvSubTip = inflate.findViewById<TextView>(R.id.empty_tv_sub_tip)
        emptyTvSubTip.text = "可以查看家人的定位、设置关爱提醒,\n 需要家人双方都安装登录好儿女app"
        emptyTvSubTip.visibility = View.VISIBLE
        mNormalAdapter?.setEmptyView(inflate)
    }

    private fun loadFamilyMembers() {
        // The block runs for every emission of the LiveData returned by getFamilyMember. It ends
        // the refresh animation with the success flag and, on failure, only logs.
        mFamilyViewModel.getFamilyMember().observe(this) {
            hideLoading()
            binding.refreshLayout.finishRefresh(it.isSuccessful)
            if (it.isSuccessful) {
                val items = it.entry?.rows?:emptyList()
                // Pending requests first, then refused ones
                val requestList = items
                    .filter {
                        // Request rows are every status except NORMAL and SELF_REFUSED; the
                        // comparator below orders them WAIT_ACCEPT, then REFUSED, then all others.
                        it.status != MemberType.NORMAL.value && it.status != MemberType.SELF_REFUSED.value
                    }
                    .toMutableList()
                    .sortedWith{ a, b ->
                        if(a.status == MemberType.WAIT_ACCEPT.value){
                            // The effective ranks are WAIT_ACCEPT 0, REFUSED 1 and any other
                            // status 2. sortedWith is stable, so rows of equal rank keep server
                            // order. For example, statuses [REFUSED, other, WAIT_ACCEPT] become
                            // [WAIT_ACCEPT, REFUSED, other].
                            if(b.status == MemberType.WAIT_ACCEPT.value) 0 else -1
                        }
                        else if(a.status == MemberType.REFUSED.value){
                            if(b.status == MemberType.WAIT_ACCEPT.value) 1
                            else if(b.status == MemberType.REFUSED.value) 0
                            else -1
                        }
                        else if(b.status == MemberType.WAIT_ACCEPT.value || b.status == MemberType.REFUSED.value) 1
                        else 0
                    }
                setRequestData(requestList)
                val waitList = items.filter {
                    it.status == MemberType.WAIT_ACCEPT.value
                }
                // The detail screen opens automatically only when exactly one request is waiting
                // and its tips is false. With two or more waiting requests, nothing opens.
                if (waitList.size == 1) {
                    val item = waitList[0]
                    item.tips.let {
                        if (it == false) {
                            mLastRequestAddTipId = item.id
                            val bundle = Bundle()
                            bundle.putParcelable("member", item)
                            startActivityExt(ApplyInfoActivity::class.java, bundle)
                        }
                    }
                    mFirstTip = false
                }
                val members = items.filter {
                    it.status == MemberType.NORMAL.value
                }.toMutableList()
                // Only NORMAL members are cached globally; requests are not.
                GlobalCache.cacheMembers = members
                // On first load, guide a user without family members to add one
                if (members.isEmpty()) {
                    val userType = AccountUtil.getUserType()
                    // The guide is skipped for user types 3 and 4 and on any load after the first
                    // successful one.
                    if (mFirstTip && userType != 3 && userType != 4) {
                        AppConst.cacheSp.put("CACHE_ADD_FROM_FIRST", 1)
                        startActivity(Intent(requireContext(), AddMemberStepOneActivity::class.java))
                    }
                }
                mFirstTip = false
                mNormalAdapter?.setNewInstance(members)
                // When there are no members but there are requests, the member list and its empty
                // view are hidden. When both lists are empty, the member list stays visible so the
                // empty view shows.
                if (members.isEmpty() && requestList.isNotEmpty()) {
                    binding.rvFamilyMember.visibility = View.GONE
                } else {
                    binding.rvFamilyMember.visibility = View.VISIBLE
                }
            } else {
                _logd("加载失败", javaClass.simpleName)
            }
        }
    }

    /**
     * newCount counts entries whose tips is exactly false, so a null tips is not counted. Two of
     * three requests with tips false gives a count of 2.
     */
    fun setRequestData(datas: List<Member>) {
        val newCount = datas.filter {
            it.tips == false
        }.count()
        mRequestAdapter?.setCount(newCount)

        mRequestAdapter?.setNewInstance(datas.toMutableList<MultiItemEntity>())
        if (datas.isEmpty()) {
            binding.rvRequestMember.visibility = View.GONE
        } else {
            binding.rvRequestMember.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputes the count from the adapter's current data rather than a fresh load, then rebinds
     * only position 0.
     */
    fun updateNewCount() {
        mRequestAdapter?.let {
            val newCount = it.data.filter {
                it is Member && it.tips == false
            }.count()
            mRequestAdapter?.setCount(newCount)
        }
        mRequestAdapter?.notifyItemChanged(0)
    }
}
