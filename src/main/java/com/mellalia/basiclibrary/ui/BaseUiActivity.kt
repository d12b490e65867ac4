/*
 * Base activity that can wrap a subclass layout inside a shared frame holding a ToolView action
 * bar. After addBaseUi() has set mBaseUi, both setContentView overloads place content into the
 * frame's mRootLayout; before that, they fall back to the platform's setContentView.
 */
package com.mellalia.basiclibrary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.ui.view.ToolView

abstract class BaseUiActivity : ABaseActivity() {

    override fun setView() {
        super.setView()
        setContentView(getLayoutId())
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with attachToRoot true adds the layout as a child of mRootLayout rather than
        // replacing the frame.
        mBaseUi?.let {
            LayoutInflater.from(this).inflate(layoutResID, it.mRootLayout, true)
        } ?: super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?) {
        mBaseUi?.let {
            it.mRootLayout.addView(view)
        } ?: super.setContentView(view)
    }


    var mBaseUi: BaseUi? = null

    class BaseUi {
        lateinit var mActionBar: ToolView
        lateinit var mRootLayout: ViewGroup

        /**
         * Replaces the activity content with the frame; the !! lookups throw if the layout lacks
         * either id.
         */
        fun attachToRoot(delegate: AppCompatDelegate) {
            delegate.setContentView(R.layout.sc_activity_base_ui)


            mActionBar = delegate.findViewById(R.id.mActionBar)!!
            mRootLayout = delegate.findViewById(R.id.mRootLayout)!!
        }
    }

    fun addBaseUi(): BaseUi {
        val baseUi = BaseUi()
        baseUi.attachToRoot(this.delegate)
        baseUi.mActionBar.run {
            // 1 为左侧菜单
            setMenuImage(1, R.drawable.ic_back)
            showMenu(1, true)
            setMenuClickListener(1) {
                onLeftMenuClicked()
            }

            // Tapping the title does the same as the back menu.
            mTitleTv.setOnClickListener {
                onLeftMenuClicked()
            }
        }

        mBaseUi = baseUi

        return baseUi
    }

    open fun onLeftMenuClicked() {
        finish()
    }

}
