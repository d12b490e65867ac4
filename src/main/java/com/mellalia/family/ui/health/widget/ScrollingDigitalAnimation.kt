package com.mellalia.family.ui.health.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose number counts up from 0 to the one given to [setNumberString], over the time
 * set by [setDuration]. Plain setText shows a value at once.
 */
class ScrollingDigitalAnimation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var duration = 1000L
    private var animator: ValueAnimator? = null

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setNumberString(number: String) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, number.toInt()).setDuration(duration).apply {
            addUpdateListener { text = (it.animatedValue as Int).toString() }
            start()
        }
    }
}
