/*
 * Confirms that a family request was sent. It shows the phone number passed in the "phone" extra
 * and a QR code for the app download URL. Leaving with back posts the "refresh" event that the
 * family list listens for.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.ext.dp2px
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.databinding.ActivityOverAddBinding
import com.mellalia.family.ui.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.util.CodeUtils

class OverAddActivity : BasicActivity<ActivityOverAddBinding>() {
    override fun bindingView(): ActivityOverAddBinding {
        return ActivityOverAddBinding.inflate(layoutInflater)
    }

    override fun openToolBarTitleView(): Boolean = true


    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("添加亲友")
        // If the "phone" extra is absent, getStringExtra returns null and the text ends in "null".
        binding.tvSendFamily.text = "已发送请求给"+intent.getStringExtra("phone")
        // The QR bitmap is 231 dp square, converted to pixels for the current screen density.
        binding.ivQr.setImageBitmap(CodeUtils.createQRCode(ApiUrl.getApkDownloadUrl(), dp2px(231f).toInt()))

    }

    /**
     * Tells listeners such as the family list to reload, then goes back to the main screen and
     * closes this one.
     */
    override fun onBackPressed() {
        LiveEventBus.get("refresh", Boolean::class.java).post(true)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

}
