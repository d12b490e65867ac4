/*
 * First screen of the add-member flow: it gives the toolbar a light background and offers two
 * entries, one opening the single-contact picker and one moving on to AddMemberStepTwoActivity.
 * Neither click passes any extras, and nothing is read back here.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityAddMemberStepOneBinding
import com.mellalia.synccontacts.ui.activity.SingleSelectContactActivity

class AddMemberStepOneActivity : BasicActivity<ActivityAddMemberStepOneBinding>() {

    override fun bindingView() = ActivityAddMemberStepOneBinding.inflate(layoutInflater)

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    /**
     * The status bar takes the same colour as the toolbar set in basicInit, with dark icons so
     * they stay visible on the light background.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 1.0f)
            .statusBarColor(R.color.color_F7F7F7)
            .init()
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolbarBackgroundColor(R.color.color_F7F7F7)

        binding.tvFormContact.setOnClickListener {
            startActivity(Intent(this, SingleSelectContactActivity::class.java))
        }
        binding.btnNextStep.setOnClickListener {
            startActivity(Intent(this, AddMemberStepTwoActivity::class.java))
        }

    }

}
