/*
 * Shows a full-width dialog at the bottom of the screen with an hour wheel (00–23) and a minute
 * wheel in ten-minute steps, preset from the optional time string or else the current clock.
 * build() must run before show(). It creates the dialog only once, but it refills both wheels and
 * reattaches the button listeners on every call. Confirm dismisses the dialog and passes both
 * selected entries to onChange.
 */
package com.mellalia.basiclibrary.widget.date

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.widget.wheelview.WheelView
import java.util.Calendar
import java.util.regex.Pattern

/**
 * 时间选择器
 */
class TimePickerDialog(
        private val context: Context,
        private val time: String? = null,
        var onChange: ((String, String) -> Unit)? = null,
) {
    //当前选择时间
    private var hourIndex = 0
    /**
     * The hour position equals the hour itself, and the minute position is the minute divided by
     * ten.
     */
    private var minuteIndex = 0

    private val hourData = mutableListOf<String>()
    private val minuteData = mutableListOf<String>()

    private var dialog: Dialog? = null

    private lateinit var mView: View
    private lateinit var wvHour: WheelView
    private lateinit var wvMinute: WheelView

    private lateinit var confirmBtn: TextView
    private lateinit var cancelBtn: TextView

    @SuppressLint("SetTextI18n")
    fun build(): TimePickerDialog {
        // The dialog and its view are made only on the first call; later build() calls reuse them
        // and rerun only the setup below.
        if (null == dialog) {
            mView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null)
            dialog = Dialog(context, R.style.AlertDialogStyle)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(true)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setContentView(mView)
            val dialogWindow = dialog!!.window
            dialogWindow!!.setGravity(Gravity.BOTTOM)
            val lp = dialogWindow.attributes
            val m = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = DisplayMetrics().also { it ->
                m.defaultDisplay.getMetrics(it)
            }
            // The window is set to the full display width.
            lp.width = d.widthPixels
            dialogWindow.attributes = lp
        }

        initView()
        initSolar()
        return this
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        wvHour = mView.findViewById(R.id.wvHour)
        wvMinute = mView.findViewById(R.id.wvMinute)
        confirmBtn = mView.findViewById(R.id.confirmBtn)
        cancelBtn = mView.findViewById(R.id.cancelBtn)
    }

    private fun initSolar() {
        val calendar = Calendar.getInstance()
        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        var minute = calendar.get(Calendar.MINUTE)
        time?.also {
            if (it.isNotBlank()) {
                try {
                    //读取时间
                    hour = it.substring(0, 2).toInt()
                    // Expects two digits, one separator, then two digits, so "08:37" gives hour 8
                    // and minute 37. A failure is only logged, and a parsed hour stays in place if
                    // only the minute fails.
                    minute = it.substring(3, 5).toInt()
                } catch (e: Exception) {
                    XLog.e("---------------->$e")
                }
            }
        }
        //设置小时
        hourData.clear()
        // Clearing both lists keeps repeated build() calls from appending duplicate entries.
        minuteData.clear()
        for (i in 0..23) {
            hourData.add(if (i < 10) "0$i" else i.toString())
        }
        //设置分钟
        for (i in 0..59 step 10) {
            minuteData.add(if (i < 10) "0$i" else i.toString())
        }
        wvHour.entries = hourData
        wvMinute.entries = minuteData
        hourIndex = hour
        // Rounds down to the ten-minute slot, so minute 37 gives index 3, shown as "30".
        minuteIndex = minute / 10
        wvHour.currentIndex = hourIndex
        wvMinute.currentIndex = minuteIndex

        wvHour.setOnWheelChangedListener { _, _, newValue ->
            hourIndex = newValue
        }
        //更新分钟
        wvMinute.setOnWheelChangedListener { _, _, newValue ->
            minuteIndex = newValue
        }

        confirmBtn.setOnClickListener {
            dialog?.dismiss()
            // Reads the items straight from the wheels, for example "08" and "30", not from the
            // index fields.
            onChange?.invoke(wvHour.currentItem.toString(), wvMinute.currentItem.toString())
        }
        cancelBtn.setOnClickListener { dialog?.dismiss() }
    }

    fun show() {
        // Does nothing until build() has created the dialog.
        dialog?.show()
    }

    /**
     * Matches an optional plus or minus sign followed only by digits.
     */
    fun isInteger(str: String): Boolean {
        val pattern = Pattern.compile("^[-\\+]?[\\d]*$")
        return pattern.matcher(str).matches()
    }

}
