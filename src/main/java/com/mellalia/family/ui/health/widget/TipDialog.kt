/*
 * Wraps a centered confirmation dialog as wide as the screen, with a message and one confirm
 * button. builder must run first: it creates the Dialog and inflates the layout once, then
 * initView looks up the views and wires the confirm button. setCancelable and show() dereference
 * the dialog with !! and throw if builder was not called, while show(str) then does nothing.
 */
package com.mellalia.family.ui.health.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.mellalia.family.R

class TipDialog(private val context: Context) {
    
    private var dialog: Dialog? = null
    private lateinit var mView: View
    private var tv_confirm: TextView? = null
    private var mContentTv:TextView? = null
    private var mListener: OnConfirmListener? = null

    fun builder(): TipDialog {
        if (dialog == null) {
            val inflater = LayoutInflater.from(context)
            mView = inflater.inflate(R.layout.dialog_tip, null)
            dialog = Dialog(context, R.style.AlertDialogStyle)
            dialog!!.setCancelable(true)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setContentView(mView)
            val window = dialog!!.window
            window!!.setGravity(Gravity.CENTER)
            val lp = window.attributes
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // The window is as wide as the display in pixels.
            lp.width = dm.widthPixels
            window.attributes = lp
        }
        // Runs on every builder call, finding the views again and replacing the click listener on
        // the same inflated layout.
        initView()
        return this
    }

    private fun initView() {
        tv_confirm = mView.findViewById<View>(R.id.mConfirmTv) as TextView
        mContentTv = mView.findViewById<View>(R.id.mContentTv) as TextView
       tv_confirm!!.setOnClickListener {
           // Dismisses before notifying, so the listener runs with the dialog already closed; the
           // listener is read at click time, so it may be set after builder.
           dialog!!.dismiss()
            mListener?.onClick()
        }
    }

    fun setCancelable(cancel: Boolean): TipDialog {
        dialog!!.setCancelable(cancel)
        return this
    }

    fun show() {
        dialog!!.show()
    }
    
    fun show(str:String){
        mContentTv?.text = str
        // Adds 2.5 px of extra line spacing on top of a 1.3 multiplier.
        mContentTv?.setLineSpacing(2.5f,1.3f)
        dialog?.show()
    }
    
    fun setConfirmListener(listener: OnConfirmListener):TipDialog{
        this.mListener = listener
        return this
    }
    
    interface OnConfirmListener{
        fun onClick()
    }
}
