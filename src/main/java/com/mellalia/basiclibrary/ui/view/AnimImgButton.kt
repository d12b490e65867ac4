/*
 * An ImageView that presses down visually: on touch it takes the configured scale and alpha, and
 * on release or cancel it returns to 1. Press values come from the AnimButton attributes,
 * defaulting to 0.94 scale and 0.8 alpha, and the press effect ignores the enabled state.
 */
package com.mellalia.basiclibrary.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.mellalia.basiclibrary.R

class AnimImgButton : ImageView {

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

    fun init(context: Context, attrs: AttributeSet?) {
        // The array is recycled right after the four reads; only the copied floats are kept.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimButton)
        var animScale: Float = typedArray.getFloat(R.styleable.AnimButton_animScale, -1f)
        var animScaleX: Float = typedArray.getFloat(R.styleable.AnimButton_animScaleX, -1f)
        var animScaleY: Float = typedArray.getFloat(R.styleable.AnimButton_animScaleY, -1f)
        var animAlpha: Float = typedArray.getFloat(R.styleable.AnimButton_animAlpha, -1f)
        typedArray.recycle()
        // Example: only animScale 0.9 set gives 0.9 on both axes; nothing set keeps 0.94.
        mScaleX = when {
            animScaleX >= 0f -> animScaleX
            animScale >= 0f -> animScale
            else -> mScaleX
        }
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
                // A null event matches no branch and goes straight to super.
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
        // Returning super's result leaves click handling to ImageView.
        return super.onTouchEvent(event)
    }

}
