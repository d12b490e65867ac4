package com.mellalia.family.ui.mine

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.mellalia.TestEnv
import com.mellalia.family.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Test support of the home and mine tests: looper, toasts, the app's tip dialogs, LiveData results. */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits for a toast with this text. */
internal fun awaitToast(text: String) = TestEnv.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

/** The text of the newest shown dialog of the app (ErrorTipDialog, DialogHelper: tv_content), or null. */
internal fun dialogText(): String? =
    (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tv_content)?.text?.toString()

internal fun awaitDialog(text: String) = TestEnv.await { dialogText()?.takeIf { it == text } }

/** The first value the LiveData delivers (the app's service calls answer on the main looper). */
internal fun <T> LiveData<T>.await(): T {
    var value: T? = null
    observeForever { if (value == null) value = it }
    return TestEnv.await { value }
}
