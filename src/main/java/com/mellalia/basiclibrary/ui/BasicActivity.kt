/*
 * Abstract base activity that puts a subclass's view binding or layout on screen, optionally
 * wrapped in a shared toolbar container, then calls the subclass hooks in a fixed order. onCreate
 * hands off to initOnCreate, which styles the status bar, sets the content, then runs initView,
 * dealWithEvent, EventBus setup, toolbar wiring and finally basicInit. EventBus registration
 * happens in onStart and removal in onDestroy, both only when openEventBus returns true.
 * Permissions go through EasyPermissions with request code 990, and the loading and error dialogs
 * are kept in fields so one instance is reused.
 */
package com.mellalia.basiclibrary.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.databinding.LayoutBasicRootContainerBinding
import com.mellalia.basiclibrary.dialog.dialogview.ErrorTipDialog
import com.mellalia.basiclibrary.widget.ProgressLoading
import com.mellalia.basiclibrary.widget.ToolBarTitleView
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 说明:主要继承于activity基类。
 */
abstract class BasicActivity<VB : ViewBinding> : AppCompatActivity(),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    companion object {
        /**
         * Extra key under which startPage and startPageForResult nest the caller's Bundle, so the
         * target reads it with getBundleExtra(KEY_BUNDLE) rather than from the top-level extras.
         */
        const val KEY_BUNDLE = "key_bundle"
        const val KEY_BASE_TITLE = "KEY_BASE_TITLE"
        const val KEY_BASE_ID = "KEY_BASE_ID"
    }

    /**
     * Assigned only when bindingView returns non-null; if a subclass uses fetchContentView or
     * setView instead, reading binding throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
    protected var mAct: Activity? = null
    private val TAG: String = BasicActivity::class.java.canonicalName ?: ""
    /**
     * Non-null only when both bindingView returns a binding and openToolBarTitleView is true;
     * otherwise every toolbar setter below silently does nothing through the safe calls.
     */
    protected var mRootView: LayoutBasicRootContainerBinding? = null
    private var mEventBus: EventBus? = null
    protected var mNextPage = 1
    private var tipDialog: ErrorTipDialog? = null
    private var mLoadingDialog: ProgressLoading? = null

    //默认需要申请的权限
    private var perms = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION
    ).toTypedArray()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAct = this
        initOnCreate(savedInstanceState)
    }

    protected open fun initOnCreate(savedInstanceState: Bundle?) {
        initImmersionBar()

        // bindingView takes priority over fetchContentView, and the toolbar container is only
        // available on the binding path.
        bindingView()?.let {
            binding = it
            if (openToolBarTitleView()) {
                mRootView = LayoutBasicRootContainerBinding.inflate(layoutInflater)
                mRootView?.basicContainer?.addView(binding.root)
                setContentView(mRootView?.root)
            } else {
                setContentView(binding.root)
            }
        } ?: let {
            // fetchContentView is called up to three times, so it must return the same id each
            // time; the default -1 or a 0 falls through to setView, where the subclass sets
            // content itself.
            if (fetchContentView() != 0 && fetchContentView() != -1) {
                setContentView(fetchContentView())
            } else {
                setView()
            }
        }
        initView()

        dealWithEvent()
        // The EventBus reference must exist before onStart, whose registration checks mEventBus
        // for null; onCreate always runs first, so registration happens on the first start.
        if (openEventBus()) {
            mEventBus = EventBus.getDefault()
        }

        // Even when true, the listener is set only if mRootView was inflated above, i.e. on the
        // binding path.
        if (openToolBarTitleView()) {
            initToolBar()
        }
        basicInit(savedInstanceState)

    }

    protected open fun setView() {

    }

    fun setToolbarBackgroundColor(colorResId: Int) {
        mRootView?.toolBarTitleView?.setToolBarBackgroundColor(colorResId)
    }

    open fun openToolBarTitleView(): Boolean {
        return false
    }

    private fun initToolBar() {
        // Both left-side clicks ask onToolBarLeftClick first and fall back to onBackPressed when
        // it returns false.
        mRootView?.toolBarTitleView?.onToolBarListener = object : ToolBarTitleView.OnToolBarListener {
            override fun onLeftClick() {
                super.onLeftClick()
                val isHandle = onToolBarLeftClick()
                if (!isHandle) {
                    onBackPressed()
                }
            }

            override fun onLeftTvClick() {
                super.onLeftTvClick()
                val isHandle = onToolBarLeftClick()
                if (!isHandle) {
                    onBackPressed()
                }
            }

            override fun onRightImgClick() {
                super.onRightImgClick()
                onToolBarRightImgClick()
            }

            override fun onRightTvClick() {
                super.onRightTvClick()
                onToolBarRightTvClick()
            }
        }
    }

    /**
     * Return true to consume a left toolbar click and stop the default back navigation.
     */
    protected open fun onToolBarLeftClick(): Boolean {
        return false
    }

    protected open fun onToolBarRightImgClick() {

    }

    protected open fun onToolBarRightTvClick() {

    }

    protected open fun setToolBarLeftTitle(title: String) {
        mRootView?.toolBarTitleView?.setToolBarLeftTitle(title)
    }

    protected open fun setToolBarRightTitle(title: String) {
        // A null or empty title is ignored, so this cannot clear an existing right title;
        // setToolBarLeftTitle has no such check.
        if (TextUtils.isEmpty(title)) {
            return
        }
        mRootView?.toolBarTitleView?.setRightTitle(title)
    }

    protected open fun setToolBarTitle(title: String) {
        if (TextUtils.isEmpty(title)) {
            return
        }
        mRootView?.toolBarTitleView?.setTitle(title)
    }

    override fun onStart() {
        super.onStart()
        if (openEventBus()) {
            // onStart runs again after every onStop while unregistering happens only in onDestroy,
            // so the isRegistered check keeps EventBus from registering the same subscriber twice,
            // which it rejects with an exception.
            if (mEventBus != null && !mEventBus!!.isRegistered(this)) {
                mEventBus!!.register(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (openEventBus()) {
            if (mEventBus != null && mEventBus!!.isRegistered(this)) {
                mEventBus!!.unregister(this)
            }
        }
        // Dismisses any loading dialog still showing so it does not outlive the activity window.
        hideLoading()
    }

    protected open fun initImmersionBar() {
        setStatusBarStyle(2, true, true)
    }

    /**
     * Styles 1 and 2 apply the same ImmersionBar settings; any other value leaves the status bar
     * untouched.
     */
    protected fun setStatusBarStyle(statusBarStyle: Int, isFitsSystemWindows: Boolean, isEditText: Boolean) {
        when (statusBarStyle) {
            1 -> ImmersionBar.with(this)
                .fitsSystemWindows(isFitsSystemWindows)//使用该属性必须指定状态栏的颜色，不然状态栏透明，很难看
                .keyboardEnable(isEditText)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.color_statusbar)
                .init()
            2 -> ImmersionBar.with(this)
                .fitsSystemWindows(isFitsSystemWindows)//使用该属性必须指定状态栏的颜色，不然状态栏透明，很难看
                .keyboardEnable(isEditText)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.color_statusbar)
                .init()
        }

    }

    protected open fun openEventBus(): Boolean {
        return false
    }

    abstract fun basicInit(savedInstanceState: Bundle?)
    abstract fun bindingView(): VB?
    open fun fetchContentView(): Int {
        return -1
    }

    open fun initView() {

    }

    open fun dealWithEvent() {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
        // and, once all requested permissions are granted, invoke methods annotated with the
        // matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size)
        //有权限被永久拒绝，引导去设置界面打开
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).setTitle("权限提示")
                .setRationale("为了您能正常使用该功能，请去权限设置界面打开该权限")
                .setNegativeButton("取消")
                .setPositiveButton("去设置")
                .build().show()
        }
    }

    /**
     * 权限申请成功回调
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size)
    }

    override fun onRationaleAccepted(requestCode: Int) {
        //1.弹窗部分已经由easypermissions封装，
        //2.弹窗结束时监听回调
        Log.d(TAG, "onRationaleAccepted:" + requestCode)
    }

    override fun onRationaleDenied(requestCode: Int) {
        //弹窗部分已经由easypermissions封装，当弹窗的取消按钮被点击时的监听回调
        Log.d(TAG, "onRationaleDenied:" + requestCode)
    }

    //申请默认权限
    open fun requestDefaultPermissions(permsIn: Array<String>? = null) {
        if (permsIn != null) {
            // The replacement persists in the field, so later calls without an argument and the
            // re-invocation after granting use this set.
            perms = permsIn
        }
        requestPermissions()
    }

    //申请权限，已有权限时直接回调
    @AfterPermissionGranted(990)
    open fun requestPermissions(): Boolean {
        // True only when every entry in perms is already held; a single missing one triggers a
        // request for the whole array and returns false.
        return if (hasPermission(*perms)) {
            alreadyHasPermissionCallBack(*perms)
            true
        } else {
            //申请权限
            EasyPermissions.requestPermissions(this, "为了能正常使用该权限，请开启权限", 990, *perms)
            false
        }
    }


    //是否已经有权限
    fun hasPermission(vararg perms: String): Boolean {
        return EasyPermissions.hasPermissions(this, *perms)
    }

    //已经有权限的回调，比如你点了申请权限，但是已经有权限了，不会走申请的回调，这个就是兼容处理

    open fun alreadyHasPermissionCallBack(vararg perms: String) {

    }


    /**
     * An extension on Activity, so startActivity runs on the receiver activity while the intent
     * targets the reified class T.
     */
    inline fun <reified T : Activity> Activity.startPage(context: Context, bundle: Bundle? = null) {
        val intent = Intent(context, T::class.java)
        bundle?.run { intent.putExtra(KEY_BUNDLE, bundle) }
        startActivity(intent)
    }

    /**
     * Without an explicit requestCode, results come back to onActivityResult with 99.
     */
    inline fun <reified T : Activity> Activity.startPageForResult(context: Context, requestCode: Int = 99, bundle: Bundle? = null) {
        val intent = Intent(context, T::class.java)
        bundle?.run { intent.putExtra(KEY_BUNDLE, bundle) }
        startActivityForResult(intent, requestCode)
    }

    /**
     * One ProgressLoading is created lazily and reused; if it is already visible only its text
     * changes, so repeated calls never stack dialogs.
     */
    fun showLoading(text: String? = null) {
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressLoading(this)
        }
        if (mLoadingDialog!!.isShowing) {
            mLoadingDialog?.setText(text)
        } else {
            mLoadingDialog?.showLoading(text)
        }
    }

    fun hideLoading() {
        mLoadingDialog?.hideLoading()
    }

    /**
     * 关闭键盘
     */
    fun closeKeyBord(activity: Activity) {
        // The flag 0 hides the keyboard regardless of how it was shown, using the decor view's
        // token so no focused view is needed.
        val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        systemService?.let {
            val inputManager = systemService as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                activity.window.decorView.windowToken, 0
            )
        }
    }

    /**
     * The empty lambda makes the button only close the dialog; tipDialog keeps just the most
     * recent dialog and is overwritten on each call.
     */
    fun showErrorTip(text: String) {
        tipDialog = ErrorTipDialog(this).setContent(text) {
        }.show()
    }

    fun showErrorTip(text: String, btClick: () -> Unit) {
        tipDialog = ErrorTipDialog(this).setContent(text, btClick).show()
    }
}
