package com.mellalia.family.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView of the one-click login agreement page (layout callenex_activity_agreement).
 */
class MWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
