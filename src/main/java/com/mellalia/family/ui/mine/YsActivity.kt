/*
 * Screen listing links to the user agreement, the privacy agreement and the permission
 * instructions. The two agreements open WebActivity with a Bundle stored under "key_bundle", which
 * carries the page address under "KEY_BASE_ID" and the title under "KEY_BASE_TITLE". The
 * permission entry opens PermissionInstructionActivity.
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.os.Bundle

import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.databinding.ActivityYsBinding
import com.mellalia.family.ui.WebActivity

class YsActivity : BasicActivity<ActivityYsBinding>() {
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("个人信息与权限")
        binding.tvYh.setOnClickListener {
            // Inside with, this refers to the Bundle, so the Intent needs this@YsActivity as its
            // context. The Bundle then goes into the Intent as the "key_bundle" extra.
            with(Bundle()) {
                putString("KEY_BASE_ID", ApiUrl.getUserReadHtml());
                putString("KEY_BASE_TITLE", "用户协议");
                var intent = Intent(this@YsActivity, WebActivity::class.java);
                intent.putExtra("key_bundle", this);
                startActivity(intent);
            }
        }
        binding.tvYs.setOnClickListener {
            with(Bundle()) {
                putString("KEY_BASE_ID", ApiUrl.getPageAgreement());
                putString("KEY_BASE_TITLE", "隐私协议");
                var intent = Intent(this@YsActivity, WebActivity::class.java);
                intent.putExtra("key_bundle", this);
                startActivity(intent);
            }
        }
        binding.tvQx.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PermissionInstructionActivity::class.java
                )
            )
        }
    }


    override fun bindingView(): ActivityYsBinding {
        return ActivityYsBinding.inflate(layoutInflater)
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
