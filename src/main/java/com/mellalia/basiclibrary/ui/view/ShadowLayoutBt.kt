/*
 * A ShadowLayout that shrinks to 0.99 scale and fades to 0.8 alpha while pressed, and restores
 * both on release or cancel.
 */
package com.mellalia.basiclibrary.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.lihang.ShadowLayout

class ShadowLayoutBt : ShadowLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun init() {

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Fixed press values, unlike the Anim views, which read theirs from attributes.
                scaleX = 0.99f
                scaleY = 0.99f
                alpha = 0.8f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }
        // Other actions leave the current look unchanged; super's result decides whether the
        // gesture is consumed.
        return super.onTouchEvent(event)
    }

}
