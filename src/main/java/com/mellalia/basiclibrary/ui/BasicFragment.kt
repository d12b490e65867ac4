/*
 * Base fragment that builds its view from the ViewBinding returned by bindingView or, when that is
 * null, from the layout id given by fetchContentView, then runs basicInit once the view exists. It
 * also gives Activity extensions that launch an activity with an optional bundle under
 * "key_bundle", and one lazily built loading indicator.
 */
package com.mellalia.basiclibrary.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mellalia.basiclibrary.widget.ProgressLoading

abstract class BasicFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set only when bindingView returns non-null; on the layout-id route it stays uninitialized
     * and reading it throws.
     */
    protected lateinit var binding: VB

    protected var mNextPage = 1

    private var mLoadingDialog: ProgressLoading? = null

    /**
     * viewBinding优先；如果用xml，返回null，使用【fetchContentView】
     */
    abstract fun bindingView(): VB?

    /**
     * 如果用xml，返回对应的资源；如果用bindingView，返回-1，使用【bindingView】
     */
    open fun fetchContentView(): Int {
        return -1
    }

    /**
     * 只有当使用【fetchContentView】的时候，可以在find控件id进行初始
     * @param view Inflate的view
     */
    open fun bindView(view: View) {}

    /**
     * 基础的init,使用【viewBinding】的时候，控件id已经与现实view绑定好了
     */
    abstract fun basicInit(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bindingView = bindingView()
        if (bindingView != null) {
            binding = bindingView
            return binding.root
        }
        val fetchContentView = fetchContentView()
        // Both 0 and -1 mean no layout; for example the default -1 skips inflation and falls
        // through to Fragment's own onCreateView.
        if (fetchContentView != 0 && fetchContentView != -1) {
            val view = inflater.inflate(fetchContentView, container, false)
            bindView(view)
            return view
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so the binding or the views found in bindView are
        // ready here.
        basicInit(savedInstanceState)
    }


    inline fun <reified T : Activity?> Activity.startPage(context: Context, bundle: Bundle? = null) {
        val intent = Intent(context, T::class.java)
        if (bundle != null) {
            intent.putExtra("key_bundle", bundle)
        }
        startActivity(intent)
    }


    inline fun <reified T : Activity?> Activity.startPageForResult(
        context: Context,
        requestCode: Int = 99,
        bundle: Bundle? = null
    ) {
        val intent = Intent(context, T::class.java)
        if (bundle != null) {
            intent.putExtra("key_bundle", bundle)
        }
        startActivityForResult(intent, requestCode)
    }


    public fun showLoading() {
        // Created on first use, and only while attached to an activity; if detached and never
        // created, nothing is shown.
        if (null == mLoadingDialog && activity != null) {
            mLoadingDialog = ProgressLoading(requireActivity())
        }
        mLoadingDialog?.showLoading()
    }

    public fun hideLoading() {
        mLoadingDialog?.hideLoading()
    }

}
