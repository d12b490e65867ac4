package com.mellalia.family.ui.health.widget

import android.widget.ImageView

/**
 * Shows [frames] in [imageView] one after another, [duration] ms each, from construction on; with
 * [repeat] it starts over after the last frame. [release] stops it.
 */
class FrameAnimation(
    private val imageView: ImageView,
    private val frames: IntArray,
    private val duration: Int,
    private val repeat: Boolean
) {
    private var index = 0
    private var released = false

    private val next = object : Runnable {
        override fun run() {
            if (released) return
            imageView.setImageResource(frames[index])
            index++
            if (index == frames.size) {
                if (!repeat) return
                index = 0
            }
            imageView.postDelayed(this, duration.toLong())
        }
    }

    init {
        if (frames.isNotEmpty()) next.run()
    }

    fun release() {
        released = true
        imageView.removeCallbacks(next)
    }
}
