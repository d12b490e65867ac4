/*
 * Settings screen that opens the account-security, message-setting and YsActivity pages and
 * switches the user's role between parent ("父母") and child ("子女"). Tapping llUserTypeChange shows
 * UserTypeSwitchDialogFragment, whose click callback calls switchRole. switchRole sends a
 * UserTypeReq for the opposite role and observes the ViewModel result. On success it saves the
 * returned LoginResp, refreshes the role label and posts RoleSwitchEvent to other screens. It then
 * shows a success dialog; any failure shows ErrorTipDialog. The role label and dialogs are all
 * derived from AccountUtil.isParent(), so they depend on the saved login being updated first.
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.api.req.UserTypeReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.dialog.dialogview.DialogHelper
import com.mellalia.basiclibrary.dialog.dialogview.ErrorTipDialog
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivitySettingBinding
import com.mellalia.family.event.RoleSwitchEvent
import com.mellalia.family.vm.UserViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @实体名称：SettingActivity
 * @功能描述：设置
 */
class SettingActivity : BasicActivity<ActivitySettingBinding>() {

    private val mUserViewModel: UserViewModel by viewModels()

    override fun bindingView(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("设置")
        binding.tvAccountSecurity.setOnClickListener {
            startActivity(Intent(this, AccountSecurityActivity::class.java))
        }
        binding.tvMsgSetting.setOnClickListener {
            startActivity(Intent(this, MsgSettingActivity::class.java))
        }
        binding.llUserTypeChange.setOnClickListener {
            UserTypeSwitchDialogFragment().apply {
                setOnClickListener {
                    switchRole()
                }
            }.show(supportFragmentManager, "switch")

        }
        binding.tvYs.setOnClickListener {
            startActivity(Intent(this, YsActivity::class.java))
        }
        // Initial label comes from the stored account; switchRole recomputes it after a successful
        // switch.
        binding.tvUserType.text = if (AccountUtil.isParent()) "父母" else "子女"
    }

    /**
     * Requests the opposite of the current role: a parent sends type 2, anyone else sends type 1.
     */
    fun switchRole() {
        //切换角色
        val requestType = if (AccountUtil.isParent()) 2 else 1
        //用户信息不存在  切换角色失败
        val uid = AccountUtil.getUid()
        // TextUtils.isEmpty is true for both null and "", so the uid!! below is reached only with
        // a non-empty uid.
        if (TextUtils.isEmpty(uid)) {
            ToastUtil.showLong("用户id不存在")
            return
        }
        val userTypeReq = UserTypeReq(uid!!, requestType)
        // Each call registers a new observer on the LiveData returned for this request, tied to
        // this activity's lifecycle.
        mUserViewModel.setUserType(userTypeReq).observe(this, Observer {
            XLog.e(it)
            if (it.isSuccessful) {
                //配置文件 更新角色信息
                if(it.entry==null){
                    // A successful response with no entry is still reported as a failed switch,
                    // and nothing is saved.
                    showSwitchRoleErrorTip("切换失败:${it.message}")
                    return@Observer
                }
                // Saved before the label and dialog are refreshed, because both read the role back
                // through AccountUtil.isParent().
                AccountUtil.saveLoginInfo(it.entry as LoginResp)
                AccountUtil.notifyLoginChanged(this)
                //更新界面
                binding.tvUserType.text = if (AccountUtil.isParent()) "父母" else "子女"

                // Tells other subscribers that the role changed.
                EventBus.getDefault()?.post(RoleSwitchEvent(1))
                showsSwitchRoleSuccess()
            } else {
                // For response code "10014" the server message is shown on its own; every other
                // failure gets the "切换失败:" prefix.
                if (it.responseCode == "10014"){
                    showSwitchRoleErrorTip("${it.message}")
                } else{
                    showSwitchRoleErrorTip("切换失败:${it.message}")
                }

            }
        })

    }

    /**
     * 切换角色成功
     */
    private fun showsSwitchRoleSuccess() {
        // The dialog shows the new role's name and icon, read after saving, with a parent icon or
        // a child icon.
        DialogHelper(this)
            .setView(R.layout.dialog_view_change_role_success) { view, dialog ->
                view.findViewById<TextView>(R.id.tv_role_1).text = if (AccountUtil.isParent()) "父母" else "子女"
                view.findViewById<View>(R.id.iv_role_1).setBackgroundResource(
                    if (AccountUtil.isParent())
                        R.drawable.selector_role_parent_0
                    else
                        R.drawable.selector_role_child_1
                )
                view.findViewById<View>(R.id.tvSubmit).setOnClickListener {
                    dialog.dismiss()
                }
            }.show()
    }

    /**
     * 切换角色失败 显示弹框
     */
    private fun showSwitchRoleErrorTip(content: String) {
        ErrorTipDialog(this).setContent(content) {

        }.show()

    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
