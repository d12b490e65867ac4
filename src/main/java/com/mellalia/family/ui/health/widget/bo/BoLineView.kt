/*
 * Draws up to two series of integer readings as smooth curves over a fixed grid of X labels, with
 * a marker and sometimes a value label at each point, and lets a tap pick a column. The setY,
 * setData, setColor, setPointBitmap and setType setters store the scale, series, colours, markers
 * and column layout. onMeasure turns the series length and horizontalSpace into the view width and
 * the height into five vertical bands. onDraw paints the selection line, the labels, then each
 * series through draw(). The touch listener saves the tap X that the click listener later maps to
 * a column index.
 */
package com.mellalia.family.ui.health.widget.bo

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.elvishew.xlog.XLog
import com.mellalia.family.R

/**
 * 血压 心率 血氧折线图
 */
class BoLineView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    //总宽度
    private var totalWidth = 0
    /**
     * Last touch-down X, saved by the touch listener so the click listener can find the tapped
     * column.
     */
    private var clickPositionX = 0f
    private var isShader = false
    private val horizontalMarginStart = 50.0f
    private val horizontalMarginEnd = 50.0f
    /**
     * Distance between columns. Column i is centred at horizontalMarginStart + horizontalSpace *
     * i, and setType changes the spacing.
     */
    private var horizontalSpace = 100.0f
    private val verticalSpace_x = 40.0f
    /**
     * One fifth of the measured height. The plot spans four bands from y=0 down to
     * 4*verticalSpace, and the X labels sit 40px below that.
     */
    private var verticalSpace = 0f

    private val pointWidth = 8.0f

    /**
     * Scale values. draw reads only index 3 as the baseline and index0 - index1 as the value per
     * band. With the defaults (base 40, step 40), values from 40 to 200 fill the four bands.
     */
    private var mYData: ArrayList<Int> = arrayListOf(160, 120, 80, 40)
    private var maxData: ArrayList<Int>? = null
    private var minData: ArrayList<Int>? = null
    /**
     * Selected column, or -1 for none. It is set by a tap or by setPosition.
     */
    private var currentClickPosition: Int = -1
    private var type = -1

    /**
     * Marker drawn for the series being painted. onDraw swaps in maxBitmap or minBitmap, and draw
     * may replace it per point.
     */
    var bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_line_point_normal)
    var maxBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_line_point_normal)
    var minBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_line_point_normal)
    private val Red = Color.parseColor("#DD3000")
    private val Yellow = Color.parseColor("#EF9F04")

    private val X_DAY = arrayListOf("00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00")
    private val X_WEEK = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private val X_YEAR = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")

    private var current_X = X_DAY

    private var maxColor = Color.parseColor("#EF9F04")
    private var minColor = Color.parseColor("#EF9F04")

    private var prev = 0
    private var tempValue = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var mTextPaint = TextPaint()
    private var mShaderPaint = Paint()

    var mCanvas: Canvas? = null

    private var paint = Paint()
    private var paint2 = Paint()
    private var paint3 = Paint()
    private var paint4 = Paint()

    private var path = Path()

    init {
        mTextPaint.color = Color.parseColor("#DD3000")
        mTextPaint.textSize = 28f
        mTextPaint.isAntiAlias = true
        mTextPaint.textAlign = Paint.Align.CENTER


        //填充
        mShaderPaint.isAntiAlias = true
        mShaderPaint.style = Paint.Style.STROKE
        mShaderPaint.color = maxColor
        mShaderPaint.strokeWidth = 8f

        //点
        paint.isAntiAlias = true


        //折线条
        paint2.isAntiAlias = true
        paint2.style = Paint.Style.STROKE
        paint2.color = maxColor
        paint2.strokeWidth = 8f

        // x轴标志
        paint3.isAntiAlias = true
        paint3.color = Color.parseColor("#999999")
        paint3.style = Paint.Style.FILL
        paint3.textAlign = Paint.Align.CENTER
        paint3.textSize = 22f

        //线
        paint4.isAntiAlias = true
        paint4.strokeWidth = 2f
        paint4.color = Color.parseColor("#FF9D33")


        this.setOnClickListener {
            if (maxData != null) {
                for ((index, _) in maxData!!.withIndex()) {
                    // A column's hit band runs from its centre minus half the spacing plus 1px to
                    // its centre plus half minus 1px. With spacing 100, column 2 (centre 250)
                    // accepts 201..299.
                    if (clickPositionX in horizontalMarginStart + horizontalSpace * index - horizontalSpace / 2f + 1.0f..horizontalMarginStart + horizontalSpace * index + horizontalSpace / 2f - 1.0f) {
                        postInvalidate()
                        currentClickPosition = index
                        listener?.onClick(index)
                    }
                }
            }

        }

        this.setOnTouchListener { v, event ->
            clickPositionX = event.x
            // Returning false lets the event go on to the click handling, so the click listener
            // runs with this X.
            false
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is both margins plus one spacing per gap between points. For example, 24 points at
        // spacing 120 give 100 + 120*23 = 2860. With no data the result is -horizontalSpace + 100,
        // which is clamped to 0.
        totalWidth = (horizontalMarginStart + horizontalMarginEnd + horizontalSpace * ((maxData?.size ?: 0) - 1)).toInt().coerceAtLeast(0)

        // 高度
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) // 获得View高度
        // The height is split by integer division before it becomes a float, so 503px gives a band
        // height of 100.
        verticalSpace = (heightSpecSize / 5).toFloat()
        setMeasuredDimension(totalWidth, heightSpecSize)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (currentClickPosition != -1) {
            // The vertical marker at the selected column runs from the top to 15px below the
            // baseline.
            canvas?.drawLine(horizontalMarginStart + horizontalSpace * currentClickPosition, 0f, horizontalMarginStart + horizontalSpace * currentClickPosition, verticalSpace * 4 + 15f, paint4)
        }

        current_X.forEachIndexed { index, s ->
            canvas?.drawText(s, horizontalMarginStart + horizontalSpace * index, verticalSpace * 4 + verticalSpace_x, paint3)
        }



        if (maxData != null) {
            paint2.color = maxColor
            // The max series is drawn first, so the min series is painted on top of it.
            bitmap = maxBitmap
            draw(canvas, maxData!!)

            // minBitmap is assigned even when there is no min series. This field is only read by a
            // later draw call.
            bitmap = minBitmap
            if (minData != null) {
                paint2.color = minColor
                draw(canvas, minData!!)
            }

        }
    }

    /**
     * Builds one path over all points and strokes it with paint2, then places a marker per nonzero
     * value. Each value maps to y = 4*vs - vs*(value-base)/step, with the offset floored at 0 and
     * y pinned to 0 above four steps. For example, with vs 100, base 40 and step 40, the value 100
     * gives 400 - 150 = 250.
     */
    private fun draw(canvas: Canvas?, data: List<Int>) {
        // 根据数据画折线
        mCanvas = canvas
        path.reset()

        data.forEachIndexed { index, value ->
            var tempValue = if (value - mYData[3] <= 0) 0 else value - mYData[3]
            this.tempValue = tempValue
            if (index != 0) {
                tempValue = if (data[index - 1] - mYData[3] <= 0) 0 else data[index - 1] - mYData[3]
                XLog.e("linf:tempValue-----" + tempValue)
                XLog.e("${data} $index - ${value} 取值-x1的值: (${horizontalMarginStart + horizontalSpace * (index - 1) + horizontalSpace * 0.5f},${if (tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * tempValue) / (mYData[0] - mYData[1])}),取值-x2的值: (${horizontalMarginStart + horizontalSpace * (index - 1) + horizontalSpace * 0.5f},${if (this.tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * this.tempValue) / (mYData[0] - mYData[1])}),取值-x3的值: (${horizontalMarginStart + horizontalSpace * index},${if (this.tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * this.tempValue) / (mYData[0] - mYData[1])})")
            } else {
                XLog.e("${data} $index - ${value} 取值-x1的值: (${horizontalMarginStart + horizontalSpace * index},${if (this.tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * this.tempValue) / (mYData[0] - mYData[1])})")
            }


            if (index == 0) {
                path.moveTo(horizontalMarginStart + horizontalSpace * index, if (this.tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * this.tempValue) / (mYData[0] - mYData[1]))
            } else {
                prev = if (data[index - 1] - mYData[3] <= 0) 0 else data[index - 1] - mYData[3]
                // Both control points sit halfway between the previous and current column. The
                // first uses the previous y and the second the current y, so each segment leaves
                // and enters its points level.
                path.cubicTo(horizontalMarginStart + horizontalSpace * (index - 1) + horizontalSpace * 0.5f,
                        if (prev > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * prev) / (mYData[0] - mYData[1]),
                        horizontalMarginStart + horizontalSpace * (index - 1) + horizontalSpace * 0.5f,
                        if (this.tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * this.tempValue) / (mYData[0] - mYData[1]),
                        horizontalMarginStart + horizontalSpace * index, if (this.tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * this.tempValue) / (mYData[0] - mYData[1]))
            }
        }


        canvas?.drawPath(path, paint2)

        val pointBitmap = bitmap
        // In the marker pass the offset is clamped to the range 0..4*step, which keeps markers
        // inside the plot area.
        data.forEachIndexed { index, value ->
            if (value < mYData[3]) {
                tempValue = 0
            } else if (value >= mYData[3] + (mYData[0] - mYData[1]) * 4) {
                tempValue = (mYData[0] - mYData[1]) * 4
            } else {
                tempValue = value - mYData[3]
            }

            // Values in 1..94 get the abnormal marker, decoded from resources for each such point.
            // Other values use the series marker saved in pointBitmap.
            bitmap = if(value in 1..94){
                BitmapFactory.decodeResource(resources, R.mipmap.icon_line_point_abnormal)
            } else {
                pointBitmap
            }

            // A zero value still bends the curve down to the baseline but gets no marker and no
            // text.
            if (value != 0) {
                canvas?.drawBitmap(bitmap, horizontalMarginStart + horizontalSpace * index - bitmap.height / 2, if (tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * tempValue) / (mYData[0] - mYData[1]) - bitmap.height / 2, paint)
                drawMaxValueText(canvas, value, index)
            }
        }
    }


    /**
     * Uses the tempValue field and the bitmap set for this point by draw, so it must run right
     * after them. Values in 1..94 are labelled 1.5 marker heights below the point, values above
     * 100 are labelled 1.2 heights above it, and 95..100 get no label.
     */
    private fun drawMaxValueText(canvas: Canvas?, value: Int,index:Int) {
        if(value in 1..94){
            canvas?.drawText("${value}", horizontalMarginStart + horizontalSpace * index, if (tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * tempValue) / (mYData[0] - mYData[1]) +bitmap.height * 1.5f, mTextPaint)
        }else if(value > 100){
            canvas?.drawText("${value}", horizontalMarginStart + horizontalSpace * index, if (tempValue > (mYData[0] - mYData[1]) * 4) 0f else (4 * verticalSpace) - (verticalSpace * tempValue) / (mYData[0] - mYData[1])-bitmap.height * 1.2f, mTextPaint)
        }
    }

    //Y轴标志数组
    fun setY(array: ArrayList<Int>): BoLineView {
        // Exactly four entries are required, since draw indexes 0, 1 and 3.
        if (array.size != 4)
            throw IllegalArgumentException()
        this.mYData = array
        return this
    }

    /**
     * Stores the lists as given. Neither this nor the other setters request layout or redraw, so
     * the caller must do that for the new size to be measured and drawn.
     */
    fun setData(maxArray: ArrayList<Int>, minArray: ArrayList<Int>): BoLineView {
        this.maxData = maxArray
        this.minData = minArray
        return this
    }

    fun setColor(maxColor: Int, minColor: Int): BoLineView {
        this.maxColor = maxColor
        this.minColor = minColor

        return this
    }

    /**
     * Takes resource ids and decodes them at once. onDraw uses them on the next draw.
     */
    fun setPointBitmap(maxBitmap: Int, minBitmap: Int): BoLineView {
        this.maxBitmap = BitmapFactory.decodeResource(resources, maxBitmap)
        this.minBitmap = BitmapFactory.decodeResource(resources, minBitmap)
        return this
    }

    // 根据类型设置横向间距和X轴标签, 月类型按 lastDate(年-月-日) 生成 "月/日" 标签
    fun setType(t: Int, lastDate: String = ""): BoLineView {
        this.type = t
        if (t == TYPE_HR_DAY) {
            horizontalSpace = 120.0f
            current_X = X_DAY
        } else if (t == TYPE_HR_WEEK) {
            horizontalSpace = 100.0f
            current_X = X_WEEK
        } else if (t == TYPE_HR_MONTH) {
            horizontalSpace = 120.0f
            var list = ArrayList<String>()
            // The third part gives the number of days and the second the month, so a month of 4
            // with a last day of 30 yields "4/1" to "4/30".
            for (i in 1..lastDate.split("-")[2].toInt()) {
                list.add("${lastDate.split("-")[1].toInt()}/${i}")
            }
            current_X = list
        } else if (t == TYPE_HR_YEAR) {
            horizontalSpace = 100.0f
            current_X = X_YEAR
        } else if (t == TYPE_BO_DAY) {
            horizontalSpace = 120.0f
            current_X = X_DAY
        } else if (t == TYPE_BO_WEEK) {
            horizontalSpace = 100.0f
            current_X = X_WEEK
        } else if (t == TYPE_BO_MONTH) {
            horizontalSpace = 120.0f
            var list = ArrayList<String>()
            for (i in 1..lastDate.split("-")[2].toInt()) {
                list.add("${lastDate.split("-")[1].toInt()}/${i}")
            }
            current_X = list
        } else if (t == TYPE_BO_YEAR) {
            horizontalSpace = 100.0f
            current_X = X_YEAR
        }else if (t == TYPE_BP_DAY) {
            horizontalSpace = 120.0f
            current_X = X_DAY
        } else if (t == TYPE_BP_WEEK) {
            horizontalSpace = 100.0f
            current_X = X_WEEK
        } else if (t == TYPE_BP_MONTH) {
            horizontalSpace = 120.0f
            val list = ArrayList<String>()
            for (i in 1..lastDate.split("-")[2].toInt()) {
                list.add("${lastDate.split("-")[1].toInt()}/${i}")
            }
            current_X = list
        } else if (t == TYPE_BP_YEAR) {
            horizontalSpace = 100.0f
            current_X = X_YEAR
        }


        return this
    }

    /**
     * Only updates the selection. Nothing here redraws the view.
     */
    fun setPosition(position: Int = -1) {
        this.currentClickPosition = position
    }

    /**
     * Returns the selected column's centre X, truncated to an Int, or 0 for -1.
     */
    fun getXByPosition(position: Int): Int {
        return if (position == -1) {
            0
        } else {
            (horizontalMarginStart + horizontalSpace * position).toInt()
        }
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(lis: OnItemClickListener): BoLineView {
        listener = lis
        return this
    }

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    /**
     * Twelve type codes, one each for HR, BO and BP over day, week, month and year. In setType,
     * the same period always gets the same spacing and labels.
     */
    companion object {
        val TYPE_HR_DAY: Int = 0x1
        val TYPE_HR_WEEK: Int = 0x2
        val TYPE_HR_MONTH: Int = 0x3
        val TYPE_HR_YEAR: Int = 0x4

        val TYPE_BO_DAY: Int = 0x5
        val TYPE_BO_WEEK: Int = 0x6
        val TYPE_BO_MONTH: Int = 0x7
        val TYPE_BO_YEAR: Int = 0x8

        val TYPE_BP_DAY: Int = 0x9
        val TYPE_BP_WEEK: Int = 10
        val TYPE_BP_MONTH: Int = 11
        val TYPE_BP_YEAR: Int = 12
    }
}
