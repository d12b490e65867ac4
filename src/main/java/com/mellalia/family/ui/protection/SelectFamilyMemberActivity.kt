/*
 * Lets the user pick one family member to protect, then either returns that member to the caller
 * or opens the next setup screen. Members come from ProViewModel.getFamilyMember. Only those with
 * NORMAL status whose uid is not in the "p_ids" extra are listed. The confirm button stays
 * disabled until the adapter reports a non-null selection.
 */
package com.mellalia.family.ui.protection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.mellalia.basiclibrary.api.bean.MemberType
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivitySelectFamilyMemberBinding
import com.mellalia.family.ui.protection.adapter.SelectFamilyMemberRvAdapter
import com.mellalia.family.ui.protection.vm.ProViewModel

class SelectFamilyMemberActivity : BasicActivity<ActivitySelectFamilyMemberBinding>() {
    companion object {
        const val KEY_MEMBER = "member"
    }

    private lateinit var mAdapter: SelectFamilyMemberRvAdapter

    private val viewModel: ProViewModel by viewModels()

    override fun bindingView(): ActivitySelectFamilyMemberBinding {
        return ActivitySelectFamilyMemberBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        val str = getString(R.string.select_pro_user)
        setToolBarLeftTitle(str)
        // These are the uids of members to leave out. If the extra is missing, no member is
        // excluded.
        val ls = intent.getLongArrayExtra("p_ids") ?: longArrayOf()
        binding.btnConfirm.isEnabled = false
        mAdapter = SelectFamilyMemberRvAdapter {
            binding.btnConfirm.isEnabled = it != null
        }

        binding.userRv.layoutManager = LinearLayoutManager(this)
        binding.userRv.adapter = mAdapter

        showLoading()
        viewModel.getFamilyMember().observe(this) {
            hideLoading()
            if (it.isSuccessful) {
                // A null uid is compared as -1, so it is kept unless -1 is in the list. Example:
                // with p_ids [5, 7], uid 7 is dropped and uid 9 is kept.
                val data = it.entry?.rows?.filter { it.status == MemberType.NORMAL.value && ls.indexOf(it.user.uid ?: -1L) == -1 }?.toMutableList()
                mAdapter.setNewInstance(data)
                // A null or empty list after filtering shows the empty view, which asks the user
                // to add family members first.
                if (data != null && data.isNotEmpty()) {
                    binding.viewEmpty.isVisible = false
                    binding.btnConfirm.isVisible = true
                } else {
                    binding.viewEmpty.setTip("您还没有添加家人")
                    binding.viewEmpty.setSubTip("没有可以选择守护的对象，请先去添加家人")
                    binding.viewEmpty.setSubTipVisible(true)
                    binding.viewEmpty.isVisible = true
                }
            } else {
                binding.viewEmpty.isVisible = true
                binding.viewEmpty.setTip("加载失败了，请稍后再试试")
                binding.viewEmpty.setSubTipVisible(false)
            }
        }

        binding.btnConfirm.setOnClickListener {
            // Inside run, this is the Boolean extra, so the activity has to be named as
            // this@SelectFamilyMemberActivity. When "back" is true, the selection goes back as the
            // KEY_MEMBER result. Otherwise a "pro_type" of 1, which is also the default, opens
            // SettingWiFiActivity, and any other value goes to SetLocationActivity.startAdd.
            intent.getBooleanExtra("back", false).run {
                if (this) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(KEY_MEMBER, mAdapter.getSelectItemData()))
                    finish()
                } else {
                    val data = mAdapter.getSelectItemData() ?: return@setOnClickListener
                    if (intent.getIntExtra("pro_type", 1) == 1) {
                        startActivity(Intent(this@SelectFamilyMemberActivity, SettingWiFiActivity::class.java).putExtra(KEY_MEMBER, data))
                    } else {
                        SetLocationActivity.startAdd(this@SelectFamilyMemberActivity, data)
                    }
                }
            }
        }
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
