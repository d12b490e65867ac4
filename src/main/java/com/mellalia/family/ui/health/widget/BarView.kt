/*
 * Draws a horizontally laid out bar chart of integer values with one column per label, for a day
 * (24 hours), week, month or year view chosen by setType. Callers configure it through the chained
 * setters setY, setData, setType and setOnItemClickListener. onMeasure then sizes the view to fit
 * every label, and onDraw hands off to the draw method for the current type. The touch listener
 * stores the last touch x, and the click listener that fires afterwards maps that x to a column
 * index, records it as the selected column and reports it to the listener. Nothing is drawn until
 * type holds one of the four constants.
 */
package com.mellalia.family.ui.health.widget

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class BarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onDraw matches type against these values; any other value, including the initial -1, leaves
     * the view blank.
     */
    companion object {
        val TYPE_DAY = 1
        val TYPE_WEEK = 2
        val TYPE_MONTH = 3
        val TYPE_YEAR = 4
    }

    /**
     * Set in onMeasure from the label count and spacing, so it only reflects a new setType after
     * the next layout pass.
     */
    private var totalWidth = 0

    private var paint = Paint()
    private var paint2 = Paint()
    private var paint3 = Paint()
    private var paint4 = Paint()
    /**
     * One fifth of the measured height. Four steps hold the bars above the baseline at 4 *
     * verticalSpace, and the fifth holds the labels.
     */
    private var verticalSpace = 0F
    /**
     * Bar width. width + horizontalSpace is the distance between neighbouring column centres, and
     * setType overwrites both for each chart type.
     */
    private var width = 10f
    private var horizontalSpace = 60f
    /**
     * Offset of the label baseline below the bar baseline.
     */
    private val verticalSpace_x = 40f

    /**
     * x of the first column centre; column pos is centred at horizontalMarginStart + (width +
     * horizontalSpace) * pos.
     */
    private val horizontalMarginStart = 50f
    private val horizontalMarginEnd = 50f
    private var linearGradient: LinearGradient? = null
    private var bitmapShader: BitmapShader? = null
    private var currentColors: IntArray =
        intArrayOf()
    private val colors1 = intArrayOf(Color.parseColor("#FF9D33"), Color.parseColor("#FF9D33"), Color.parseColor("#FF9D33"), Color.parseColor("#FF9D33"))
    private val colors2 = intArrayOf(Color.parseColor("#FF9D33"), Color.parseColor("#FF9D33"), Color.parseColor("#FF9D33"))
    private val colors3 = intArrayOf(Color.parseColor("#FF9D33"), Color.parseColor("#FF9D33"))
    /**
     * Scale values, replaced by setY. Drawing reads indices 0, 1 and 3, and mYData[0] - mYData[1]
     * is the value one verticalSpace step stands for, so with these defaults one step is 5000.
     */
    private var mYData = arrayListOf(15000, 10000, 5000, 0)
    /**
     * One value per column, matched to the labels by index. Only indices that exist in data get a
     * bar or can be clicked.
     */
    private var data = arrayListOf<Int>()
    private var type = -1
    private var clickPositionX = 0F
    /**
     * Index of the selected column, or -1 for none; when set, every draw method adds the vertical
     * marker line.
     */
    private var currentClickPosition = -1
    private val X_DAY = arrayListOf(
        "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00",
        "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00",
        "20:00", "21:00", "22:00", "23:00"
    )
    private val X_WEEK = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private val X_YEAR = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    /**
     * Labels for the current type; its size sets the measured width.
     */
    private var current_X: ArrayList<String> = X_DAY
    private var listener: OnItemClickListener? = null

    init {
        paint.isAntiAlias = true
        paint2.isAntiAlias = true
        paint2.strokeWidth = 1f
        paint2.color = Color.parseColor("#f1f3f8")
        paint3.isAntiAlias = true
        paint3.color = Color.parseColor("#999999")
        paint3.style = Paint.Style.FILL
        paint3.textAlign = Paint.Align.CENTER
        paint3.textSize = 22F
        paint4.isAntiAlias = true
        paint4.strokeWidth = 2f
        paint4.color = Color.parseColor("#FF9D33")

        // Runs after the touch listener below has stored the x of the tap.
        setOnClickListener {
            //计算每段中心点
            for ((pos, _) in data.withIndex()) {
                // Accepts x within half a bar width plus half the gap either side of the column
                // centre, shrunk by 1px each side. With the day spacing (35 + 60), position 0
                // takes 3.5..96.5 and position 1 takes 98.5..191.5, so neighbouring ranges never
                // overlap.
                if (clickPositionX >= (width + horizontalSpace) * pos + horizontalMarginStart - width / 2 - horizontalSpace / 2 + 1 && clickPositionX <= horizontalMarginStart + (width + horizontalSpace) * pos + width / 2 + horizontalSpace / 2 - 1) {
                    // postInvalidate only schedules a redraw, so setting currentClickPosition on
                    // the next line still takes effect in that draw. If x falls in the 2px gap
                    // between two ranges, no column matches and the previous selection stays.
                    this@BarView.postInvalidate()
                    currentClickPosition = pos
                    listener?.onClick(pos)
                }
            }
        }
        // Returning false lets the View go on handling the event, so its click listener fires and
        // reads the x stored here.
        setOnTouchListener { _, motionEvent ->
            this@BarView.clickPositionX = motionEvent.x
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width ignores widthMeasureSpec and spans every label. For the day type this is 50 +
        // 50 + 95 * 23 = 2285px.
        totalWidth =
            (horizontalMarginStart + horizontalMarginEnd + (width + horizontalSpace) * (current_X.size - 1)).toInt()
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // heightSize / 5 is integer division before the conversion, so a height of 503px gives a
        // step of 100f.
        this@BarView.verticalSpace = (heightSize / 5).toFloat()

        this.setMeasuredDimension(totalWidth, heightSize)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        when (type) {
            TYPE_DAY -> this.drawDay(canvas)
            TYPE_WEEK -> this.drawWeek(canvas)
            TYPE_MONTH -> this.drawMonth(canvas)
            TYPE_YEAR -> this.drawYear(canvas)
        }
    }

    /**
     * Draws, in order, the selection marker from the top down to 15px below the baseline, every
     * label centred under its column, and one square-cornered bar per data value.
     */
    private fun drawDay(canvas: Canvas?) {
        if (currentClickPosition != -1)
            canvas?.drawLine(
                (width + horizontalSpace) * currentClickPosition + horizontalMarginStart,
                0f,
                horizontalMarginStart + (width + horizontalSpace) * currentClickPosition,
                verticalSpace * 4 + 15,
                paint4
            )
        for ((pos, item) in current_X.withIndex()) {
            canvas?.drawText(
                item,
                horizontalMarginStart + (width + horizontalSpace) * pos,
                verticalSpace * 4 + verticalSpace_x,
                paint3
            )
        }
        for ((pos, item) in data.withIndex()) {
            // Colour band: values from mYData[3] to mYData[1] use colors3, and values above
            // mYData[1] up to mYData[0] use colors2. mYData[1] itself falls into the first branch.
            // Anything else, including negatives or values over mYData[0], uses colors1.
            val shadowY = mYData[3]
            if (item <= mYData[1] && shadowY <= item) {
                currentColors = colors3
            } else if (item <= mYData[0] && mYData[1] <= item) {
                currentColors = colors2
            } else {
                currentColors = colors1
            }

            // The gradient runs vertically from the bar top to the baseline, so its colours
            // stretch over the bar's own height. For the bar top, take the defaults and a 500px
            // height (step 100px, baseline 400): a value of 7500 gives 400 - 100 * 7500 / 5000 =
            // 250. Values over four steps (20000) are pinned to 0 at the top of the view.
            linearGradient = LinearGradient(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                currentColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = linearGradient
            // The bar spans width / 2 either side of the column centre, which is 17.5px at the day
            // width of 35.
            canvas?.drawRect(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart + width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                paint
            )
        }
    }

    /**
     * Same steps as drawDay, but each bar is drawn with a 20px corner radius.
     */
    private fun drawWeek(canvas: Canvas?) {
        if (currentClickPosition != -1)
            canvas?.drawLine(
                (width + horizontalSpace) * currentClickPosition + horizontalMarginStart,
                0f,
                horizontalMarginStart + (width + horizontalSpace) * currentClickPosition,
                verticalSpace * 4 + 15,
                paint4
            )
        for ((pos, item) in current_X.withIndex()) {
            canvas?.drawText(
                item,
                horizontalMarginStart + (width + horizontalSpace) * pos,
                verticalSpace * 4 + verticalSpace_x,
                paint3
            )
        }
        for ((pos, item) in data.withIndex()) {
            val shadowY = mYData[3]
            if (item <= mYData[1] && shadowY <= item) {
                currentColors = colors3
            } else if (item <= mYData[0] && mYData[1] <= item) {
                currentColors = colors2
            } else {
                currentColors = colors1
            }
            linearGradient = LinearGradient(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                currentColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = linearGradient
            canvas?.drawRoundRect(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart + width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                20f,
                20f,
                paint
            )
        }
    }

    /**
     * Same steps as drawWeek, across one column per day built by setType.
     */
    private fun drawMonth(canvas: Canvas?) {
        if (currentClickPosition != -1)
            canvas?.drawLine(
                (width + horizontalSpace) * currentClickPosition + horizontalMarginStart,
                0f,
                horizontalMarginStart + (width + horizontalSpace) * currentClickPosition,
                verticalSpace * 4 + 15,
                paint4
            )
        for ((pos, item) in current_X.withIndex()) {
            canvas?.drawText(
                item,
                horizontalMarginStart + (width + horizontalSpace) * pos,
                verticalSpace * 4 + verticalSpace_x,
                paint3
            )
        }
        for ((pos, item) in data.withIndex()) {
            val shadowY = mYData[3]
            if (item <= mYData[1] && shadowY <= item) {
                currentColors = colors3
            } else if (item <= mYData[0] && mYData[1] <= item) {
                currentColors = colors2
            } else {
                currentColors = colors1
            }

            linearGradient = LinearGradient(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                currentColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = linearGradient
            canvas?.drawRoundRect(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart + width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                20f,
                20f,
                paint
            )
        }
    }

    var isDrawRoundRect = false

    fun isDrawRoundRect_2() {
        isDrawRoundRect = true
    }

    /**
     * Same steps as drawWeek, across the twelve labels of X_YEAR.
     */
    private fun drawYear(canvas: Canvas?) {
        if (currentClickPosition != -1)
            canvas?.drawLine(
                (width + horizontalSpace) * currentClickPosition + horizontalMarginStart,
                0f,
                horizontalMarginStart + (width + horizontalSpace) * currentClickPosition,
                verticalSpace * 4 + 15,
                paint4
            )
        for ((pos, item) in current_X.withIndex()) {
            canvas?.drawText(
                item,
                horizontalMarginStart + (width + horizontalSpace) * pos,
                verticalSpace * 4 + verticalSpace_x,
                paint3
            )
        }
        for ((pos, item) in data.withIndex()) {
            val shadowY = mYData[3]
            if (item <= mYData[1] && shadowY <= item) {
                currentColors = colors3
            } else if (item <= mYData[0] && mYData[1] <= item) {
                currentColors = colors2
            } else {
                currentColors = colors1
            }
            linearGradient = LinearGradient(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                currentColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = linearGradient
            canvas?.drawRoundRect(
                horizontalMarginStart - width / 2 + (width + horizontalSpace) * pos,
                if (item <= (mYData[0] - mYData[1]) * 4) verticalSpace * 4 - verticalSpace * item / (mYData[0] - mYData[1]) else 0F,
                horizontalMarginStart + width / 2 + (width + horizontalSpace) * pos,
                verticalSpace * 4,
                20f,
                20f,
                paint
            )
        }
    }

    /**
     * Requires exactly four values and throws IllegalArgumentException otherwise. The list
     * reference itself is stored, so later changes to it show in the next draw. The first two
     * values must differ, since their difference divides every bar height.
     */
    fun setY(array: ArrayList<Int>): BarView {
        if (array.size != 4) throw IllegalArgumentException()
        this@BarView.mYData = array
        return this
    }

    /**
     * Sets the selected column without notifying the listener or requesting a redraw; the default
     * -1 removes the marker.
     */
    fun setPosition(position: Int = -1) {
        this.currentClickPosition = position
    }

    /**
     * Returns the x of a column centre in view pixels, using the spacing of the current type. For
     * example, day column 3 gives 50 + 95 * 3 = 335, and -1 maps to 0.
     */
    fun getXByPosition(position: Int): Int {
        return if (position == -1) 0 else (horizontalMarginStart + (width + horizontalSpace) * position).toInt()
    }

    /**
     * Neither this setter nor setType calls invalidate or requestLayout, so the caller has to
     * trigger the redraw or re-layout.
     */
    fun setData(array: ArrayList<Int>): BarView {
        this@BarView.data = array
        return this
    }

    /**
     * Call this before measuring, since width and spacing feed onMeasure and the click ranges.
     * lastDate is read only for the month type, split on '-': part 1 is the number shown before
     * the slash and part 2 is the day count. Parts "x", "4", "3" give the labels "4/1", "4/2",
     * "4/3", and fewer than three parts or non-numeric parts throw.
     */
    fun setType(t: Int, lastDate: String): BarView {
        this@BarView.type = t
        if (TYPE_DAY == t) {
            this.width = 35f
            this.horizontalSpace = 60f
            current_X = X_DAY
        } else if (TYPE_WEEK == t) {
            this.width = 35f
            this.horizontalSpace = 50f
            current_X = X_WEEK
        } else if (TYPE_MONTH == t) {
            this.width = 35f
            this.horizontalSpace = 68f
            val mArrays = arrayListOf<String>()
            for (i in 1..lastDate.split("-")[2].toInt()) mArrays.add(
                (lastDate.split("-")[1].toInt()).toString() + "/" + i
            )// 添加日
            current_X = mArrays
        } else if (TYPE_YEAR == t) {
            this.width = 35f
            this.horizontalSpace = 54f
            current_X = X_YEAR
        }
        return this
    }

    /**
     * Receives the index of the tapped column.
     */
    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    /**
     * Replaces any previous listener and returns the view for chaining, like the other setters.
     */
    fun setOnItemClickListener(lis: OnItemClickListener): BarView {
        this@BarView.listener = lis
        return this
    }
}
