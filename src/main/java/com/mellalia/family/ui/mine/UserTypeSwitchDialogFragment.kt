/*
 * Confirmation dialog for switching the account between the parent role and the child role. When
 * its view is created, it reads the current role from AccountUtil and fills the current-role row,
 * the target-role row and a warning text. Submit closes the dialog and calls the one listener
 * registered through setOnClickListener. Cancel only closes it. show and dismiss toggle a flag, so
 * a second show call is ignored while the dialog is open.
 */
package com.mellalia.family.ui.mine

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R

class UserTypeSwitchDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onAttach by casting the context. The host must therefore be an Activity, or the cast
     * throws ClassCastException.
     */
    private var activity:Activity?=null
    private var mRoleImg1:View ?= null
    private var mRoleTv1:TextView ?= null
    private var mRoleImg2:View ?= null
    private var mRoleTv2:TextView ?= null
    private var mDescTv:TextView ?= null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    /**
     * Runs after the dialog exists. The transparent window background lets the layout's own shape
     * show, and both an outside touch and back cancel the dialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_user_type_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDescTv = view.findViewById(R.id.tv_desc)
        mRoleImg1=view.findViewById(R.id.iv_role_1)
        mRoleTv1=view.findViewById(R.id.tv_role_1)
        mRoleImg2=view.findViewById(R.id.iv_role_2)
        mRoleTv2=view.findViewById(R.id.tv_role_2)
        // The dialog is dismissed before the listener runs. If no listener was set, Submit only
        // closes the dialog.
        view.findViewById<View>(R.id.tvSubmit).setOnClickListener {
            dismiss()
            mOnClickListener?.onClick()
        }
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }

        // Role text is filled here because the view fields are assigned only a few lines above.
        setData(AccountUtil.isParent())
    }

    // Prevents the dialog from being shown twice at once
    private var isShow = false

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShow) return
        super.show(manager, tag)
        isShow = true
    }

    override fun dismiss() {
        super.dismiss()
        isShow = false
    }

    /**
     * Row 1 shows the current role and row 2 the role to switch to. For example, isParent = true
     * gives the parent selector with "当前：父母" in row 1 and the child selector with "切换：子女" in row
     * 2. The safe calls make this a no-op before onViewCreated.
     */
    fun setData(isParent:Boolean){
        mRoleImg1?.setBackgroundResource(if(isParent) R.drawable.selector_role_parent_0 else R.drawable.selector_role_child_1)
        mRoleTv1?.text ="当前：${if(isParent) "父母" else "子女"}"

        mRoleImg2?.setBackgroundResource(if(isParent)  R.drawable.selector_role_child_1 else R.drawable.selector_role_parent_0 )
        mRoleTv2?.text ="切换：${if(isParent) "子女" else "父母"}"

        mDescTv?.text = if(isParent) "不同角色，功能和字号设计将会有区别，请谨慎操作" else "角色切换后，原角色中设置的守护数据将会被清除，且无法恢复"


    }

    fun interface OnClickListener {
        fun onClick()
    }
    /**
     * Holds a single listener; a later setOnClickListener call replaces the earlier one.
     */
    private var mOnClickListener:OnClickListener ? = null

    fun setOnClickListener(listener : OnClickListener){
        this.mOnClickListener = listener
    }

}
