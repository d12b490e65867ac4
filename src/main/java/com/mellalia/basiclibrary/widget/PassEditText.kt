/*
 * An edit text for passwords that shows an eye icon as its right compound drawable and switches
 * between masked and plain text when a touch is released over that icon. Every constructor runs
 * init, which loads the two icons, gives them bounds and calls setEyeVisible to show the icon that
 * matches the current inputType. onTouchEvent switches inputType, puts the caret back and
 * refreshes the icon. setEnabled(false) removes the icon, and setEyeVisible shows none while the
 * view is disabled.
 */
package com.mellalia.basiclibrary.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.mellalia.basiclibrary.R

/**
 * 密码编辑框
 */
class PassEditText : AppCompatEditText {
    private var mFocused = true
    private var eyeDrawable: Drawable? = null
    private var eyeHiddenDrawable: Drawable? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }


    /**
     * Bounds must be set here because setCompoundDrawables draws each drawable at its own bounds,
     * so an icon with no bounds would draw at zero size.
     */
    fun init(attrs: AttributeSet?) {
        eyeDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_eye_show)
        eyeDrawable!!.setBounds(
            0,
            0,
            eyeDrawable!!.intrinsicWidth,
            eyeDrawable!!.intrinsicHeight
        )
        eyeHiddenDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_eye_hidden)
        eyeHiddenDrawable!!.setBounds(
            0,
            0,
            eyeHiddenDrawable!!.intrinsicWidth,
            eyeHiddenDrawable!!.intrinsicHeight
        )
        setEyeVisible()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            //判断是否按在眼睛图标内
            if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                // The caret position is saved here so it can be restored after inputType is
                // reassigned.
                val index = selectionStart
                //切换输入类型
                if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                setSelection(index)
                setEyeVisible()
            }
        }
        // The event always reaches the superclass as well, so a tap on the icon still focuses the
        // view and places the caret.
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Enabling the view again does not bring the icon back by itself; it returns only on the
        // next setEyeVisible call.
        if (!enabled) {
            //如果不可用，则隐藏右侧图标
            setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                null,
                compoundDrawables[3]
            )
            invalidate()
        }
    }


    protected fun setEyeVisible() {
        // A disabled view gets a null right drawable. The left, top and bottom drawables stay as
        // they are.
        val rightDrawable = if (isEnabled) getDrawable() else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            rightDrawable,
            compoundDrawables[3]
        )
        invalidate()
    }

    private fun getDrawable(): Drawable {
        // This uses the same exact test as onTouchEvent, so the open-eye icon appears only in the
        // plain-text state.
        return if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            eyeDrawable!!
        } else {
            eyeHiddenDrawable!!
        }
    }
}
