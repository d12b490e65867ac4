/*
 * A TextView that gives pressed feedback by scaling down and fading while touched, and snaps back
 * to full size and opacity on release or cancel. Every constructor calls init, which reads the
 * press scale and alpha from the AnimButton attributes, else keeps 0.94 and 0.8.
 */
package com.mellalia.basiclibrary.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import com.mellalia.basiclibrary.R

class AnimButton : TextView {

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
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimButton)
        // -1 marks an unset attribute, so any value of 0 or more counts as set.
        var animScale: Float = typedArray.getFloat(R.styleable.AnimButton_animScale, -1f)
        var animScaleX: Float = typedArray.getFloat(R.styleable.AnimButton_animScaleX, -1f)
        var animScaleY: Float = typedArray.getFloat(R.styleable.AnimButton_animScaleY, -1f)
        var animAlpha: Float = typedArray.getFloat(R.styleable.AnimButton_animAlpha, -1f)
        typedArray.recycle()
        // The axis attribute beats the shared one: with animScale 0.9 and animScaleX 0.8, mScaleX
        // is 0.8 and mScaleY is 0.9.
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
                // A disabled button is not shrunk, but the release branch resets without this
                // check.
                if (isEnabled) {
                    scaleX = mScaleX
                    scaleY = mScaleY
                    alpha = mAlpha
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }
        return super.onTouchEvent(event)
    }

}
