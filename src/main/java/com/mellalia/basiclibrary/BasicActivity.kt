/*
 * Serves as a base for screens that use view binding: onCreate runs a fixed setup sequence that
 * picks the content view, creates the loading dialog and calls the subclass hooks initView,
 * dealWithEvent and then basicInit. The content view comes from the binding, optionally wrapped in
 * a container with a toolbar, or else from a layout id, or else from setView. When openEventBus
 * returns true, the activity registers with the default EventBus in onStart and unregisters in
 * onDestroy. It also handles runtime permissions through EasyPermissions, opens other activities
 * with a bundle under KEY_BUNDLE, and can hide the soft keyboard.
 */
package com.mellalia.basiclibrary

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
import com.mellalia.basiclibrary.databinding.LayoutBasicRootContainerBinding
import com.mellalia.basiclibrary.widget.ProgressLoading
import com.mellalia.basiclibrary.widget.ToolBarTitleView

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BasicActivity<VB : ViewBinding> : AppCompatActivity(),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Always resolves to this base class's name, so log lines from every subclass share the same
     * tag.
     */
    private val TAG = BasicActivity::class.java.canonicalName

    /**
     * Stays null unless openEventBus returned true during initOnCreate; onStart and onDestroy skip
     * EventBus when it is null.
     */
    private var mEventBus: EventBus? = null

    private var mLoadingDialog: ProgressLoading? = null

    /**
     * Set only when bindingView returns non-null, so reading it from a layout-id or setView screen
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        protected set

    protected var mAct: Activity? = null

    /**
     * Non-null only when openToolBarTitleView is true; the setToolBar*Title methods do nothing
     * while it is null.
     */
    protected var mRootView: LayoutBasicRootContainerBinding? = null


    protected var mNextPage = 1

    companion object {

        const val KEY_BUNDLE = "key_bundle"

        const val KEY_BASE_TITLE = "KEY_BASE_TITLE"
        const val KEY_BASE_ID = "KEY_BASE_ID"


        /**
         * Logs at error level, and the tag is empty unless one is passed.
         */
        fun log(message: String, tag: String = "") {
            Log.e(tag, "---> $message")
        }
    }

    open fun openToolBarTitleView(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAct = this
        initOnCreate(savedInstanceState)
    }

    /**
     * Order matters: the immersion bar is set before the content view, and basicInit runs last, so
     * it can rely on the views, the loading dialog and EventBus already being set up.
     */
    protected open fun initOnCreate(savedInstanceState: Bundle?) {
        if (!resetImmersionBar()) {
            initImmersionBar()
        }
        bindingView()?.let {
            binding = it
            if (openToolBarTitleView()) {
                // The binding's root is placed inside the container's basicContainer, so the
                // toolbar sits above the subclass layout.
                mRootView = LayoutBasicRootContainerBinding.inflate(layoutInflater)
                mRootView?.let { root ->
                    root.basicContainer?.addView(binding.root)
                    setContentView(root.root)
                }
            } else {
                setContentView(binding.root)
            }
        } ?: run {
            // setView() is used when fetchContentView() returns 0 or its default of -1.
            if (fetchContentView() != 0 && fetchContentView() != -1) {
                setContentView(fetchContentView())
            } else {
                setView()
            }
        }
        // Created before initView, so subclasses may call showLoading from any of the setup hooks.
        mLoadingDialog = ProgressLoading.create(this)
        initView()
        dealWithEvent()
        if (openEventBus()) {
            mEventBus = EventBus.getDefault()
        }
        if (openToolBarTitleView()) {
            initToolBar()
        }
        basicInit(savedInstanceState)
    }


    private fun initToolBar() {
        mRootView?.toolBarTitleView?.let {
            it.setOnToolBarListener(object : ToolBarTitleView.OnToolBarListener {

                override fun onLeftClick() {
                    super.onLeftClick()
                    // If the subclass returns true, it has handled the click and back navigation
                    // is skipped.
                    if (!onToolBarLeftClick()) {
                        onBackPressed()
                    }
                }

                override fun onLeftTvClick() {
                    super.onLeftTvClick()
                    if (!onToolBarLeftClick()) {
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
            })
        }
    }

    protected open fun setToolBarLeftTitle(title: String) {
        if (TextUtils.isEmpty(title)) {
            return
        }
        mRootView?.toolBarTitleView?.setToolBarLeftTitle(title)
    }

    protected open fun setToolBarRightTitle(title: String) {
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


    /**
     * Return true to consume a left toolbar tap; with the default false, both left taps call
     * onBackPressed.
     */
    protected open fun onToolBarLeftClick(): Boolean {
        return false
    }

    protected open fun onToolBarRightImgClick() {}

    protected open fun onToolBarRightTvClick() {}

    open fun dealWithEvent() {
    }

    open fun initView() {}

    open fun fetchContentView(): Int {
        return -1
    }

    abstract fun bindingView(): VB?

    protected open fun setView() {}

    abstract fun basicInit(savedInstanceState: Bundle?)

    protected open fun openEventBus(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        if (openEventBus()) {
            mEventBus?.let {
                if (!it.isRegistered(this)) {
                    it.register(this)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (openEventBus()) {
            mEventBus?.let {
                if (it.isRegistered(this)) {
                    it.unregister(this)
                }
            }
        }
        // Dismisses the loading dialog so it does not outlive the destroyed window.
        hideLoading()
    }


    open fun resetImmersionBar(): Boolean {
        return false
    }

    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarDarkFont(false, 0.2f)
            .statusBarColor(R.color.colorPrimary)
            .init()
    }

    /*****************************************    权限申请            *******************************************/

    private var perms: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Passing null keeps the previous set, which starts as storage, camera and fine location. A
     * non-null array replaces it for all later requests.
     */
    open fun requestDefaultPermissions(permsIn: Array<String>? = null) {
        if (permsIn != null) {
            perms = permsIn
        }
        requestPermissions()
    }

    /**
     * EasyPermissions calls this method again once every permission for request code 990 is
     * granted. On that second call hasPermission succeeds, so alreadyHasPermissionCallBack runs.
     */
    @AfterPermissionGranted(990)
    open fun requestPermissions(): Boolean {
        return if (hasPermission(*perms)) {
            alreadyHasPermissionCallBack(*perms)
            true
        } else {
            EasyPermissions.requestPermissions(
                this, "为了能正常使用该权限，请开启权限", 990,
                *perms
            )
            false
        }

    }

    /**
     * 申请了权限
     */
    open fun alreadyHasPermissionCallBack(vararg perms: String) {}

    fun hasPermission(vararg perms: String): Boolean {
        return EasyPermissions.hasPermissions(this, *perms)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can dispatch to the granted, denied and rationale
        // callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d(TAG, "onPermissionsGranted:$requestCode:${perms.size}")

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.d(TAG, "onPermissionsDenied:$requestCode:${perms.size}")
        // The settings dialog is shown only when some permission is denied permanently, since the
        // system will no longer show its own prompt for it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle("权限提示")
                .setRationale("为了您能正常使用该功能，请去权限设置界面打开该权限")
                .setNegativeButton("取消")
                .setPositiveButton("去设置")
                .build()
                .show()
        }

    }

    override fun onRationaleAccepted(requestCode: Int) {
        Log.d(TAG, "onRationaleAccepted:$requestCode")
    }

    override fun onRationaleDenied(requestCode: Int) {
        Log.d(TAG, "onRationaleDenied:$requestCode")
    }

    /**
     * 跳转页面
     */
    inline fun <reified T : Activity> Activity.startPage(context: Context, bundle: Bundle? = null) {
        // The target class comes from the reified type, so startPage<DetailActivity>(this) opens
        // DetailActivity. The bundle is nested under KEY_BUNDLE rather than spread into the
        // extras.
        val intent = Intent(context, T::class.java)
        if (bundle != null) {
            intent.putExtra(KEY_BUNDLE, bundle)
        }
        startActivity(intent)
    }

    inline fun <reified T : Activity> Activity.startPageForResult(
        context: Context,
        requestCode: Int = 99,
        bundle: Bundle? = null
    ) {
        val intent = Intent(context, T::class.java)
        if (bundle != null) {
            intent.putExtra(KEY_BUNDLE, bundle)
        }
        // The request code defaults to 99 when the caller gives none.
        startActivityForResult(intent, requestCode)
    }

    fun showLoading() {
        mLoadingDialog?.let {
            it.showLoading()
        }
    }

    fun hideLoading() {
        mLoadingDialog?.let {
            it.hideLoading()
        }
    }

    fun closeKeyBord(activity: Activity) {
        // Uses the decor view's window token, so this works whichever view holds focus.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            // 关闭键盘
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

}
