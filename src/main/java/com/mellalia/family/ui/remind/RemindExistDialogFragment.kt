/*
 * Dialog that asks whether to turn on a reminder. It is shown at full width on a transparent
 * background and can be closed with back or with a tap outside it. The confirm button dismisses
 * the dialog and then calls the listener given to setOnClickListener; cancel only dismisses. The
 * isShow flag blocks a second show while the dialog is open and is cleared on both dismiss paths.
 * setExist changes the tip text only once the view has been created.
 */
package com.mellalia.family.ui.remind

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.mellalia.family.R

import android.content.Context
import android.content.DialogInterface

/**
 * 已有重复提醒时，是否开启提醒弹窗
 *       setExist()
 *     设置是否已存在
 *       exist: Boolean
 */
class RemindExistDialogFragment : AppCompatDialogFragment() {
    private var activity: Activity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog?.window
        if (window != null) {
            val attr = window.attributes
            if (attr != null) {
                // This is done in onStart because the dialog's window exists by then. The width
                // fills the screen and the height follows the content.
                attr.width = WindowManager.LayoutParams.MATCH_PARENT
                attr.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialog?.window?.attributes = attr
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_remind_exist, container, false)
    }

    private var mTvTip: TextView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTvTip = view.findViewById(R.id.tvTip)
        view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            dismiss()
            mOnClickListener?.onClick()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    private var isShow = false
    override fun show(manager: FragmentManager, tag: String?) {
        // While the flag is set, later calls return here, so only the first show reaches the
        // fragment manager.
        if (isShow) return
        super.show(manager, tag)
        isShow = true
    }

    override fun dismiss() {
        super.dismiss()
        isShow = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers closing by back press or by an outside tap, which do not go through dismiss().
        isShow = false
    }

    fun setExist(exist: Boolean) {
        // mTvTip is set in onViewCreated. A call made before the view exists, or made with false,
        // leaves the layout's own text in place.
        if (exist) {
            this.mTvTip?.text = "已有重复提醒\n是否要开启提醒"
        }
    }

    private var mOnClickListener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.mOnClickListener = listener
    }

    interface OnClickListener {
        fun onClick()
    }
}
