/*
 * Lists family members for starting a remote-assistance session and marks those with missed
 * sessions. Member lists come from the activity-scoped FamilyViewModel and are filtered by type.
 * They are then shown in the adapter, or an empty view is shown instead. Missed marks come from
 * A2aRecordCache, which this fragment listens to from onCreate until onDestroy. Each change is
 * re-read into the adapter.
 */
package com.mellalia.family.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.mellalia.a2a.A2aRecord
import com.mellalia.a2a.A2aRecordCache
import com.mellalia.a2a.OnA2aRecordChangeListener
import com.mellalia.basiclibrary.BasicFragment
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.ext.dp2px
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.widget.DivideItemDecoration
import com.mellalia.family.R
import com.mellalia.family.databinding.FragmentRemoteAssistanceBinding
import com.mellalia.family.ui.home.adapter.RemoteAssistanceRvAdapter
import com.mellalia.family.ui.home.vm.FamilyViewModel
import com.mellalia.family.ui.remote.RemoteStartActivity
import com.scwang.smart.refresh.header.ClassicsHeader

class RemoteAssistanceFragment : BasicFragment<FragmentRemoteAssistanceBinding>(),
    OnA2aRecordChangeListener {
    /**
     * Set true at the end of basicInit, which is later than the listener registration in onCreate.
     */
    private var inited = false
    private lateinit var mAdapter: RemoteAssistanceRvAdapter

    private val familyViewModel by activityViewModels<FamilyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        A2aRecordCache.getInstance().setOnA2aRecordChangeListener(this)
    }

    override fun bindingView(): FragmentRemoteAssistanceBinding =
        FragmentRemoteAssistanceBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(): RemoteAssistanceFragment {
            return RemoteAssistanceFragment()
        }
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        binding.emptyView.emptyTvTitleAndIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, resources.getDrawable(R.drawable.ic_r), null, null
        )
        // Empty-state text: no family member added yet, and both sides must install and register
        // the app before they can be linked.
        binding.emptyView.emptyTvTitleAndIcon.text = "您还没有添加家人"
        binding.emptyView.emptyTvSubTip.text = "需要家人双方共同安装并完成APP的注册，才能成功添加"
        binding.emptyView.emptyTvSubTip.visibility = View.VISIBLE
        binding.refresh.setRefreshHeader(ClassicsHeader(requireContext()))
        // A pull only shows the header and closes it after 2000 ms, marked successful with no more
        // data; nothing is reloaded.
        binding.refresh.setOnRefreshListener {
            binding.refresh.finishRefresh(2000, true, true)
        }
        mAdapter = RemoteAssistanceRvAdapter()
        mAdapter.addChildClickViewIds(R.id.btn_remote_assistance)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.btn_remote_assistance -> {
                        // A position with no item ends the handler silently.
                        val member = mAdapter.getItemOrNull(position) ?: return

                        var uType = member.type
                        _logd("uType==" + uType, "RemoteAssistanceFragment")
                        // Only member types 1 and 2 can be started. Any other type shows a toast
                        // asking the user to wait until the other side has set its role.
                        if (uType == 1 || uType == 2) {
                            startRemoteDesk(member)
                        }else{
                            ToastUtils.showShort("对方角色未设置，请等待对方设置完成后再试试吧")
                        }
                    }
                }
            }
        })
        binding.rvFamilyMember.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFamilyMember.addItemDecoration(
            DivideItemDecoration(
                0, ContextCompat.getColor(requireContext(), R.color.color_DDDDDD),
                requireContext().dp2px(10f), requireContext().dp2px(10f)
            )
        )
        binding.rvFamilyMember.adapter = mAdapter
        updateMissData()
        familyViewModel.familyMemberLiveData.observe(this) {
            if (it.isNotEmpty()) {
                val list = filterData(it)
                mAdapter.setNewInstance(list.toMutableList())
                binding.emptyView.emptyViewRoot.visibility = View.GONE
            } else {
                mAdapter.setNewInstance(ArrayList())
                binding.emptyView.emptyViewRoot.visibility = View.VISIBLE
            }
        }
        inited = true
    }

    /**
     * Drops members whose type equals the current user's type. With user type 1 and members of
     * types 1, 2 and 2, the two type-2 members remain. When the user type is null, every member is
     * kept.
     */
    private fun filterData(list: List<Member>): List<Member> {
        if (list.isEmpty()) {
            return emptyList()
        }
        val currentUserTye = AccountUtil.getUserType()
        val outList = ArrayList<Member>()
        for (curr in list) {
            if (null == currentUserTye || curr.type != currentUserTye) {
                outList.add(curr)
            }
        }
        return outList
    }
    fun startRemoteDesk( member:Member){
        val activity = activity
        // Does nothing when the fragment has no activity.
        if (activity != null) {
            RemoteStartActivity.startRemote(activity,member)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        A2aRecordCache.getInstance().removeListener(this)
    }

    override fun onRecordChanged() {
        // A change before basicInit would otherwise touch the still-uninitialised lateinit
        // mAdapter and throw.
        if (!inited) {
            return
        }
        updateMissData()
    }

    /**
     * Calls from basicInit and from onRecordChanged are serialized on this fragment. Each call
     * rebuilds the full uid list from findMiss and hands it to the adapter.
     */
    @Synchronized
    private fun updateMissData() {
        val uidList: MutableList<String> = ArrayList()
        val missList: List<A2aRecord> = A2aRecordCache.getInstance().findMiss()
        for (record in missList) {
            uidList.add(record.uid)
        }
        mAdapter.setMissRemoteUid(uidList)
    }
}
