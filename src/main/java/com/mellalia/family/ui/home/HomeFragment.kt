/*
 * Home fragment whose only action is a button that starts the first step of adding a family
 * member. newInstance gives each instance an empty arguments bundle.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.ui.BasicFragment
import com.mellalia.family.databinding.HomeFragmentBinding

class HomeFragment : BasicFragment<HomeFragmentBinding>() {

    companion object {
        fun newInstance() = HomeFragment().apply {
            arguments = Bundle()
        }
    }

    override fun bindingView(): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        //进入添加家人
        binding.btnAddFamilyMember.setOnClickListener {
            // Writes 0 to the CACHE_ADD_FROM_FIRST cache entry on every click, before the add
            // screen is started.
            AppConst.cacheSp.put("CACHE_ADD_FROM_FIRST", 0)
            startActivity(Intent(requireContext(), AddMemberStepOneActivity::class.java))
        }
    }
}
