/*
 * Base activity that adds tag-based closing through LifeDestroyMsg events, a reusable loading
 * dialog, toasts callable from any thread and a fixed status bar style on top of BasicActivity.
 * Subclasses supply their layout through getLayoutId.
 */
package com.mellalia.synccontacts.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.bean.LifeDestroyMsg
import com.mellalia.synccontacts.ui.dialog.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ABaseActivity : BasicActivity<ViewBinding>() {

    var mLoadingDialog: LoadingDialog? = null

    protected var TAG = javaClass.simpleName

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * 用以区分 Activity 的任务标识
     */
    open fun getActivityTaskTag(): String {
        return ""
    }

    /**
     * 当收到标识相同的关闭本界面消息时，finish();
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onGetMessage(event: LifeDestroyMsg) {
        // The tags are compared with ==, so string content decides, not identity.
        if (getActivityTaskTag() == event.destroyByTaskTag) {
            finish()
        }
    }

    override fun basicInit(savedInstanceState: Bundle?) {}

    override fun bindingView(): ViewBinding? {
        return null
    }

    override fun fetchContentView(): Int {
        return 0
    }

    override fun resetImmersionBar(): Boolean {
        // Keeps content clear of the system bars, lifts it above the soft keyboard and paints the
        // status bar colorPrimaryDark with light text.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarDarkFont(false, 0.2f)
            .statusBarColor(R.color.colorPrimaryDark)
            .init()
        return true
    }

    abstract fun getLayoutId(): Int

    fun <T : View> _id(id: Int): T {
        // The lookup goes through the AppCompat delegate, so it also finds views inflated into the
        // BaseUi root layout.
        return delegate.findViewById(id) as T
    }

    fun getActivity() = this as Activity

    /**
     * 显示进度弹窗
     */
    fun showLoading(text: String) {
        // The dialog is created on first use and reused until dismissLoading drops it.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }

        // When the dialog is already visible, only its text changes, so repeated calls don't show
        // it again.
        if (mLoadingDialog!!.isShowing) {
            mLoadingDialog?.setText(text)
        } else {
            mLoadingDialog?.showLoading(text)
        }
    }

    /**
     * 关闭进度弹窗
     */
    fun dismissLoading() {
        mLoadingDialog?.dismiss()
        // This is cleared so that the next showLoading builds a fresh dialog.
        mLoadingDialog = null
    }

    /**
     * 显示吐司信息
     */
    fun showToast(text: String) {
        // The toast is posted to the UI thread, so background callers can use this.
        runOnUiThread {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示吐司信息
     */
    fun showToast(text: Int) {
        runOnUiThread {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }

    inline fun <reified T : ViewModel> getViewModel(): T {
        // The view model is scoped to this activity, so repeated calls return the same instance.
        return ViewModelProviders.of(this as FragmentActivity).get(T::class.java)
    }
}
