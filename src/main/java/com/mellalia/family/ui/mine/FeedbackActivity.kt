/*
 * Screen where the user writes feedback, sees a live character count against a limit of 300, and
 * submits the text through UserViewModel. A loading indicator covers the request, and a dialog
 * then reports success or failure.
 */
package com.mellalia.family.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.mellalia.basiclibrary.api.req.FeedbackReq
import com.mellalia.basiclibrary.dialog.dialogview.ErrorTipDialog
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.databinding.ActivityHelpAndFeedBackBinding
import com.mellalia.family.vm.UserViewModel

class FeedbackActivity : BasicActivity<ActivityHelpAndFeedBackBinding>() {

    /**
     * Used only to build the counter label. For example, 42 typed characters show as "42/300".
     */
    val mMaxLength = 300

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun bindingView(): ActivityHelpAndFeedBackBinding {
        return ActivityHelpAndFeedBackBinding.inflate(layoutInflater)
    }

    private val mUserViewModel: UserViewModel by viewModels()

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("帮助与反馈")
        binding.submit.setOnClickListener {
            val feedback = binding.edtContent.text.toString()
            // isBlank rejects both empty and whitespace-only input, so text made only of spaces
            // never reaches upload.
            if (feedback.isBlank()) {
                ToastUtil.showShort("请填写您的反馈和建议")
                return@setOnClickListener
            }
            upload(feedback)
        }
        binding.edtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // The count is recomputed from the whole field after every edit, so pasting or
                // deleting text keeps it correct.
                binding.tvTextNum.text = "${binding.edtContent.text.toString().length}/${mMaxLength}"
            }

        })
    }

    fun upload(text: String) {
        showLoading()
        // The user type falls back to 1 when AccountUtil returns null. The observer is bound to
        // this activity's lifecycle.
        mUserViewModel.feedback(FeedbackReq(1, AccountUtil.getUserType() ?: 1, text)).observe(this) { result ->
            hideLoading()
            if (result.isSuccessful) {
                // Confirming the success dialog closes the screen. The failure dialog below leaves
                // the screen open with the typed text still in place.
                ErrorTipDialog(this).setContent("提交成功,感谢您的反馈") { this.finish() }.show()
            } else {
                ErrorTipDialog(this).setContent("提交失败，请稍后再试试！\n " + result.message) {}.show()
            }

        }
    }
}
