/*
 * A loading dialog showing a message and a Lottie animation. Instances come only from create,
 * which applies the LightProgressDialog theme, and the animation runs between showLoading and
 * hideLoading.
 */
package com.mellalia.family.ui.health.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.mellalia.family.R

class ParentProgressLoading private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    
    private var mLoadingTv:TextView? = null
    private var mLoadingLav:LottieAnimationView? = null
    
    companion object{
        fun create(context: Context):ParentProgressLoading{
            return ParentProgressLoading(context, R.style.LightProgressDialog)
        }
    }
    
    init {
        val view = View.inflate(context, R.layout.dialog_parent_progress,null)
        mLoadingTv = view.findViewById(R.id.mLoadingTv)
        mLoadingLav = view.findViewById(R.id.mLoadingLav)
        // The animation stays stopped until showLoading starts it.
        mLoadingLav?.cancelAnimation()
        setContentView(view)
        // Neither back press nor an outside touch closes it, so it closes only when the code calls
        // hideLoading or dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layoutParam = window?.attributes
        layoutParam?.gravity = Gravity.CENTER
        val layout = window?.attributes
        // Centered with a light 0.2 dim behind it; the attributes are assigned back so the window
        // applies them.
        layout?.dimAmount = 0.2f
        window?.attributes = layout
    }
    
    fun showLoading(content: String = "正在加载"){
        mLoadingTv?.text = content
        mLoadingLav?.playAnimation()
        super.show()
    }
    
    fun hideLoading(){
        mLoadingLav?.cancelAnimation()
        super.dismiss()
    }
    
}
