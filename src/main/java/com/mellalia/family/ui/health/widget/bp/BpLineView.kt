/*
 * Draws two integer series, the larger values and the smaller values of blood pressure, as
 * smoothed curves over a labelled horizontal axis. Each point carries an icon, and values outside
 * a per-series normal band also get their number drawn. The caller configures the view with the
 * chained setters (setY, setData, setColor, setPointBitmap, setType, setOnItemClickListener).
 * onMeasure then sizes the width from the number of max values and the current point spacing.
 * onDraw draws the axis labels, the selected-point marker and each series in turn. A touch
 * listener records the last x coordinate, and the click listener maps that x to a point index,
 * stores it as the selection and reports it.
 */
package com.mellalia.family.ui.health.widget.bp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.elvishew.xlog.XLog
import com.mellalia.family.R

/**
 * 血压曲线图: 以三阶贝塞尔曲线绘制最大值(收缩压)与最小值(舒张压)两条折线, 并在各点绘制图标,
 * 超出正常范围的值额外显示数值。
 */
class BpLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Point i sits at x = horizontalMarginStart + i * horizontalSpace, so the first point is 50 px
     * in from the left edge.
     */
    private val horizontalMarginStart = 50F
    private val horizontalMarginEnd = 50F
    /**
     * Changed only by setType (120 for day and month types, 100 for week and year types);
     * onMeasure, onDraw and the click hit test all read it, so a change affects width, positions
     * and hit areas together.
     */
    private var horizontalSpace = 100F
    private val verticalSpace_x = 40f
    var mCanvas: Canvas? = null
    private val pointWidth = 8f
    private var W = 0
    /**
     * One fifth of the measured height: the chart band spans y = 0 to 4 * verticalSpace and the
     * axis labels sit verticalSpace_x below it.
     */
    private var verticalSpace = 0F
    /**
     * Y-axis scale of exactly four entries: index 3 is the value drawn at the bottom line and
     * (index 0 - index 1) is the value per verticalSpace. With the defaults, a value v maps to y =
     * 4*vs - vs*(v-40)/40, so 120 with vs = 100 lands at y = 200.
     */
    private var mYData = arrayListOf(160, 120, 80, 40)
    private var maxData: ArrayList<Int>? = null
    private var minData: ArrayList<Int>? = null
    /**
     * Scratch values shared across the drawing helpers: draw sets tempValue for each point and
     * drawMaxValueText reads it, so the two must run in that order for the same point.
     */
    private var prev = 0
    private var tempValue = 0
    /**
     * Index of the highlighted point, or -1 for none; set by a click or by setPosition.
     */
    private var currentClickPosition = -1
    private var type = -1
    /**
     * Icon drawn at the current point; onDraw and draw reassign it before each point, and
     * drawMaxValueText uses its height for the text offset.
     */
    var bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_line_point_normal)
    var maxBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_line_point_blue)
    var minBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_line_point_normal)

    /**
     * Twelve chart types in three groups of four; setType gives each group the same day, week,
     * month and year spacing and labels.
     */
    companion object {
        val TYPE_HR_DAY = 1
        val TYPE_HR_WEEK = 2
        val TYPE_HR_MONTH = 3
        val TYPE_HR_YEAR = 4
        val TYPE_BO_DAY = 5
        val TYPE_BO_WEEK = 6
        val TYPE_BO_MONTH = 7
        val TYPE_BO_YEAR = 8
        val TYPE_BP_DAY = 9
        val TYPE_BP_WEEK = 10
        val TYPE_BP_MONTH = 11
        val TYPE_BP_YEAR = 12
    }

    private val X_DAY = arrayListOf(
        "00:00",
        "01:00",
        "02:00",
        "03:00",
        "04:00",
        "05:00",
        "06:00",
        "07:00",
        "08:00",
        "09:00",
        "10:00",
        "11:00",
        "12:00",
        "13:00",
        "14:00",
        "15:00",
        "16:00",
        "17:00",
        "18:00",
        "19:00",
        "20:00",
        "21:00",
        "22:00",
        "23:00"
    )
    private val X_WEEK = arrayListOf(
        "周一",
        "周二",
        "周三",
        "周四",
        "周五",
        "周六",
        "周日"
    )
    private val X_YEAR = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")

    /**
     * Axis labels drawn one per slot from index 0, whatever the number of data points.
     */
    private var current_X = X_DAY
    private var maxColor: Int = Color.parseColor("#3AA5FF")
    private var minColor: Int = Color.parseColor("#EF9F04")
    private var listener: OnItemClickListener? = null

    private val mTextPaint = TextPaint()
    private val mShaderPaint = Paint()
    private val paint = Paint()
    private val paint2 = Paint()
    private val paint3 = Paint()
    private val paint4 = Paint()
    private val path = Path()

    init {
        //颜色
        mTextPaint.color = Color.parseColor("#DD3000")
        //字体大小
        mTextPaint.textSize = 28f
        mTextPaint.isAntiAlias = true
        //文字对齐方式
        mTextPaint.textAlign = Paint.Align.CENTER
        mShaderPaint.isAntiAlias = true
        mShaderPaint.style = Paint.Style.STROKE
        mShaderPaint.color = maxColor
        mShaderPaint.strokeWidth = 8F
        paint.isAntiAlias = true
        paint2.isAntiAlias = true
        paint2.style = Paint.Style.STROKE
        paint2.color = maxColor
        paint2.strokeWidth = 8f
        paint3.isAntiAlias = true
        //字体颜色
        paint3.color = Color.parseColor("#999999")
        //字体样式 填充
        paint3.style = Paint.Style.FILL
        //字体对齐方式
        paint3.textAlign = Paint.Align.CENTER
        //字体大小
        paint3.textSize = 22f
        paint4.isAntiAlias = true
        //线条宽度
        paint4.strokeWidth = 2f
        //线条颜色
        paint4.color = Color.parseColor("#FF9D33")
        // A click selects the point whose slot contains the last touch x. The slot is the point's
        // x plus or minus half a spacing, shrunk by 1 px each side. With spacing 100, point 2 (x =
        // 250) accepts 201..299, and an x in the 2 px gap between slots selects nothing.
        this.setOnClickListener {
            maxData?.let {
                for (i in it.indices) {
                    if (clickPositionX >= horizontalMarginStart + i * horizontalSpace - horizontalSpace / 2 + 1f && clickPositionX <= horizontalMarginStart + i * horizontalSpace + horizontalSpace / 2 - 1f) {
                        postInvalidate()
                        currentClickPosition = i
                        listener?.onClick(i)
                    }
                }
            }
        }
        // Only records the x; returning false lets the normal click handling run afterwards and
        // read clickPositionX.
        setOnTouchListener { view, motionEvent ->
            clickPositionX = motionEvent.x
            false
        }
    }

    private var clickPositionX = 0f

    //控件的实际宽高
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width covers both margins plus one spacing per gap between max points. For 7 points at
        // spacing 100 that is 50 + 50 + 600 = 700. With no data and spacing 120 it would be -20,
        // which is raised to 0.
        W = (horizontalMarginStart + horizontalMarginEnd + horizontalSpace * ((maxData?.size
            ?: 0) - 1)).toInt().coerceAtLeast(0)
        // The height is taken from the spec as given, whatever the measure mode.
        val size = MeasureSpec.getSize(heightMeasureSpec)
        // Integer division before the conversion: a height of 503 gives verticalSpace 100.
        verticalSpace = (size / 5).toFloat()
        //保存View的宽高
        setMeasuredDimension(W, size)
    }

    private val Red = Color.parseColor("#DD3000")
    private val Yellow = Color.parseColor("#EF9F04")

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Vertical marker through the selected point, running 15 px past the chart band's bottom
        // line.
        if (currentClickPosition != -1) {
            canvas?.drawLine(horizontalMarginStart + currentClickPosition * horizontalSpace,
                0f,
                horizontalMarginStart + currentClickPosition * horizontalSpace,
                verticalSpace * 4 + 15,
                paint4)
        }
        current_X.forEachIndexed { index, s ->
            canvas?.drawText(s,
                horizontalMarginStart + index * horizontalSpace,
                verticalSpace * 4 + verticalSpace_x,
                paint3)
        }
        // The min series is drawn only when a max series exists; series numbers 1 and 2 choose the
        // normal band used for icons and text.
        maxData?.let {
            paint2.color = maxColor
            bitmap = maxBitmap
            draw(canvas, it, 1)
            bitmap = minBitmap
            minData?.let {
                paint2.color = minColor
                draw(canvas, it, 2)
            }
        }
    }

    /**
     * Builds one series path in a first pass, strokes it with paint2, then draws the icons and
     * out-of-range numbers in a second pass.
     */
    private fun draw(canvas: Canvas?, data: List<Int>, type: Int) {
        mCanvas = canvas
        path.reset()
        data.forEachIndexed { index, anInt ->
            //数据超过边界按最边界位置显示 0 或者 (mYData[0] - mYData[1]) * 4
            tempValue = if (anInt - mYData[3] <= 0) {
                0
            } else {
                anInt - mYData[3]
            }
            // Logs the previous point, the control points and the end point that the path step
            // below computes, using the same formulas.
            if (index != 0) {
                XLog.e("linf:tempValue-----" + if (data[index - 1] - mYData[3] <= 0) {
                    0
                } else {
                    data[index - 1] - mYData[3]
                })
                XLog.e("${data} ${index} - ${anInt} 取值-x1的值: (${(horizontalMarginStart + (index - 1) * horizontalSpace + 0.5F * horizontalSpace)},${if (if (data[index - 1] - mYData[3] <= 0) {
                    0
                } else {
                    data[index - 1] - mYData[3]
                } > (mYData[0] - mYData[1]) * 4) {
                    0f
                } else {
                    (4 * verticalSpace - verticalSpace * if (data[index - 1] - mYData[3] <= 0) {
                        0
                    } else {
                        data[index - 1] - mYData[3]
                    } / (mYData[0] - mYData[1]))
                }}),取值-x2的值: (${(horizontalMarginStart + (index - 1) * horizontalSpace + 0.5F * horizontalSpace)},${if (tempValue > (mYData[0] - mYData[1]) * 4) {
                    0f
                } else {
                    (4 * verticalSpace) - (verticalSpace * tempValue / (mYData[0] - mYData[1]))
                }}),取值-x3的值: (${horizontalMarginStart + index * horizontalSpace},${if (tempValue > (mYData[0] - mYData[1]) * 4) {
                    0f
                } else {
                    (4 * verticalSpace) - (verticalSpace * tempValue / (mYData[0] - mYData[1]))
                }})")
            } else {
                XLog.e("${data} ${index} - ${anInt} 取值-x1的值: (${(horizontalMarginStart + index * horizontalSpace)},${if (tempValue > (mYData[0] - mYData[1]) * 4) {
                    0f
                } else {
                    (4 * verticalSpace) - (verticalSpace * tempValue / (mYData[0] - mYData[1]))
                }})")
            }
            // Any offset above four steps (160 with the defaults, i.e. values above 200) is drawn
            // at y = 0, the top of the band.
            if (index == 0) path.moveTo(horizontalMarginStart + index * horizontalSpace,
                if (tempValue > (mYData[0] - mYData[1]) * 4) {
                    0f
                } else {
                    (4 *  verticalSpace) - (verticalSpace * tempValue / (mYData[0] - mYData[1]))
                }
            )
            else {
                prev = if (data[index - 1] - mYData[3] <= 0) {
                    0
                } else {
                    data[index - 1] - mYData[3]
                }
                // Both control points share the midpoint x between the two points: the first keeps
                // the previous point's y and the second takes the current y. This gives an
                // S-shaped step with flat tangents at every point.
                path.cubicTo(horizontalMarginStart + (index - 1) * horizontalSpace + 0.5F * horizontalSpace,
                    if (prev > (mYData[0] - mYData[1]) * 4) {
                        0f
                    } else {
                        4 * verticalSpace - verticalSpace * prev / (mYData[0] - mYData[1])
                    },
                    horizontalMarginStart + (index - 1) * horizontalSpace + 0.5F * horizontalSpace,
                    if (tempValue > (mYData[0] - mYData[1]) * 4) {
                        0f
                    } else {
                        4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1])
                    },
                    horizontalMarginStart + index * horizontalSpace,
                    if (tempValue > (mYData[0] - mYData[1]) * 4) {
                        0f
                    } else {
                        (4 * verticalSpace) - (verticalSpace * tempValue / (mYData[0] - mYData[1]))
                    })
            }
        }
        canvas?.drawPath(path, paint2)
        // This pass caps the offset at four steps as well, so a value of 200 or more places its
        // icon with its top at y = 0.
        data.forEachIndexed { index, value ->
            tempValue = when {
                value < mYData[3] -> 0
                value >= mYData[3] + (mYData[0] - mYData[1]) * 4 -> (mYData[0] - mYData[1]) * 4
                else -> {
                    value - mYData[3]
                }
            }
            // Series 1 treats 90..140 as normal and series 2 treats 60..90. Values outside those
            // ranges get the abnormal icon and their number drawn beside it. The abnormal icon is
            // decoded afresh for every such point on every draw.
            when (type) {
                1 -> bitmap =
                    if (!(value in 90..140)) BitmapFactory.decodeResource(resources,
                        R.mipmap.icon_line_point_abnormal) else maxBitmap
                2 -> bitmap =
                    if (!(value in 60..90)) BitmapFactory.decodeResource(resources,
                        R.mipmap.icon_line_point_abnormal) else minBitmap
            }
            // A value of 0 gets no icon and no number, although the path above still passes
            // through the bottom line at that x.
            if (value != 0) {
                canvas?.drawBitmap(
                    bitmap,
                    horizontalMarginStart + index * horizontalSpace - bitmap.height / 2,
                    if (tempValue > (mYData[0] - mYData[1]) * 4) {
                        0f
                    } else {
                        //垂直方向上移动半个图标高度
                        4 * verticalSpace - (verticalSpace * tempValue / (mYData[0] - mYData[1])) - bitmap.height / 2
                    },
                    paint
                )
                // Relies on the tempValue and bitmap this iteration has just set.
                drawMaxValueText(canvas, value, index, type)
            }
        }
    }

    /**
     * Draws the number only for values outside the band of their series. The max series puts it
     * 1.5 icon heights below the point and the min series puts it 1.2 icon heights above, so the
     * two labels move away from each other.
     */
    private fun drawMaxValueText(canvas: Canvas?, value: Int, index: Int, type: Int) {
        when (type) {
            1 -> {
                if (!(value in 90..140)) {
                    canvas?.drawText(value.toString(),
                        horizontalMarginStart + index * horizontalSpace,
                        if (tempValue > (mYData[0] - mYData[1]) * 4) {
                            0F
                        } else {
                            4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1]) + bitmap.height * 1.5F
                        },
                        mTextPaint)
                }
            }
            2 -> {
                if (!(value in 60..90)) {
                    canvas?.drawText(value.toString(),
                        horizontalMarginStart + index * horizontalSpace,
                        if (tempValue > (mYData[0] - mYData[1]) * 4) 0F else (4 * verticalSpace - (verticalSpace * tempValue / (mYData[0] - mYData[1])) - 1.2F * bitmap.height),
                        mTextPaint)
                }
            }
        }
    }

    private var isShader = false

    /**
     * Rejects any list whose size is not 4 with IllegalArgumentException; the list is kept by
     * reference, not copied.
     */
    fun setY(array: ArrayList<Int>): BpLineView {
        if (array.size != 4) {
            throw IllegalArgumentException()
        }
        mYData = array
        return this
    }

    /**
     * Lists are stored by reference; neither this nor the other setters request layout or redraw,
     * so they should run before the view is measured and drawn.
     */
    fun setData(maxArray: ArrayList<Int>, minArray: ArrayList<Int>): BpLineView {
        this.maxData = maxArray
        this.minData = minArray
        return this
    }

    fun setColor(maxColor: Int, minColor: Int): BpLineView {
        this.maxColor = maxColor
        this.minColor = minColor
        return this
    }

    /**
     * Takes drawable resource ids and decodes them at once; these become the normal icons for
     * series 1 and 2.
     */
    fun setPointBitmap(maxBitmap: Int, minBitmap: Int): BpLineView {
        this.maxBitmap = BitmapFactory.decodeResource(resources, maxBitmap)
        this.minBitmap = BitmapFactory.decodeResource(resources, minBitmap)
        return this
    }

    //月类型按 lastDate(yyyy-MM-dd) 的月份和日数生成横轴
    fun setType(t: Int, lastDate: String = ""): BpLineView {
        // Type values outside the twelve constants are stored but leave the spacing and labels
        // unchanged.
        this.type = t
        if (t == TYPE_HR_DAY) {
            horizontalSpace = 120F
            current_X = X_DAY
        } else if (t == TYPE_HR_WEEK) {
            horizontalSpace = 100F
            current_X = X_WEEK
        } else if (t == TYPE_HR_MONTH) {
            horizontalSpace = 120F
            val dateList = arrayListOf<String>()
            // Month types split lastDate on '-' and use the third part as the number of days and
            // the second as the month. A lastDate with month 06 and day 30 yields "6/1" to "6/30".
            // The default empty string has no third part, so the index access throws.
            for (i in 1..lastDate.split("-")[2].toInt()) {
                dateList.add("${lastDate.split("-")[1].toInt()}/${i}")
            }
            current_X = dateList
        } else if (t == TYPE_HR_YEAR) {
            horizontalSpace = 100F
            current_X = X_YEAR
        } else if (t == TYPE_BO_DAY) {
            horizontalSpace = 120F
            current_X = X_DAY
        } else if (t == TYPE_BO_WEEK) {
            horizontalSpace = 100F
            current_X = X_WEEK
        } else if (t == TYPE_BO_MONTH) {
            horizontalSpace = 120F
            val dateList = arrayListOf<String>()
            for (i in 1..lastDate.split("-")[2].toInt()) {
                dateList.add("${lastDate.split("-")[1].toInt()}/${i}")
            }
            current_X = dateList
        } else if (t == TYPE_BO_YEAR) {
            horizontalSpace = 100F
            current_X = X_YEAR
        } else if (t == TYPE_BP_DAY) {
            horizontalSpace = 120F
            current_X = X_DAY
        } else if (t == TYPE_BP_WEEK) {
            horizontalSpace = 100F
            current_X = X_WEEK
        } else if (t == TYPE_BP_MONTH) {
            horizontalSpace = 120F
            val dateList = arrayListOf<String>()
            for (i in 1..lastDate.split("-")[2].toInt()) {
                dateList.add("${lastDate.split("-")[1].toInt()}/${i}")
            }
            current_X = dateList
        } else if (t == TYPE_BP_YEAR) {
            horizontalSpace = 100F
            current_X = X_YEAR
        }
        return this
    }

    /**
     * Does not redraw; the marker appears on the next draw.
     */
    fun setPosition(position: Int = -1) {
        this.currentClickPosition = position
    }

    /**
     * Gives the x of a point, for example to scroll it into view; -1 maps to 0.
     */
    fun getXByPosition(position: Int): Int {
        return if (position == -1) {
            0
        } else {
            (horizontalMarginStart + position * horizontalSpace).toInt()
        }
    }

    /**
     * Receives the index of a point selected by a click.
     */
    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    fun setOnItemClickListener(lis: OnItemClickListener): BpLineView {
        listener = lis
        return this
    }

}
