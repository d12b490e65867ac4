/*
 * Adds a family member by phone number, or updates an existing member's remark and relation; the
 * KEY_TYPE extra chooses which, and add is the default. basicInit wires the input limits, copies
 * picker choices into the relation field, and sets up the confirm button, which requires a
 * non-empty name. add sends one request and navigates according to the result. update chains two
 * requests, remark first and then relation, and finishes only when both succeed. Both paths post
 * true on the "refresh" LiveEventBus channel after success so other screens can reload.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.api.bean.RemarkReq
import com.mellalia.basiclibrary.api.req.AddMemberReq
import com.mellalia.basiclibrary.api.req.UpdateRelationReq
import com.mellalia.basiclibrary.dialog.dialogview.ErrorTipDialog
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.LimitInputTextWatcher
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivitySettingFamilyMemberBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.home.vm.FamilyViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SettingFamilyMemberActivity : BasicActivity<ActivitySettingFamilyMemberBinding>() {
    private val familyViewModel by viewModels<FamilyViewModel>()

    companion object {
        const val KEY_TYPE = "key_type"

        const val TYPE_UPDATE = 1

        const val TYPE_ADD = 2
    }

    override fun bindingView(): ActivitySettingFamilyMemberBinding {
        return ActivitySettingFamilyMemberBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarDarkFont(
                true,
                1f
            )
            .statusBarColor(R.color.color_F7F7F7)//状态栏颜色
            .init()
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolbarBackgroundColor(R.color.color_F7F7F7)
        // A missing extra gives TYPE_ADD. Any value other than TYPE_ADD, not only TYPE_UPDATE,
        // takes the update path on confirm.
        val type = intent.getIntExtra(KEY_TYPE, TYPE_ADD)


        // The picker gets the alternate name array only when the account's user type is 1;
        // otherwise it keeps its default data.
        AccountUtil.getUserType()?.takeIf { it == 1 }?.let {
            binding.relationView.setData(resources.getStringArray(R.array.remark_names2))
        }

        // The button is enabled only while the name is not blank, so a name of only spaces
        // disables it.
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirmAction.isEnabled =
                    binding.editName.text.toString().isNotBlank()
            }
        })

        // Both text fields get a LimitInputTextWatcher whose callback shows the same error tip.
        binding.editName.addTextChangedListener(
            LimitInputTextWatcher(binding.editName) {
                showErrorTip("仅能填写1-8个中文字")

            }
        )
        binding.editRelation.addTextChangedListener(
            LimitInputTextWatcher(binding.editRelation) {
                showErrorTip("仅能填写1-8个中文字")

            }
        )
        // The name is prefilled after the watchers are attached, so the enable watcher runs on it
        // and a passed-in name enables the button right away.
        binding.editName.setText(intent.getStringExtra("name") ?: "")

        binding.relationView.setSelectedListener { _, text ->
            binding.editRelation.setText(text)
            binding.editRelation.setSelection(text.length)
        }




        // An empty name reveals the tip view, shows the error tip and stops before any request is
        // sent.
        binding.btnConfirmAction.setOnClickListener {
            if (binding.editName.text.toString().length == 0) {
                binding.tip.visibility = View.VISIBLE
                showErrorTip("仅能填写1-8个中文字")
                return@setOnClickListener
            }
            if (type == TYPE_ADD) {
                add()
            } else {
                // The id falls back to -1 when the extra is absent. The remark sent is the text of
                // the name field.
                update(
                    id = intent.getLongExtra("id", -1),
                    remark = binding.editName.text.toString(),
                    relation = binding.editRelation.text.toString()
                )
            }

        }
    }

    /**
     * The loading indicator is hidden on the first result. On success, an entry with userType 3
     * leads to OverAddActivity with the same phone; any other userType, or a null entry, leads to
     * MainActivity. Either way this screen finishes.
     */
    private fun add() {
        showLoading()
        familyViewModel.addFamilyMember(
            AddMemberReq(
                phone = intent.getStringExtra("phone") ?: "",
                remarkName = binding.editName.text.toString(),
                relation = binding.editRelation.text.toString()
            )
        ).observe(this) {
            hideLoading()
            if (it.isSuccessful) {
                LiveEventBus.get("refresh", Boolean::class.java).post(true)
                it.entry?.let { addResp ->
                    if (addResp.userType == 3) {
                        startActivity(
                            Intent(
                                this,
                                OverAddActivity::class.java
                            ).apply { putExtra("phone", intent.getStringExtra("phone")) })
                        finish()
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
                } ?: run {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            } else {
                // Response code 10407 still posts a refresh, and closing its dialog returns to
                // MainActivity. Any other failure shows the server message and keeps this screen
                // open so the user can retry.
                if ("10407" == it.responseCode) {
                    LiveEventBus.get("refresh", Boolean::class.java).post(true)

                    ErrorTipDialog(this)
                        .setContent("此号码用户已存在于您的家人列表中，请试试重新打开家人列表") {
                            startActivity(Intent(this, MainActivity::class.java))
                            finish()
                        }
                        .show()
                } else {

                    ErrorTipDialog(this)
                        .setContent("添加失败:" + it.message) {

                        }
                        .show()
                }
            }
        }
    }

    /**
     * The relation request starts only after the remark request succeeds, so a failed remark
     * update never sends the relation. If the relation update then fails, the remark change
     * already made stays. Loading is hidden on every outcome.
     */
    private fun update(id: Long, remark: String, relation: String) {
        showLoading()
        familyViewModel.updateRemark(
            RemarkReq(
                id, remark
            )
        ).observe(this) {
            if (it.isSuccessful) {
                familyViewModel.updateRelation(
                    UpdateRelationReq(id, relation)
                ).observe(this) {
                    hideLoading()
                    if (it.isSuccessful) {
                        LiveEventBus.get("refresh", Boolean::class.java).post(true)
                        ToastUtil.showShort("设置成功")
                        finish()
                    } else {
                        ToastUtil.showShort("设置失败")
                    }
                }
            } else {
                hideLoading()
                ToastUtil.showShort("设置失败")
            }
        }

    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
