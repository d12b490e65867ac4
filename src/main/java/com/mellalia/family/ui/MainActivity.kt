/*
 * Hosts the signed-in home screen: a bottom tab bar switches among four tab fragments, and the
 * activity starts background services, contact-sync checks, settings refreshes and an update
 * check. showFragment is the only path that adds, shows and hides tab fragments; it keeps the
 * visible tab's tag in mCurrentShowFragmentTag and reuses fragments that are already in the
 * fragment manager. Work that must run later goes through mHandler, which exists only once
 * initView has run and is cleared in onDestroy. Local broadcasts, EventBus events and the back key
 * lead back to refreshing the user, rebuilding the tabs, logging out or leaving the app.
 */
package com.mellalia.family.ui

import android.Manifest
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ActivityUtils
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.api.resp.MsgSwitch
import com.mellalia.basiclibrary.net.SSOEvent
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.widget.NavTabItemViewExt
import com.mellalia.family.R
import com.mellalia.family.api.ApiService
import com.mellalia.family.databinding.MainActivityBinding
import com.mellalia.family.event.RoleSwitchEvent
import com.mellalia.family.ext.checkAndOpenGPS
import com.mellalia.family.ext.checkAndOpenWiFi
import com.mellalia.family.guard.HomeGuardService
import com.mellalia.family.guard.OutdoorGuardService
import com.mellalia.family.guard.WiFiHelper
import com.mellalia.family.push.PushUtil
import com.mellalia.family.ui.home.HomeFragment
import com.mellalia.family.ui.mine.MineFragment
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.ui.protection.ProtectionFragment
import com.mellalia.family.ui.remind.RemindFragment
import com.mellalia.family.ui.remind.calendar.CalendarReminderSyncHelper
import com.mellalia.family.upgrade.UpgradeDialog
import com.mellalia.family.upgrade.UpgradeManger
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.SyncContactsLib
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BasicActivity<MainActivityBinding>() {
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always treated as a first press.
     */
    private var firstTime: Long = 0

    private var mFrgManager: FragmentManager? = null
    /**
     * Reassigned for each transaction in showFragment and removeAllFragment; it never carries over
     * between calls.
     */
    private var mTransaction: FragmentTransaction? = null
    /**
     * Null until the first showFragment call; it holds the tag of the tab that is currently
     * visible.
     */
    private var mCurrentShowFragmentTag: String? = null
    private var mHandler: Handler? = null

    /**
     * Once set, only the first SSOEvent is acted on for the life of this activity.
     */
    @Volatile
    private var sso = false
    override fun bindingView(): MainActivityBinding =
        MainActivityBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        PushUtil.enterMain()
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        WiFiHelper.init(this)
        // Both guard services are started with fixed extras each time this runs.
        startService(Intent(this, HomeGuardService::class.java).putExtra("type_home", 2))
        startService(Intent(this, OutdoorGuardService::class.java).putExtra("type_out", 1))
        // Location permission is requested only when it is missing; no other permission is asked
        // for here.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestDefaultPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray())
        }

        //检查更新
        checkUpdate()
        // The receiver is registered for two actions on one filter and is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, IntentFilter(
            "com.mellalia.family.local.refresh_setting").apply {
            addAction("com.mellalia.family.local.USER_ROLE_CHANGED")
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch intent is checked here, and later intents are checked in onNewIntent, so a
        // notification tap acts whether or not the activity already exists.
        intent?.let { checkAction(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let{checkAction(it)}
    }

    fun checkAction(intent:Intent) {
        // For this action both the result check and the sync service run right away with the push
        // flag, with no delay.
        if ("com.mellalia.family.action.ACTION_CHECK_SYNC_CONTACT" == intent.action) {
            _logd("通知栏点击进入，需要检查同步联系人", "MainActivity")
            SyncContactsLib.startCheckResultService(this, ScConfig.FLAG_FROM_PUSH)
            SyncContactsLib.startSyncContactService(this,ScConfig.FLAG_FROM_PUSH)
        }
    }

    override fun onResume() {
        super.onResume()
        // tip is false only on the first resume of this instance, so the GPS and Wi-Fi prompts
        // appear once and not on every return to the screen.
        if (!tip) {
            tip = true
            checkAndOpenGPS()
            checkAndOpenWiFi()
        }
    }

    private var tip = false
    override fun initImmersionBar() {
        setStatusBarStyle(1, true, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change delivered to this activity ends it instead of rebuilding the
        // layout.
        _logd("配置变化，结束activity", javaClass.simpleName)
        finish()
    }

    /**
     * Kept as one value so checkSyncContact can remove a pending post of it before posting again.
     */
    private val checkSyncRunnable = {
        SyncContactsLib.startCheckResultService(this,ScConfig.FLAG_FROM_NORMAL)
    }

    private val mLocalReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The two actions are checked separately, so one intent runs only the branch whose
            // action it carries.
            if (intent?.action == "com.mellalia.family.local.refresh_setting") {
                refreshSetting()
            }
            if (intent?.action == "com.mellalia.family.local.USER_ROLE_CHANGED") {
                refreshUserInfo()
                // Besides reloading the user, listeners of the "refresh" channel get true.
                LiveEventBus.get("refresh", Boolean::class.java).post(true)
            }
        }
    }

    private val TAG_HOME = "HomeFragment"
    private val TAG_REMIND = "RemindFragment"
    private val TAG_PROTECTION = "ProtectionFragment"
    private val TAG_MINE = "MineFragment"

    override fun initView() {
        _logd("BUILD-TIME=2203151203", "MainActivity")
        // The handler must exist before lateLoad, which posts the delayed sync work on it.
        mHandler = Handler(Looper.getMainLooper())
        dealWithNavView()
        lateLoad()
        CalendarReminderSyncHelper.ins.startSyncReminds()
    }

    override fun onDestroy() {
        // Tab fragments are removed in one transaction before super.onDestroy runs.
        removeAllFragment()
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver)
        // Passing null drops every pending callback, so the delayed sync check and sync start
        // cannot run after destruction.
        mHandler?.removeCallbacksAndMessages(null)
        XLog.e("--------->main onDestroy")
    }

    private fun refreshUserInfo() {
        // The result is observed with this activity as owner, so the callback runs only while the
        // activity's lifecycle allows it.
        _apiService(ApiService::class.java).getLoginUser().observe(this) { result: RespResult<UserInfo> ->
            if (result.isSuccessful && result.entry != null) {
                //刷星数据
                AccountUtil.saveUserInfo(result.entry!!)

                _logd("INFO:" + result.entry, "info")
                // user types 3 and 4 are sent to the role screen
                if (result.entry?.userType == 3 || result.entry?.userType == 4) {
                    startActivity(Intent(this, RoleActivity::class.java).apply {
                        putExtra("key_uid", result.entry!!.uid)

                    })
                    // The main screen closes after opening the role screen, so the user can't go
                    // back to it.
                    finish()
                }
            }
        }
    }

    private fun lateLoad() {
        // Nothing here runs for a signed-out user: no user refresh, no switch load and no sync
        // scheduling.
        if (AccountUtil.isLogined()) {
            _logd("当前用户id:" + AccountUtil.getUid(), javaClass.simpleName)
            refreshUserInfo()
            _apiService(ApiService::class.java).getMsgSwitchState().observe(this) { result: RespResult<MsgSwitch> ->
                if (result.isSuccessful) {

                    // A missing entry counts as off, because null == 1 is false; the same holds
                    // for notice.
                    val syncContactOpen = result.entry?.syncNotice == 1
                    AccountUtil.Notify.setNotifyOpen(result.entry?.notice == 1)
                    AccountUtil.Notify.setSyncContactOpen(syncContactOpen)
                    if (syncContactOpen) {

                        // With sync on, the sync service starts 5000 ms later, after the result
                        // check that checkSyncContact schedules at 3000 ms.
                        mHandler?.postDelayed({
                            SyncContactsLib.startSyncContactService(this,ScConfig.FLAG_FROM_NORMAL)
                        }, 5000L)
                    }
                }
            }
            checkSyncContact(3000)
        }
    }

    private fun checkSyncContact(delay:Long) {
        // Removing first means repeated calls leave one pending check, timed from the latest call.
        mHandler?.removeCallbacks(checkSyncRunnable)
        mHandler?.postDelayed( {checkSyncRunnable()},delay)
    }

    private fun refreshSetting() {
        // Same switch load as in lateLoad, but it only stores the flags and schedules no sync.
        _apiService(ApiService::class.java).getMsgSwitchState().observe(this) { result: RespResult<MsgSwitch> ->
            if (result.isSuccessful) {
                AccountUtil.Notify.setNotifyOpen(result.entry?.notice == 1)
                AccountUtil.Notify.setSyncContactOpen(result.entry?.syncNotice == 1)
            }
        }
    }

    private fun dealWithNavView() {
        mFrgManager = supportFragmentManager
        val isParent = AccountUtil.isParent()
        // Tab positions 1 to 4 map to the four tags; any other value does nothing.
        NavTabItemViewExt.ins.setUpWithTabLayout(binding.tabLayout) {
            when (it) {
                1 -> showFragment(TAG_HOME)
                2 -> showFragment(TAG_REMIND)
                3 -> showFragment(TAG_PROTECTION)
                4 -> showFragment(TAG_MINE)
            }
        }.build(this, isParent)
        // On a role switch the current tag is kept, and since showFragment returns when the tag is
        // unchanged, only the tab bar is rebuilt.
        showFragment(mCurrentShowFragmentTag ?: TAG_HOME)

    }

    @Synchronized
    private fun showFragment(fragmentTag: String) {
        // Selecting the visible tab again commits nothing.
        if (mCurrentShowFragmentTag == fragmentTag) {
            return
        }
        // A fragment already in the manager under this tag is reused; otherwise a new one is made,
        // which is added below because it is not yet attached.
        val fragment = mFrgManager?.findFragmentByTag(fragmentTag) ?: newFragment(fragmentTag)
        mTransaction = mFrgManager?.beginTransaction()
        if (!fragment.isAdded) {
            mTransaction?.add(R.id.nav_container, fragment, fragmentTag)
        } else {
            mTransaction?.show(fragment)
        }
        val currentShowFragment =
            mCurrentShowFragmentTag?.let { mFrgManager?.findFragmentByTag(it) }
        // Example: Home is visible and tab 3 is chosen, so the Protection fragment is added or
        // shown and Home is hidden in the same transaction.
        if (currentShowFragment != null && currentShowFragment.isAdded
            && !currentShowFragment.isHidden
        ) {
            mTransaction?.hide(currentShowFragment)
        }
        // Committing with state loss allowed lets a switch that comes after the state is saved
        // still go through.
        mTransaction?.commitAllowingStateLoss()
        mCurrentShowFragmentTag = fragmentTag

    }

    private fun newFragment(fragmentTag: String): Fragment {
        return when (fragmentTag) {
            TAG_HOME -> HomeFragment.newInstance()
            TAG_REMIND -> RemindFragment.newInstance()
            TAG_PROTECTION -> ProtectionFragment.newInstance()
            TAG_MINE -> MineFragment.newInstance()
            else -> HomeFragment.newInstance()
        }
    }

    private fun removeAllFragment() {
        try {
            val tags = listOf(
                TAG_HOME,
                TAG_REMIND,
                TAG_PROTECTION,
                TAG_MINE
            )
            mTransaction = mFrgManager?.beginTransaction()
            // Only fragments that are found and added are removed; missing tags are skipped.
            tags.forEach {
                val fragment = mFrgManager?.findFragmentByTag(it)
                if (fragment?.isAdded == true) {
                    mTransaction?.remove(fragment)
                }
            }
            mTransaction?.commitAllowingStateLoss()

        } catch (e: Exception) {
            e.printStackTrace()
            _loge("错误：", "aaa", e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoleSwitchEvent(event: RoleSwitchEvent) {
        // Rebuilds the tab bar with the role that AccountUtil reports at this moment.
        dealWithNavView()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val secondTime = System.currentTimeMillis()
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 1500 ms after the toast-showing press gives 1500 < 2000, so the
            // task leaves recents and all activities finish; a press at 2500 ms shows the toast
            // again and resets firstTime.
            if (secondTime - firstTime < 2000) {
                hideAppWindow(this, true)
                ActivityUtils.finishAllActivities()
            } else {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show()
                firstTime = System.currentTimeMillis()
            }
            // The back key is always consumed here, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun hideAppWindow(context: Context, isHide: Boolean) {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the first app task is changed; if the list is empty the exception is caught and
            // logged.
            val appTaskList = am.appTasks
            appTaskList[0].setExcludeFromRecents(isHide)

        } catch (e: Exception) {
            e.printStackTrace()
            _loge("错误：", "aaa", e)
        }
    }

    override fun openEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSSOEvent(event: SSOEvent) {
        // The flag is set before the code is checked, so even an event with an unhandled code
        // blocks every later one.
        if (sso) return
        sso = true
        when (event.code) {
            // Both codes clear the login, notify the change, close all activities and restart at
            // SplashActivity; only this one shows a toast first.
            112 -> {
                // Nothing is done if the activity is already destroyed, yet sso stays set.
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    Toast.makeText(this, "您的账号在另外一端登录了，请重新登录", Toast.LENGTH_SHORT).show()
                    AccountUtil.clearLoginInfo()
                    AccountUtil.notifyLoginChanged(this)
                    ActivityUtils.finishAllActivities()
                    startActivity(Intent(this, SplashActivity::class.java))
                }
            }
            10212 -> {
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    AccountUtil.clearLoginInfo()
                    AccountUtil.notifyLoginChanged(this)
                    ActivityUtils.finishAllActivities()
                    startActivity(Intent(this, SplashActivity::class.java))
                }
            }
            else -> {}
        }

    }

    private fun checkUpdate() {
        UpgradeManger.with().checkUpgrade(this).observe(this) {
            if (it.isSuccessful) {
                // Only the first returned package is considered; an empty list means no update.
                val apk = it.entry?.firstOrNull()
                if (apk != null && UpgradeManger.with().isRemind(apk)) {
                    // The upgrade action opens the package URL with ACTION_VIEW, and when
                    // forceUpdate is set it also closes this activity.
                    UpgradeDialog(this, apk, upgradeAction = {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(apk.apkUrl)
                    startActivity(intent)
                    if (apk.forceUpdate) {
                        finish()
                    }
                }).show(this.supportFragmentManager, "UpgradeDialog")
                }
            }
        }
    }
}
