/*
 * Loads a head image from url into this ImageView with Glide, showing the default head icon while
 * loading and on error; does nothing without a Context.
 */
package com.mellalia.synccontacts.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mellalia.synccontacts.R

/**
 * glide 加载图片
 */
fun ImageView._loadHeadImage(context: Context?, url: String?) {
    if (context == null) {
        return
    }
    Glide.with(context)
        .load(url)
        .placeholder(R.mipmap.sc_ic_common_user_head)
        .error(R.mipmap.sc_ic_common_user_head)
        .into(this)
}
