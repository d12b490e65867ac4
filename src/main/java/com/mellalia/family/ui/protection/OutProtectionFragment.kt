/*
 * Shows the family members guarded while out, loading them from the shared ProViewModel on resume,
 * on pull-to-refresh, on a "pro_refresh" bus event and after a row is toggled. Every load goes
 * through getOurProList, which sorts newest first, puts open entries ahead of closed ones and
 * replaces the adapter data. The empty view and row clicks start the member picker and the detail
 * screen.
 */
package com.mellalia.family.ui.protection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.basiclibrary.ui.BasicFragment
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.widget.DefaultItemDecoration
import com.mellalia.family.R
import com.mellalia.family.databinding.FragmentProBinding
import com.mellalia.family.ui.protection.adapter.OutProRvAdapter
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.header.ClassicsHeader

class OutProtectionFragment : BasicFragment<FragmentProBinding>() {

    companion object {
        const val KEY_OUT_PRO = "outPro"
        fun newInstance(): OutProtectionFragment {
            return OutProtectionFragment()
        }
    }

    private val viewModel: ProViewModel by activityViewModels()

    override fun bindingView(): FragmentProBinding {
        return FragmentProBinding.inflate(layoutInflater)
    }

    private lateinit var mAdapter: OutProRvAdapter

    override fun basicInit(savedInstanceState: Bundle?) {
        // Row toggle callback: sends the entry's id and open flag to the view model, then reloads
        // once that call's result arrives, so the row moves to the group that matches its new
        // state.
        mAdapter = OutProRvAdapter {
            viewModel.updateProtection(
                OutProBean(
                    id = it.id,
                    open = it.open
                )
            ).observe(this) {
                getOurProList()
            }
        }
        //空布局
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_empty_protextion, null)
        inflate.findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.ic_jjshqs)
        inflate.findViewById<TextView>(R.id.tv_text).text = "您还没有添加要守护的家人"
        val btOk = inflate.findViewById<TextView>(R.id.bt_ok).apply {
            text = "点击添加守护"
            setOnClickListener {
                //添加要守护的家人
                startActivity(Intent(requireContext(), SelectFamilyMemberActivity::class.java).apply {
                    // 2 equals ProtectionFragment.PRO_TYPE_OUT, so the picker opens in the same
                    // mode that the parent's add button uses while this page is shown.
                    putExtra(ProtectionFragment.KEY_PRO_TYPE, 2)
                })
            }
        }
        mAdapter.setEmptyView(inflate)

        binding.proRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DefaultItemDecoration(requireContext()))
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val outProDetails = mAdapter.data[position]
            //查看详情
            startActivity(Intent(requireContext(), DetailsProActivity::class.java).apply {
                putExtra(KEY_OUT_PRO, outProDetails)
            })
        }
        // Any post on this channel reloads the list while the fragment is observing; the posted
        // Boolean is ignored.
        LiveEventBus.get("pro_refresh", Boolean::class.java).observe(this) {
            getOurProList()
        }


        binding.refresh.apply {
            setRefreshHeader(ClassicsHeader(requireContext()))
            setOnRefreshListener {
                getOurProList()
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made in the picker or detail screens started
        // from here.
        getOurProList()
    }

    private fun getOurProList() {
        viewModel.ourProList.observe(this) {
            // Ends the refresh header with the request's success flag, whether or not a pull
            // started the load.
            binding.refresh.finishRefresh(it.isSuccessful)
            if (it.isSuccessful) {
                val entry = it.entry
                // Sorts the response list in place, newest createdTime first.
                if (!entry.isNullOrEmpty() && entry.size > 1) {
                    entry.sortByDescending { it.createdTime }
                }
                // groupBy keeps the sorted order inside each group, e.g. A(false, t=3), C(true,
                // t=2), B(true, t=1) becomes C, B, A. Only entries whose open is true or false are
                // kept, and a null entry gives an empty list.
                val map = entry?.groupBy { it.open }
                val list = arrayListOf<OutProEntry>()
                list.addAll(map?.get(true) ?: arrayListOf())
                list.addAll(map?.get(false) ?: arrayListOf())

                mAdapter.setNewInstance(list)
            } else {
                // On failure the adapter keeps its previous rows.
                ToastUtil.showShort("加载失败")
            }
        }
    }

}
