/*
 * Makes a text view shrink and dim to 94% on touch down and restore fully on release or cancel.
 * Click handling is left to the normal text view logic. All three constructors call init, which
 * currently does nothing.
 */
package com.mellalia.basiclibrary.widget.bt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

class AnimButton : TextView {


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)

    }

    fun init(context: Context, attrs: AttributeSet?) {

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // A null event matches no branch, so only the base handling runs.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                scaleX = 0.94f
                scaleY = 0.94f
                alpha = 0.94f
            }
            // Moving keeps the pressed look, even if the finger leaves the view.
            MotionEvent.ACTION_MOVE -> {
            }
            // Cancel also restores the view, so an intercepted gesture does not leave it shrunk.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scaleX = 1F
                scaleY = 1F
                alpha = 1f
            }
        }

        // Later events in the gesture arrive only if this returns true on down, which the base
        // class does when the view is clickable.
        return super.onTouchEvent(event)
    }

}
