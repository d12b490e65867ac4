/*
 * Shows the home protection entries in a pull-to-refresh list and reloads them from the shared
 * activity-scoped view model. Every reload goes through getHomePro. It runs on setup, on
 * pull-to-refresh, on the "home_pro_refresh" event, and after an item update returns. getHomePro
 * sorts the entries, puts open ones first and stores their target ids in GlobalCache. The empty
 * view's button sends those cached ids as "p_ids" when opening the member picker.
 */
package com.mellalia.family.ui.protection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mellalia.basiclibrary.api.req.HomePro
import com.mellalia.basiclibrary.api.resp.HomeProEntry
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.ui.BasicFragment
import com.mellalia.basiclibrary.widget.DefaultItemDecoration
import com.mellalia.family.R
import com.mellalia.family.databinding.FragmentProBinding
import com.mellalia.family.ui.protection.adapter.HomeProRvAdapter
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.header.ClassicsHeader

class HomeProtectionFragment : BasicFragment<FragmentProBinding>() {

    private lateinit var mAdapter: HomeProRvAdapter
    private val viewModel: ProViewModel by activityViewModels()
    override fun bindingView(): FragmentProBinding = FragmentProBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        // The adapter callback rebuilds a HomePro request from the edited entry and reloads the
        // list once a result arrives, whether or not the update succeeded.
        mAdapter = HomeProRvAdapter {entry ->
            viewModel.updateHomePro(
                HomePro(entry.scene, entry.target, entry.wifi, entry.tag, entry.remindFlag, entry.open, entry.id)
            ).observe(this) {
                getHomePro()
            }
        }
        mAdapter.setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.view_empty_protextion, null).apply {
            findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.ic_jjshqs)
            findViewById<TextView>(R.id.tv_text).text = "您还没有添加要守护的家人"
            findViewById<TextView>(R.id.bt_ok).also {
                it.text = "点击添加守护"
                it.setOnClickListener {
                    var intent = Intent(requireContext(), SelectFamilyMemberActivity::class.java)
                    intent.putExtra("pro_type", 1)
                    // The value is null until a load has succeeded, so the extra is null then.
                    intent.putExtra("p_ids", GlobalCache.cacheHomeProUidLiveData?.toLongArray())
                    startActivity(intent)
                }
            }
        })
        binding.proRv.layoutManager = LinearLayoutManager(context)
        binding.proRv.addItemDecoration(DefaultItemDecoration(requireContext()))
        binding.proRv.adapter = mAdapter
        // Opens the settings screen for the tapped entry with key_action 2.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position).also {
                startActivity(Intent(requireContext(), SettingHomeProActivity::class.java).putExtra(KEY_H_PRO, it).putExtra("key_action", 2))
            }
        }
        getHomePro()

        LiveEventBus.get("home_pro_refresh", Boolean::class.java).observe(this){
            getHomePro()
        }
        binding.refresh.setRefreshHeader(ClassicsHeader(requireContext()))

        binding.refresh.setOnRefreshListener {
            getHomePro()
        }
    }


    private fun getHomePro() {
        // The refresh header is finished with the success flag, so it stops on failures as well as
        // successes.
        viewModel.getHomeProtection().observe(this) { apiResultListBean ->
            binding.refresh.finishRefresh(apiResultListBean.isSuccessful)
            if (apiResultListBean.isSuccessful) {
                val entry = apiResultListBean.entry
                // 按创建时间倒序，原地排序
                entry?.sortWith(Comparator{o1, o2 -> compareValues(o2.createdTime, o1.createdTime)})
                // 开启的排在前面
                val group = entry?.groupBy { it.open }
                // groupBy keeps the newest-first order inside each group. For example, A(open,
                // t=3), B(closed, t=5), C(open, t=1) sorts to B, A, C and ends as A, C, B.
                val list = mutableListOf<HomeProEntry>()
                list.addAll(group?.get(true) ?: arrayListOf())
                list.addAll(group?.get(false) ?: arrayListOf())
                mAdapter.setNewInstance(list)
                // A failed load leaves the cache unchanged, while a null entry list sets it to
                // null.
                GlobalCache.cacheHomeProUidLiveData = apiResultListBean.entry?.map { it.target }?.toMutableList()
            }
        }
    }
    companion object{
        @JvmStatic
        fun newInstance(): HomeProtectionFragment {
            return HomeProtectionFragment()
        }
        // 传递首页守护条目的 Intent 键
        const val KEY_H_PRO = "home_pro"
    }
}
