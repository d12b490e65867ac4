/*
 * Shows one family member passed in the intent extra "member" and lets the user edit the remark
 * name, change the relation through EditRelationActivity, delete the member, or start contact sync
 * for user type 2. Remark edits are saved when the field loses focus. isUpdate is set when the
 * field gains focus, and the next focus loss validates the text and calls updateRemarkName. Focus
 * is dropped by dispatchTouchEvent when a tap lands outside the focused EditText, and again in
 * onResume. Successful changes are announced on the LiveEventBus "refresh" key so other screens
 * can reload.
 */
package com.mellalia.family.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.RemarkReq
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.LimitInputTextWatcher
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityEditFamilyMemberBinding
import com.mellalia.family.event.RefreshRemindListEvent
import com.mellalia.family.ui.home.vm.FamilyViewModel
import com.mellalia.synccontacts.SyncContactsLib
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

/**
 *  编辑家人信息界面
 */
class EditFamilyMemberActivity : BasicActivity<ActivityEditFamilyMemberBinding>() {
    private val familyViewModel: FamilyViewModel by viewModels()
    /**
     * Null when the extra is missing; the labels then show "待完善" and requests send id -1.
     */
    private var member: Member? = null
    /**
     * Set on focus gain and cleared on the next focus loss, so validation and saving run once per
     * editing session. A focus loss without an earlier focus gain does nothing.
     */
    private var isUpdate = false
    override fun bindingView(): ActivityEditFamilyMemberBinding =
        ActivityEditFamilyMemberBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("编辑家人信息")
        member = intent.getParcelableExtra("member")
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The returned relation is written into member as well as the label, so a later
            // contact sync sends the new value.
            if (it.resultCode == Activity.RESULT_OK) {
                val relation = it.data?.getStringExtra("relation")
                binding.tvRelation.text = relation
                member?.relation = relation
                LiveEventBus.get("refresh", Boolean::class.java).post(true)
            }
        }
        if(AccountUtil.getUserType() == 2){
            //用户类型为2时显示同步联系人按钮
            binding.btnSyncContact.visibility = View.VISIBLE
        }
        binding.ivAvatar.roundedCorners(member?.user)
        binding.editRemark.setText(member?.remarkName)
        // Masks the characters at indexes 3 to 6, so 13812345678 becomes 138****5678.
        binding.tvPhone.text = member?.user?.phone?.replaceRange(3, 7, "****")
        binding.tvRelation.text = member?.relation ?: "待完善"
        binding.tvBirthday.text = member?.user?.birthday ?: "待完善"
        // Gender 1 is male and 2 female (UserInfo.gender); unknown (0 or null) is left to complete.
        binding.tvSex.text = when (member?.user?.gender) { 1 -> "男"; 2 -> "女"; else -> "待完善" }
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_edit)!!
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);

        binding.editRemark.onFocusChangeListener= OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                binding.ivClose.visibility = if (hasFocus)View.VISIBLE else View.GONE
                // While focused, the edit icon is hidden and the clear button ivClose is shown in
                // its place.
                binding.editRemark.setCompoundDrawables(if (hasFocus)null else drawable, null, null, null)
                if (hasFocus){
                    isUpdate = true
                }else if (isUpdate){
                    isUpdate = false
                    val s = binding.editRemark.text.toString()
                    // A blank remark is not sent; the last accepted remarkName is restored
                    // instead.
                    if (s.isBlank()){
                        showErrorTip("备注不能为空")
                        binding.editRemark.setText(member?.remarkName)
                        return@OnFocusChangeListener
                    }
                    // The request is sent only when the text differs, and remarkName is updated
                    // locally once the server accepts it.
                    if (member?.remarkName != s){
                        updateRemarkName(s)
                    }
                }
            }


        binding.editRemark.addTextChangedListener(LimitInputTextWatcher(binding.editRemark){
            showErrorTip("仅能填写1-8个中文字")
        })
        binding.editRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing a ninth character cuts the text back to its first 8 and puts the cursor at
            // index 8. That setText calls this method again with 8 characters, and this time the
            // text passes both checks.
            override fun afterTextChanged(s: Editable?) {
                if (binding.editRemark.text.toString().isBlank()){
                    showErrorTip("备注不能为空")
                }else if (binding.editRemark.text.toString().length>8){
                    showErrorTip("备注长度不能超过8位")
                    binding.editRemark.setText(binding.editRemark.text.toString().substring(0, 8))
                    binding.editRemark.setSelection(8)
                }

            }

        })

        binding.ivClose.setOnClickListener {
            // The empty text fires the blank-remark tip in the watcher above.
            binding.editRemark.setText("")
        }

        binding.btnDelete.setOnClickListener {
            showLoading()
            // On success, refresh is posted on three LiveEventBus keys plus a
            // RefreshRemindListEvent on EventBus, and the screen closes. On failure the screen
            // stays open.
            familyViewModel.deleteFamilyMember(member?.id?:-1).observe(this){
                hideLoading()
                if (it.isSuccessful){
                    ToastUtil.showShort("已删除")
                    LiveEventBus.get("refresh", Boolean::class.java).post(true)
                    LiveEventBus.get("pro_refresh", Boolean::class.java).post(true)
                    LiveEventBus.get("home_pro_refresh", Boolean::class.java).post(true)
                    EventBus.getDefault().post(RefreshRemindListEvent(true))
                    finish()
                }else{
                    ToastUtil.showShort("删除失败")
                }
            }
        }

        binding.relationLl.setOnClickListener {
            val intent = Intent(this, EditRelationActivity::class.java)
                // The cast makes putExtra choose its Serializable overload, even when the id is
                // null.
                intent.putExtra("id", member?.id as Serializable?)
            launcher.launch(intent.putExtra("relation", member?.relation))
        }

        binding.btnSyncContact.setOnClickListener {
            // Nothing happens when member is null.
            member?.let {
                SyncContactsLib.startSyncContactActivity(this, RemindPeople(
                    it.id,
                    it.user.uid,
                    null,
                    it.user.userType?.toString(),
                    null,
                    it.remarkHeadPic,
                    it.remarkName,
                    it.remarkNameB,
                    null,
                    it.user.phone,
                    null,
                    it.user.name,
                ))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // If the remark field still has focus, clearing it runs the focus-loss path, which can
        // save a pending edit.
        binding.editRemark.clearFocus()
    }

    private fun updateRemarkName(remark: String){
        familyViewModel.updateRemark(RemarkReq(member?.id?:-1,remark)).observe(this){
            if (it.isSuccessful){
                // Storing the accepted remark lets the next focus loss compare against it, so
                // unchanged text sends no request.
                member?.remarkName = remark
                binding.editRemark.setText(remark)
                LiveEventBus.get("refresh", Boolean::class.java).post(true)
            }else{
                ToastUtil.showShort("更新失败")
            }
        }
    }

    /**
     * 点击空白处隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            // Only a touch-down outside the field hides the keyboard. A blank remark keeps focus,
            // so the user must fill it in first.
            if (isShouldHideInput(v, ev) && binding.editRemark.text.toString().isNotBlank()) {
                binding.editRemark.clearFocus()
                closeKeyBord(this)
            }
            // The touch-down is still passed on, so the view under the finger receives the tap.
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        // Other actions go to the window first and reach onTouchEvent only when no view consumed
        // them.
        return onTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. The comparisons are strict, so a field at left 40 with width 200 treats x = 40
     * and x = 240 as outside.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun openToolBarTitleView() = true
}
