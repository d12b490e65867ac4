/*
 * Lets the user change a family member's relation label, either by picking from a preset list or
 * by typing it. The intent extras "relation" and "id" fill the screen and identify the record. On
 * confirm, the field text is sent through FamilyViewModel.updateRelation. On success the activity
 * returns RESULT_OK with the new label under "relation" and closes.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mellalia.basiclibrary.api.req.UpdateRelationReq
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.LimitInputTextWatcher
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityEditRelationBinding
import com.mellalia.family.ui.home.vm.FamilyViewModel

class EditRelationActivity : BasicActivity<ActivityEditRelationBinding>() {

    private val familyViewModel: FamilyViewModel by viewModels()

    override fun bindingView(): ActivityEditRelationBinding {
        return ActivityEditRelationBinding.inflate(layoutInflater)
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("编辑家人信息")
        // Only user type 1 replaces the list's data with the remark_names2 array; other types
        // leave the view's data untouched.
        if (AccountUtil.getUserType() == 1){
            val data = resources.getStringArray(R.array.remark_names2)
            binding.relationView.setData(data)
        }
        // Input limits are enforced inside LimitInputTextWatcher; this callback only shows the 1–8
        // Chinese character tip when it fires.
        binding.editRelation.addTextChangedListener(LimitInputTextWatcher(binding.editRelation){
            showErrorTip("仅能填写1-8个中文字")
        })
        // A missing "relation" extra becomes an empty string for the list, while the next line
        // passes it to setText as is.
        binding.relationView.setSingleSelectItem(intent.getStringExtra("relation") ?: "")
        binding.editRelation.setText(intent.getStringExtra("relation"))
        // Picking an item overwrites the text field and puts the cursor at its end, so the field
        // always holds the value that gets submitted.
        binding.relationView.setSelectedListener { _, name ->
            binding.editRelation.setText(name)
            binding.editRelation.setSelection(name.length)
        }
        binding.btnConfirmAction.setOnClickListener {
            // Empty or whitespace-only text is rejected before any loading or request starts.
            if (binding.editRelation.text.toString().isBlank()){
                showErrorTip("请输入您的亲人关系")
                return@setOnClickListener
            }
            showLoading()
            // A missing "id" extra is sent as -1L; each click calls updateRelation again and
            // observes the result it returns.
            familyViewModel.updateRelation(UpdateRelationReq(intent.getLongExtra("id",-1L),binding.editRelation.text.toString()))
                .observe(this){
                hideLoading()
                if (it.isSuccessful){
                    ToastUtil.showShort("修改成功")
                    // The result reads the field text at response time, not the text that was
                    // submitted.
                    setResult(RESULT_OK, Intent().putExtra("relation",binding.editRelation.text.toString()))
                    finish()
                }else{
                    showErrorTip("修改失败:${it.message}")
                }
            }
        }
    }

}
