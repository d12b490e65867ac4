/*
 * A LinearLayout that scales down and fades on touch down and restores full size and opacity on up
 * or cancel. init, run from each constructor, resolves the press values from the AnimButton
 * attributes, with 0.94 scale and 0.8 alpha as defaults.
 */
package com.mellalia.basiclibrary.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.mellalia.basiclibrary.R

class AnimLinearLayout : LinearLayout {

    private var mScaleX = 0.94f
    private var mScaleY = 0.94f
    private var mAlpha = 0.8f

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        init(context, attrs)
    }

    /**
     * Reads all four floats with -1 as the unset marker before recycling the array.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimButton)
        var animScale: Float = typedArray.getFloat(R.styleable.AnimButton_animScale, -1f)
        var animScaleX: Float = typedArray.getFloat(R.styleable.AnimButton_animScaleX, -1f)
        var animScaleY: Float = typedArray.getFloat(R.styleable.AnimButton_animScaleY, -1f)
        var animAlpha: Float = typedArray.getFloat(R.styleable.AnimButton_animAlpha, -1f)
        typedArray.recycle()
        mScaleX = when {
            animScaleX >= 0f -> animScaleX
            animScale >= 0f -> animScale
            else -> mScaleX
        }
        // Y uses animScaleY, then animScale, then the 0.94 default; for example animScaleY 1 alone
        // keeps the vertical size while X still shrinks to 0.94.
        mScaleY = when {
            animScaleY >= 0f -> animScaleY
            animScale >= 0f -> animScale
            else -> mScaleY
        }
        mAlpha = when {
            animAlpha >= 0f -> animAlpha
            else -> mAlpha
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                scaleX = mScaleX
                scaleY = mScaleY
                alpha = mAlpha
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }
        // A DOWN is consumed, and the matching UP delivered, only when super handles it, as View
        // does for a clickable view.
        return super.onTouchEvent(event)
    }

}
