package com.mellalia.family.widget.vcode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Six-digit SMS code input: one hidden EditText takes the digits and a row of boxes shows them.
 * Every change reports onInput; the sixth digit reports onComplete with the whole code.
 */
class VerificationCodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnInputListener {
        fun onInput()
        fun onComplete(code: String?)
    }

    private val size = 6
    private val boxes = mutableListOf<TextView>()
    private var listener: OnInputListener? = null

    val editText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(size))
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        background = null
    }

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val dp = resources.displayMetrics.density
        repeat(size) { i ->
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setTextColor(Color.parseColor("#333333"))
                background = GradientDrawable().apply {
                    setStroke((1 * dp).toInt(), Color.parseColor("#DDDDDD"))
                    cornerRadius = 6 * dp
                }
            }
            row.addView(box, LinearLayout.LayoutParams(0, (48 * dp).toInt(), 1f).apply {
                if (i > 0) marginStart = (8 * dp).toInt()
            })
            boxes.add(box)
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, (48 * dp).toInt()))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        row.setOnClickListener {
            editText.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                boxes.forEachIndexed { i, box -> box.text = if (i < code.length) code[i].toString() else "" }
                listener?.onInput()
                if (code.length == size) listener?.onComplete(code)
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener) {
        this.listener = listener
    }

    fun clearCode() {
        editText.setText("")
    }

    fun setVCode(code: String) {
        editText.setText(code.take(size))
        editText.setSelection(editText.text.length)
    }
}
