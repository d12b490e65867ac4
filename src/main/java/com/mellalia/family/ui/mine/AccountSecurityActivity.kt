/*
 * Shows the account and security menu, with the stored phone number masked and three rows that
 * each open another screen. The phone is read again in onResume rather than in basicInit, so a
 * number changed on a screen opened from here shows when the user returns.
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityAccountSecurityBinding

/**
 * @Description: 账号与安全
 */
class AccountSecurityActivity: BasicActivity<ActivityAccountSecurityBinding>() , View.OnClickListener {
    /**
     * 标题栏
     */
    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun bindingView(): ActivityAccountSecurityBinding = ActivityAccountSecurityBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        super.setToolBarLeftTitle("账号与安全")
        binding.lChangeMobile.setOnClickListener(this)
        binding.lRevoke.setOnClickListener(this)
        binding.setPassBt.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        setPhone()
    }

    /**
     * 手机号
     */
    private fun setPhone() {
        var phone = AccountUtil.getUserPhone()
        // If no phone is stored, the label keeps the text it has from the layout.
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle four of the first 11 consecutive digits, so "13800138000" becomes
            // "138****8000"; a value without 11 consecutive digits is shown unchanged.
            phone = phone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(),"$1****$2")
            binding.tvMobile.text = phone
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lChangeMobile -> {
                startActivity(Intent(this, AccountMobileChangeActivity::class.java))
            }
            R.id.lRevoke -> {
                startActivity(Intent(this, RevokeAccountActivity::class.java))
            }
            R.id.setPassBt -> {
                startActivity(Intent(this, PasswordChangeActivity::class.java))
            }
        }
    }
}
