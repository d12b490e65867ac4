/*
 * Builds the fragment's view from a view binding the subclass returns or, failing that, from a
 * layout resource id, then hands off to the subclass through basicInit. onCreateView runs first
 * and chooses the view source. onViewCreated then creates the loading dialog and only after that
 * calls basicInit. Because of this order, showLoading and hideLoading work from basicInit onward.
 * Before the dialog exists, they do nothing.
 */
package com.mellalia.basiclibrary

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
     * Assigned only when bindingView returns non-null; reading it after the layout-resource path
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    /**
     * Page counter for subclasses, starting at 1; nothing here changes it.
     */
    protected var mNextPage = 1

    private var mLoadingDialog: ProgressLoading? = null

    /**
     * Returning null makes onCreateView fall back to fetchContentView.
     */
    abstract fun bindingView(): VB?

    open fun bindView(view: View) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Prefer view binding; fall back to a layout resource
        bindingView()?.also {
            binding = it
            return binding.root
        } ?: let {
            // fetchContentView is called twice here, so it must give the same id both times; 0
            // means no layout and defers to Fragment's default.
            return if (fetchContentView() != 0) {
                val view = inflater.inflate(fetchContentView(), container, false).apply {
                    // bindView gets the inflated view before it is returned, so subclasses can
                    // look up child views there.
                    bindView(this)
                }
                view
            } else {
                super.onCreateView(inflater, container, savedInstanceState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is created only while a context is attached; otherwise showLoading and
        // hideLoading stay no-ops.
        context?.also {
            mLoadingDialog = ProgressLoading.create(it)
        }
        // Called after the dialog is set, so basicInit may call showLoading.
        basicInit(savedInstanceState)
    }

    open fun fetchContentView(): Int {
        return 0
    }

    /**
     * When given, the bundle travels under the extra key "key_bundle", which the started activity
     * must read.
     */
    inline fun <reified T : Activity> Activity.startPage(context: Context, bundle: Bundle? = null) {
        startActivity(Intent(context, T::class.java).also {
            bundle?.let { bd ->
                it.putExtra("key_bundle", bd)
            }
        })
    }

    /**
     * The request code is 99 when the caller passes none; the bundle uses the same "key_bundle"
     * extra as startPage.
     */
    inline fun <reified T : Activity> Activity.startPageForResult(context: Context, requestCode: Int = 99, bundle: Bundle? = null) {
        startActivityForResult(Intent(context, T::class.java).also {
            bundle?.let { bd ->
                it.putExtra("key_bundle", bd)
            }
        }, requestCode)
    }

    abstract fun basicInit(savedInstanceState: Bundle?)

    fun showLoading(){
        mLoadingDialog?.showLoading()
    }

    fun hideLoading(){
        mLoadingDialog?.hideLoading()
    }
}
