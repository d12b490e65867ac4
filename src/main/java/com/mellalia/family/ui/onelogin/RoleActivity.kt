/*
 * Lets the user pick one of two roles and submits it through UserViewModel, with a user id read
 * from the launching intent. Checking a radio button stores the role and highlights the next
 * button, and tapping that button checks both values before sending the request. A successful
 * reply with login data replaces the saved login, notifies listeners, broadcasts the role change
 * locally and opens MainActivity.
 */
package com.mellalia.family.ui.onelogin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ToastUtils
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.api.req.UserTypeReq
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityRoleBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.vm.UserViewModel

class RoleActivity : BasicActivity<ActivityRoleBinding>() {

    companion object {
        /**
         * The launcher must put the user id here as a Long, because a missing extra reads as 0 and
         * blocks submission.
         */
        const val KEY_UID = "key_uid"
    }

    /**
     * 1 - 老人， 2- 儿童
     */
    private var role = 0

    private val mUserViewModel : UserViewModel by viewModels()

    override fun openToolBarTitleView(): Boolean  = true

    override fun bindingView(): ActivityRoleBinding = ActivityRoleBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("选择你的角色")

        //选择角色
        binding.rgRole.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                // The chosen label gets the accent color and the other is reset, so only one is
                // highlighted at a time.
                R.id.rbParent -> {
                    role = 1

                    binding.tvParent.setTextColor(Color.parseColor("#D83A0D"))
                    binding.tvChild.setTextColor(Color.parseColor("#666666"))

                    binding.tvNext.isSelected = true
                    binding.tvNext.setTextColor(Color.WHITE)
                }
                R.id.rbChild -> {
                    role = 2

                    binding.tvChild.setTextColor(Color.parseColor("#D83A0D"))
                    binding.tvParent.setTextColor(Color.parseColor("#666666"))

                    binding.tvNext.isSelected = true
                    binding.tvNext.setTextColor(Color.WHITE)
                }
            }
        }

        binding.tvNext.setOnClickListener {
            //设置角色
            setUserType()
        }
    }

    /**
     * Until a radio button is checked, role keeps its initial 0, so this stops with a toast.
     */
    private fun setUserType() {
        if (role == 0) {
            ToastUtil.showLong("请选择角色")
            return
        }

        val uid = intent.getLongExtra(KEY_UID, 0L)
        if (uid == 0L) {
            ToastUtil.showLong("用户id不存在")
            return
        }

        // The uid is sent as its decimal string, so 42 becomes "42", and the observer is tied to
        // this activity's lifecycle.
        mUserViewModel.setUserType(UserTypeReq(uid.toString(), role, "true")).observe(this@RoleActivity)
        {
            if (it.isSuccessful) {
                val loginResp = it.entry

                if (loginResp == null) {
                    ToastUtil.showLong("设置失败：${it.message}")
                    return@observe
                }

                ToastUtil.showShort("设置成功")

                //继续登录
                AccountUtil.clearLoginInfo()
                // The old login is cleared first so the response fully replaces it before
                // listeners are notified.
                AccountUtil.saveLoginInfo(loginResp)

                AccountUtil.notifyLoginChanged(this@RoleActivity)

                //广播角色变更
                LocalBroadcastManager.getInstance(baseContext).sendBroadcast(Intent("com.mellalia.family.local.USER_ROLE_CHANGED"))

                startMain()

            } else {
                ToastUtils.showLong("设置失败：${it.message}")
            }

            // This logs every result except a successful one without login data, which returns
            // earlier.
            XLog.e(it)
        }
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))

        // Finishing removes this screen from the back stack.
        finish()
    }



}
