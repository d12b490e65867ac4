/*
 * Base activity that adds task-tag closing, view lookup, toast and ViewModel helpers on top of
 * BasicActivity. A LifeDestroyMsg delivered through EventBus finishes the activity when its
 * destroyByTaskTag equals getActivityTaskTag(), so activities sharing a tag close together.
 */
package com.mellalia.basiclibrary.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import com.mellalia.basiclibrary.eventmsg.LifeDestroyMsg
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ABaseActivity : BasicActivity<ViewBinding>() {

    abstract fun getLayoutId(): Int

    protected var TAG = this.javaClass.simpleName

    override fun basicInit(savedInstanceState: Bundle?) {

    }

    override fun bindingView(): ViewBinding? {
        return null
    }

    override fun fetchContentView(): Int {
        return 0
    }

    /**
     * Returns true; onGetMessage only receives messages while this activity is registered on
     * EventBus.
     */
    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * 收到销毁消息时，任务标签相同则关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onGetMessage(event: LifeDestroyMsg) {
        if (getActivityTaskTag() == event.destroyByTaskTag) {
            finish()
        }
    }

    /**
     * Override to return a tag shared by the activities that one LifeDestroyMsg should finish
     * together.
     */
    open fun getActivityTaskTag(): String {
        return ""
    }

    /**
     * 获取视图中的控件
     *
     * @param id 控件id
     * @return 根据id获取到的控件
     */
    fun <T : View> _id(id: Int): T = delegate.findViewById<T>(id)!!

    fun getActivity(): Activity = this

    fun dismissLoading() {
        hideLoading()
    }

    /**
     * Posts through runOnUiThread so it can be called from background threads; on the main thread
     * it runs at once.
     */
    fun showToast(text: String) {
        runOnUiThread {
            ToastUtil.showShort(text)
        }
    }

    fun showToast(@StringRes text: Int) {
        runOnUiThread {
            ToastUtil.showShort(text)
        }
    }

    /**
     * The provider is scoped to this activity, so repeated calls return the same T instance.
     */
    inline fun <reified T : ViewModel> getViewModel(): T {
        return ViewModelProviders.of(this).get(T::class.java)
    }

}
