/*
 * Hosts two swipeable pages, home protection at index 0 and out protection at index 1, with a
 * title button and a background view for each. Swiping or tapping a title changes the ViewPager2
 * page, and its callback records the matching protection type and highlights that title. The add
 * button passes the recorded type, plus cached home ids in home mode, to the member picker.
 */
package com.mellalia.family.ui.protection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.ui.BasicFragment
import com.mellalia.family.databinding.FragmentProtectionBinding
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.mellalia.family.widget.ViewPageAdapter

class ProtectionFragment : BasicFragment<FragmentProtectionBinding>() {

    private val viewModel: ProViewModel by activityViewModels()

    companion object {
        const val KEY_PRO_TYPE = "pro_type"

        const val PRO_TYPE_HOME = 1  //守护在家的家人
        const val PRO_TYPE_OUT = 2  //外出守护的家人

        fun newInstance(): ProtectionFragment {
            val bundle = Bundle()
            val homeHysFragment = ProtectionFragment()
            homeHysFragment.arguments = bundle
            return homeHysFragment
        }
    }

    /**
     * Tracks the page shown, and its default matches page 0, which is highlighted before any page
     * callback runs.
     */
    private var type = PRO_TYPE_HOME

    override fun bindingView(): FragmentProtectionBinding {
        return FragmentProtectionBinding.inflate(layoutInflater)
    }

    /**
     * Index i in titles and titlesBg belongs to page i, so showSelect can walk both lists with one
     * index.
     */
    private val titles: MutableList<View> = mutableListOf()
    private val titlesBg: MutableList<View> = mutableListOf()

    override fun basicInit(savedInstanceState: Bundle?) {
        titles.add(0, binding.btnHomePro)
        titles.add(1, binding.btnOutPro)
        titlesBg.add(0, binding.mShadowLayout1)
        titlesBg.add(1, binding.mShadowLayout2)
        //适配器
        binding.viewPage.adapter = ViewPageAdapter(
            this, mutableListOf(
                HomeProtectionFragment.newInstance(),
                OutProtectionFragment.newInstance()
            )
        )
        binding.viewPage.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every position other than 0 counts as the out page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    type = PRO_TYPE_HOME
                    showSelect(0)
                } else {
                    type = PRO_TYPE_OUT
                    showSelect(1)
                }
            }
        })
        binding.btnHomePro.setOnClickListener {
            binding.viewPage.currentItem = 0
        }

        binding.btnOutPro.setOnClickListener {
            binding.viewPage.currentItem = 1
        }

        binding.btnAddProtection.setOnClickListener {
            //添加要守护的家人
            startActivity(Intent(requireContext(), SelectFamilyMemberActivity::class.java).apply {
                putExtra(KEY_PRO_TYPE, this@ProtectionFragment.type)
                if (this@ProtectionFragment.type == PRO_TYPE_HOME) {
                    var cacheHomeProUidLiveData = GlobalCache.cacheHomeProUidLiveData

                    // Home mode also sends the cached home uids as a long array under "p_ids";
                    // when the cache is null the extra is null.
                    putExtra("p_ids", cacheHomeProUidLiveData?.toLongArray())
                }
            })
        }

        // Highlights the home title at startup to match the default type.
        showSelect(0)

    }

    /**
     * Marks the title and background at position as selected and clears the others; titlesBg must
     * be at least as long as titles.
     */
    fun showSelect(position: Int) {
        titles.forEachIndexed { index, view ->
            view.isSelected = index == position
            titlesBg[index].isSelected = index == position
        }
    }


}
