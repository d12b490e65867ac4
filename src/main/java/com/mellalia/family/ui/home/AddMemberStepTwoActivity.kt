/*
 * Second step of adding a family member: the user types a phone number or opens the contact
 * picker, and the next-step button validates the number before opening SettingFamilyMemberActivity
 * with it in the "phone" extra. After each edit, a TextWatcher enables that button only when the
 * field holds exactly 11 characters. The click handler additionally checks for empty text and
 * isPhoneNumber.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.ext.isPhoneNumber
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityAddFamilyMemberBinding
import com.mellalia.synccontacts.ui.activity.SingleSelectContactActivity

class AddMemberStepTwoActivity : BasicActivity<ActivityAddFamilyMemberBinding>() {

    override fun bindingView() = ActivityAddFamilyMemberBinding.inflate(layoutInflater)

    override fun openToolBarTitleView(): Boolean {
        return true
    }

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
        // A cached value of 1 under CACHE_ADD_FROM_FIRST selects the add-your-first-family-member
        // prompt, and any other value selects the enter-their-number prompt.
        val fromFirst = if (AppConst.cacheSp.getInt("CACHE_ADD_FROM_FIRST") == 1) true else false
        binding.textDescTv1.text = if (fromFirst) "请先添加一位家人" else "请输入对方手机号"
        binding.textDescTv2.text = "可以查看家人的定位、为家人设置联系人、设置关爱提醒，需要家人双方都安装登录好儿女app"


        binding.tvFormContact.setOnClickListener {
            startActivity(Intent(this@AddMemberStepTwoActivity, SingleSelectContactActivity::class.java))
        }

        //下一步
        binding.btnNextStep.setOnClickListener {
            if (binding.editPhone.text.toString().isEmpty()) {
                showErrorTip("请填写11位数字的中国大陆电话号码")
                return@setOnClickListener
            }
            // Both failures show the same tip and return early, so only text passing both checks
            // is forwarded.
            if (!binding.editPhone.text.toString().isPhoneNumber()) {
                showErrorTip("请填写11位数字的中国大陆电话号码")
                return@setOnClickListener
            }

            val intent = Intent(this@AddMemberStepTwoActivity, SettingFamilyMemberActivity::class.java)
            intent.putExtra("phone", binding.editPhone.text.toString())
            startActivity(intent)
        }

        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reads the field rather than s. For example, 10 digits disables the button, an
                // 11th enables it, and a 12th disables it again.
                val phone = binding.editPhone.text.toString()
                binding.btnNextStep.isEnabled = phone.length == 11
            }
        })
    }

}
