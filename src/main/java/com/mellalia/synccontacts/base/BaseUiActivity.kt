/*
 * Activity base that can wrap a subclass layout in a shared frame with a ToolView action bar.
 * addBaseUi installs the frame. After that, setContentView puts content inside the frame's root
 * layout instead of replacing the window, so addBaseUi has to run before the layout is set.
 */
package com.mellalia.synccontacts.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.ui.view.ToolView

/**
 * 封装了基础的 actionBar 以及 rootLayout
 */
abstract class BaseUiActivity : ABaseActivity() {

    override fun setView() {
        super.setView()
        setContentView(getLayoutId())
    }

    var mBaseUi: BaseUi? = null

    override fun setContentView(layoutResID: Int) {
        if(mBaseUi != null){
            // With attachToRoot set to true, the inflated views go straight into mRootLayout.
            LayoutInflater.from(this).inflate(layoutResID,mBaseUi?.mRootLayout,true)
        }else{
            super.setContentView(layoutResID)
        }
    }

    override fun setContentView(view: View) {
        // addView returns Unit, so the fallback runs only when there is no BaseUi or no root
        // layout.
        mBaseUi?.mRootLayout?.addView(view)?: super.setContentView(view)
    }

    /**
     * 设置基础的actionBar
     */
    fun addBaseUi(): BaseUi {
        val baseUi = BaseUi()
        baseUi.attachToRoot(delegate)
        val mAbAction = baseUi.mActionBar
        // Menu slot 1 becomes a back button. Tapping it or the title calls onLeftMenuClicked,
        // which finishes the activity by default.
        mAbAction.setMenuImage(1, R.drawable.ic_back)
        mAbAction.showMenu(1, true)
        mAbAction.setMenuClickListener(1){ onLeftMenuClicked() }
        mAbAction.titleTv.setOnClickListener { onLeftMenuClicked() }
        mBaseUi = baseUi
        return baseUi
    }

    open fun onLeftMenuClicked() {
        finish()
    }

    class BaseUi {
        lateinit var mActionBar: ToolView
        lateinit var mRootLayout: ViewGroup

        @SuppressLint("InflateParams")
        fun attachToRoot(delegate: AppCompatDelegate) {
            delegate.setContentView(R.layout.sc_activity_base_ui)
            // The !! throws if sc_activity_base_ui lacks either id.
            mActionBar  = delegate.findViewById(R.id.mActionBar)!!
            mRootLayout = delegate.findViewById(R.id.mRootLayout)!!
        }
    }
}
