/*
 * Shows and saves the user's message switches: notices on or off, and sync notices on or off. On
 * non-X1 phones it also shows a local tip switch for asking before writing contacts. At start it
 * loads the server state and sets the switches through setCheckedFromCode, so the load sends
 * nothing back. Each user toggle disables its switch and sends a MsgSwitchReq. On success the
 * value is copied into AccountUtil.Notify; on failure the switch is rolled back and a toast is
 * shown. If anything was toggled, closing the screen sends a local refresh broadcast.
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.req.MsgSwitchReq
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.databinding.ActivityMsgSettingBinding
import com.mellalia.family.vm.UserViewModel
import com.mellalia.synccontacts.SyncContactsLib

class MsgSettingActivity : BasicActivity<ActivityMsgSettingBinding>() {
    private val mUserViewModel : UserViewModel by viewModels()

    /**
     * Set by any user toggle of either server-backed switch, even one later rolled back. onDestroy
     * reads it to decide whether to broadcast.
     */
    private var mChanged : Boolean = false

    // Set while the code itself sets a switch (initial state, rollback), so the listeners send nothing.
    private var mFromCode = false

    /**
     * The CompoundButton listener runs inside the isChecked setter, so the flag only needs to
     * cover that one assignment. If the value is unchanged, the listener is not called at all.
     */
    private fun setCheckedFromCode(switch: SwitchCompat, checked: Boolean) {
        mFromCode = true
        switch.isChecked = checked
        mFromCode = false
    }

    override fun bindingView(): ActivityMsgSettingBinding = ActivityMsgSettingBinding.inflate(layoutInflater)
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("新消息通知")

        binding.noticeMsgSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mFromCode) return@setOnCheckedChangeListener
            mChanged = true
            // The switch stays disabled until the response arrives, and it is re-enabled on both
            // success and failure.
            binding.noticeMsgSwitch.isEnabled = false
            // With no login info the uid is -1. The second argument is 1 for on and 0 for off.
            val req = MsgSwitchReq(AccountUtil.getLoginInfo()?.uid?:-1L,
                if (isChecked) 1 else 0
            )
            mUserViewModel.updateMsgSwitchState(req).observe(this@MsgSettingActivity) {
                if(!it.isSuccessful) {
                    // The rollback goes through setCheckedFromCode, so it does not fire a new
                    // request.
                    setCheckedFromCode(binding.noticeMsgSwitch, !binding.noticeMsgSwitch.isChecked)
                    ToastUtil.showShort("设置失败")
                } else {
                    AccountUtil.Notify.setNotifyOpen(binding.noticeMsgSwitch.isChecked)
                }
                binding.noticeMsgSwitch.isEnabled = true
            }
        }
        binding.syncMsgSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mFromCode) return@setOnCheckedChangeListener
            mChanged = true
            binding.syncMsgSwitch.isEnabled = false
            // The tip row follows the new state at once, before the server answers. A failure
            // reverts it with !isChecked.
            updateView(isChecked)
            // null fills the notice slot, so this request carries only the sync value.
            val req = MsgSwitchReq(AccountUtil.getLoginInfo()?.uid?:-1L,
                null,
                if (isChecked) 1 else 0
            )
            mUserViewModel.updateMsgSwitchState(req).observe(this@MsgSettingActivity) {
                if(!it.isSuccessful) {
                    setCheckedFromCode(binding.syncMsgSwitch, !isChecked)
                    updateView(!isChecked)
                    ToastUtil.showShort("设置失败")
                } else {
                    AccountUtil.Notify.setSyncContactOpen(binding.syncMsgSwitch.isChecked)
                }
                binding.syncMsgSwitch.isEnabled = true
            }
        }
        // On X1 phones the tip row stays hidden, updateView returns early, and the tip switch gets
        // no listener.
        if(BasicDataHelper.isX1Phone()) {
            binding.syncContactTipLayout.visibility = View.GONE
        } else {
            binding.syncContactTipLayout.visibility = View.VISIBLE
            // This preference is kept locally by SyncContactsLib and is never sent to the server.
            binding.syncContactTipSwitch.isChecked = SyncContactsLib.isNeedAskWrite()
            binding.syncContactTipSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                SyncContactsLib.setNeedAskWrite(isChecked)
            }
        }
        // Only the value 1 counts as on. For example, syncNotice 0 turns the sync switch off and
        // hides line1 and the tip row. A failed load leaves the switches as the layout set them.
        mUserViewModel.getMsgSwitchState().observe(this@MsgSettingActivity) {
            if(it.isSuccessful) {
                setCheckedFromCode(binding.noticeMsgSwitch, it?.entry?.notice == 1)
                setCheckedFromCode(binding.syncMsgSwitch, it?.entry?.syncNotice == 1)
                AccountUtil.Notify.setNotifyOpen(it.entry?.notice == 1)
                AccountUtil.Notify.setSyncContactOpen(it.entry?.syncNotice == 1)
                updateView(it.entry?.syncNotice == 1)
            }
        }
    }

    /**
     * true shows line1 and the tip row; false hides both.
     */
    fun updateView(state : Boolean) {
        _logd("updateView ${binding.syncMsgSwitch.isChecked}", "aaaaa")
        if(BasicDataHelper.isX1Phone()) return
        binding.line1.visibility = if(state) View.VISIBLE else View.GONE

        binding.syncContactTipLayout.visibility = if(!state) View.GONE else View.VISIBLE
    }

    override fun openToolBarTitleView(): Boolean = true

    override fun onDestroy() {
        // Sent here, not on each toggle, so listeners refresh once per visit.
        if(mChanged) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.mellalia.family.local.refresh_setting"))
        }
        super.onDestroy()
    }

}
