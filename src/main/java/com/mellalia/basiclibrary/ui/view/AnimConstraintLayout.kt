/*
 * A ConstraintLayout that shrinks and fades while pressed and returns to scale 1 and alpha 1 on
 * release or cancel, taking its press values from the AnimButton attribute set. Unlike AnimButton
 * it applies the press effect whether or not the view is enabled.
 */
package com.mellalia.basiclibrary.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.mellalia.basiclibrary.R

class AnimConstraintLayout : ConstraintLayout {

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
        // With null attrs, as from the one-argument constructor, no attribute is set and the
        // defaults stay.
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
        mScaleY = when {
            animScaleY >= 0f -> animScaleY
            animScale >= 0f -> animScale
            else -> mScaleY
        }
        // Alpha has no shared fallback; animScale never affects it.
        mAlpha = when {
            animAlpha >= 0f -> animAlpha
            else -> mAlpha
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Other actions such as moves are ignored, so the pressed look holds until UP or
                // CANCEL arrives.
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
        // Those later events reach this method only if super consumes the DOWN, which View does
        // when the layout is clickable.
        return super.onTouchEvent(event)
    }

}
