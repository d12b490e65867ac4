/*
 * Shows the signed-in user's profile page: an editable nickname, the avatar, the days since the
 * account was created, and entry points to settings, feedback, about and logout. getUserInfo loads
 * the user through the activity-scoped UserViewModel and caches it in userInfo and AccountUtil. It
 * runs again whenever a RoleSwitchEvent or RefreshUserInfoEvent arrives over EventBus while the
 * view exists. The nickname is edited in place: gaining focus arms isUpdate, and losing focus
 * uploads the new name. Logout asks for confirmation, then clears the stored login state, sends a
 * command to the guard services, stops the sync service and restarts at SplashActivity.
 */
package com.mellalia.family.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.api.bean.Upload
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.dialog.dialogview.DialogHelper
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.basiclibrary.ui.BasicFragment
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.App
import com.mellalia.family.R
import com.mellalia.family.databinding.MineFragmentBinding
import com.mellalia.family.event.RefreshUserInfoEvent
import com.mellalia.family.event.RoleSwitchEvent
import com.mellalia.family.ext.SoftKeyboardStateHelper
import com.mellalia.family.ext.closeKeyBord
import com.mellalia.family.ext.daysBetween
import com.mellalia.family.guard.HomeGuardService
import com.mellalia.family.guard.OutdoorGuardService
import com.mellalia.family.ui.SplashActivity
import com.mellalia.family.util.RefreshUiUtil
import com.mellalia.family.vm.UserViewModel
import com.mellalia.synccontacts.ui.activity.send.SyncResultService
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BasicFragment<MineFragmentBinding>(), View.OnClickListener {
    companion object {
        /**
         * Extra key under which userInfo is handed to AvatarPreActivity.
         */
        const val KEY_USER = "user_info"

        fun newInstance(): MineFragment {
            return MineFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Set when the nickname field gains focus. The focus-loss branch only saves while it is set,
     * so a clearFocus on a field that was never focused, as in onResume, uploads nothing.
     */
    private var isUpdate = false
    private var keyboardHelp: SoftKeyboardStateHelper? = null
    private var userInfo: UserInfo? = null
    /**
     * Local path of the last avatar that came back from AvatarPreActivity. It is empty until then
     * and is sent back to that activity on the next avatar tap.
     */
    private var filePath: String = ""
    /**
     * Identity of the binding that setListener last attached to, checked in getUserInfo.
     */
    private var listenedBinding: MineFragmentBinding? = null
    override fun bindingView() = MineFragmentBinding.inflate(layoutInflater)
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Only a RESULT_OK reply that carries a "headPhoto" Upload
     * changes anything.
     */
    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<Upload>("headPhoto")?.apply {
                filePath = it.data?.getStringExtra("path") ?: ""
                binding.ivAvatar.roundedCorners(File(filePath))
                // ivAvatar is drawn from the local file straight away, while ivAvatarKl is redrawn
                // from userInfo once its headPhoto holds the returned Upload.
                userInfo?.headPhoto = this
                binding.ivAvatarKl.roundedCorners(userInfo)
            }
        }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    private val mUserViewModel: UserViewModel by activityViewModels()

    override fun basicInit(savedInstanceState: Bundle?) {
        binding.apply {
            lSetting.setOnClickListener(this@MineFragment)
            lFeetBack.setOnClickListener(this@MineFragment)
            lAbout.setOnClickListener(this@MineFragment)
            lLoginOut.setOnClickListener(this@MineFragment)
            ivAvatar.setOnClickListener(this@MineFragment)
            ivEdit.setOnClickListener {
                binding.editNickName.requestFocus()
                KeyboardUtils.showSoftInput(binding.editNickName)
            }
            // Tapping the page ends the edit: clearFocus fires the focus listener's save. With a
            // blank name the field keeps focus, so the user must type something first.
            getView()?.setOnClickListener {
                if (binding.editNickName.text.toString().isNotBlank()) {
                    binding.editNickName.clearFocus()
                    closeKeyBord(requireActivity())
                }
            }
        }
        getUserInfo()
        keyboardHelp = SoftKeyboardStateHelper(requireActivity()).apply {
            addSoftKeyboardStateListener(object :
                SoftKeyboardStateHelper.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    XLog.e("-------------------------onSoftKeyboardOpened-----------")
                }

                override fun onSoftKeyboardClosed() {
                    XLog.e("-------------------------onSoftKeyboardClosed-----------")
                    // Closing the keyboard finishes the edit only for a non-blank name, by sending
                    // clearFocus into the save path in setListener.
                    if (binding.editNickName.text.toString().isNotBlank()) {
                        binding.editNickName.clearFocus()
                    }
                }

            })
        }
        RefreshUiUtil.setRefreshOnlyScorll(binding.smartRefreshLayout)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered guard is needed because EventBus throws when the same subscriber
        // registers twice. Registration lasts only as long as the view, since the handlers write
        // into binding.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun setListener() {
        binding.apply {
            // Gaining focus hides the edit icon and arms isUpdate. Losing focus while armed
            // disarms it, shows the icon and saves the name, so each focus gain leads to at most
            // one upload.
            editNickName.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    isUpdate = true
                    binding.ivEdit.visibility = View.GONE
                } else {
                    if (isUpdate) {
                        isUpdate = false
                        binding.ivEdit.visibility = View.VISIBLE

                        val nickname = binding.editNickName.text.toString()
                        // A blank name is never uploaded: the field is reset to userInfo's
                        // defaultName and the listener returns early.
                        if (nickname.isBlank()) {
                            ToastUtil.showShort("昵称不能为空")
                            binding.editNickName.setText(userInfo?.defaultName())
                            return@setOnFocusChangeListener
                        }
                        userInfo?.nickName = nickname
                        //上传
                        mUserViewModel.uploadUserInfo(userInfo!!).observe(this@MineFragment) {
                            hideLoading()
                            if (it.isSuccessful) {
                                //发送刷新
                                LiveEventBus.get("refresh", Boolean::class.java).post(true)
                            } else {
                                ToastUtil.showShort("更新失败")
                            }
                        }
                    }
                }
            }
            editNickName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Over-long input is cut back to eight characters, with the cursor at the end. For
                // example, typing a ninth character into "abcdefgh" restores "abcdefgh". That
                // setText runs this method once more, but the length is then 8, so it stops.
                override fun afterTextChanged(s: Editable?) {
                    if (binding.editNickName.text.toString().isBlank()) {
                        ToastUtil.showShort("昵称不能为空")
                    } else if (binding.editNickName.text.toString().length > 8) {
                        ToastUtil.showShort("昵称长度不能超过8位")
                        binding.editNickName.setText(
                            binding.editNickName.text.toString().substring(0, 8)
                        )
                        binding.editNickName.setSelection(8)
                    }
                }

            })
        }
    }

    private fun getUserInfo() {
        // This runs at start and again on every role-switch or refresh event.
        mUserViewModel.getLoginUser().observe(this@MineFragment) {
            if (it.isSuccessful) {
                // Falls back to the user cached in AccountUtil when the response has no entry. If
                // both are null, nothing on screen changes.
                val data = it.entry ?: AccountUtil.getUserInfo()
                data?.let { userInfo ->
                    binding.editNickName.setText(userInfo.defaultName())
                    binding.ivAvatar.roundedCorners(userInfo, 5)
                    AccountUtil.setUserPhone(userInfo.phone)
                    this.userInfo = userInfo
                    AccountUtil.saveUserInfo(userInfo)

                    //计算使用时长
                    var diff = 0
                    // A null gmtCreated or text that does not match the pattern throws here. The
                    // catch leaves diff at 0, so the label shows zero days.
                    try {
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val date = sdf.parse(this.userInfo?.gmtCreated!!)
                        diff = daysBetween(date ?: Date(), Date())
                    } catch (e: Exception) {

                    }
                    binding.tvUseDay.text = "已陪伴${diff}天"
                    // Listeners are attached only after userInfo is known, because the focus
                    // listener dereferences it; once per view, as reloads come on every event.
                    if (listenedBinding !== binding) {
                        setListener()
                        listenedBinding = binding
                    }
                }
            }
        }
    }

    /**
     * 登录用户改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoleSwitchEvent(event: RoleSwitchEvent) {
        // Runs on the main thread because getUserInfo observes LiveData and writes into views.
        getUserInfo()
    }

    /**
     * 刷新用户信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent) {
        getUserInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivAvatar -> {
                // Sends the current userInfo and the last local avatar path. The reply is handled
                // by launch.
                launch.launch(
                    Intent(
                        activity,
                        AvatarPreActivity::class.java
                    ).putExtra(KEY_USER, userInfo).putExtra("filePath", filePath)
                )
            }
            R.id.lSetting -> {
                startActivity(Intent(activity, SettingActivity::class.java))
            }

            R.id.lFeetBack -> {
                startActivity(Intent(activity, FeedbackActivity::class.java))
            }

            R.id.lAbout -> {
                startActivity(Intent(activity, AboutActivity::class.java))
            }
            R.id.lLoginOut -> {
                showLogOut()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If the field still had focus, for example when returning from another screen, clearing
        // it runs the focus listener's save.
        binding.editNickName.clearFocus()

    }

    /**
     * 退出登录提示
     */
    private fun showLogOut() {
        // Content and both buttons are set up inside the view callback. Only the confirm button
        // goes on to doLogout; both buttons dismiss the dialog.
        DialogHelper(requireActivity())
            .setView(R.layout.dialog_view_common_tip_ok_cancel) { view, dialog ->
                view.findViewById<TextView>(R.id.tv_content).text = "您是否要退出登录？"
                view.findViewById<View>(R.id.tv_ok).setOnClickListener {
                    dialog.dismiss()
                    doLogout()
                }
                view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * 退出登录
     */
    private fun doLogout() {
        showLoading()
        // Everything below runs only after the server confirms the logout. On failure the user
        // stays logged in and sees a toast.
        mUserViewModel.logout().observe(this@MineFragment) {
            hideLoading()
            if (it.isSuccessful) {
                ToastUtil.showLong("退出成功")
                //退出登录 清除
                AccountUtil.clearLoginInfo()
                AccountUtil.notifyLoginChanged(App.ins)

                // Both guard services receive the value 4 under their own extra key, a command
                // that those services interpret.
                requireContext().startService(
                    Intent(
                        requireContext(),
                        HomeGuardService::class.java
                    ).putExtra("type_home", 4)
                )
                requireContext().startService(
                    Intent(
                        requireContext(),
                        OutdoorGuardService::class.java
                    ).putExtra("type_out", 4)
                )

                requireContext().stopService(
                    Intent(
                        requireContext(),
                        SyncResultService::class.java
                    )
                )
                // Starting SplashActivity and finishing the host activity means Back no longer
                // returns to this logged-out profile.
                startActivity(Intent(activity, SplashActivity::class.java))
                activity?.finish()
            } else {
                ToastUtil.showLong("退出失败")
            }
        }
    }
}
