package com.mellalia.basiclibrary.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * 对话框基类: 子类给出 ViewBinding，并可定制宽度、位置、动画和点外部是否关闭。
 */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {
    protected lateinit var binding: VB

    abstract fun bindingView(): VB

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}

    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int = Gravity.CENTER

    open fun getAnimRes(): Int = 0

    open fun isCancelableOutside(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setListener()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCancelableOutside())
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(getGravity())
            if (getAnimRes() != 0) window.setWindowAnimations(getAnimRes())
        }
    }
}
