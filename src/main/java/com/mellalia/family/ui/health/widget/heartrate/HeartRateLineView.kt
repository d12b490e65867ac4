/*
 * Draws one or two smoothed line series (a "max" list of integer readings and an optional "min"
 * list) on a four-band vertical grid, with period labels along the X axis and a tap-to-select
 * column highlight. Callers configure it through chained setters; onMeasure derives the width from
 * the max series length and the current spacing, so data and type should be in place before
 * layout. onDraw draws the selection line, then the labels, then each series through draw, which
 * builds a Bezier path and then stamps one icon per value. Values of 1..59 or above 100 get a
 * different icon and a red number. A touch listener records the x of the last touch, and the click
 * listener maps that x to a column index, stores it for the highlight and forwards it to the item
 * listener.
 */
package com.mellalia.family.ui.health.widget.heartrate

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

// 血氧、心率统计图
class HeartRateLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 可移动的最大线宽
    private var W: Int = 0
    /**
     * Height of one grid band, set in onMeasure to a fifth of the measured height: the plot uses
     * four bands (baseline at 4 * verticalSpace) and the fifth holds the X labels.
     */
    private var verticalSpace = 0f//纵向间距
    /**
     * X of point 0; point i sits at horizontalMarginStart + i * horizontalSpace, e.g. index 3 with
     * spacing 120 lands at 410.
     */
    private val horizontalMarginStart = 50f//横向起始位置
    private val horizontalMarginEnd = 50f//横向结束位置
    /**
     * Gap between neighbouring points and labels; setType switches it between 100 and 120, and
     * onMeasure multiplies it into the width.
     */
    private var horizontalSpace = 100f//横向间距
    /**
     * Labels are drawn at a baseline of verticalSpace * 4 plus this offset.
     */
    private val verticalSpace_x = 40f//X轴偏移量
    private val pointWidth = 8f//点的宽度
    /**
     * Value scale: index 3 is the value mapped to the baseline, and mYData[0] - mYData[1] is the
     * value per band, so the defaults put 40 on the baseline and 200 (40 + 4 * 40) at the top.
     */
    private var mYData: ArrayList<Int> = arrayListOf<Int>(160, 120, 80, 40)
    /**
     * -1 means nothing is selected; any other value is the index highlighted by a vertical line,
     * set by the click listener or setPosition.
     */
    private var currentClickPosition: Int = -1 //当前点击的位置
    /**
     * Offset of the current value above mYData[3], shared between draw and drawMaxValueText, so it
     * must hold the current point's offset before that point's label is drawn.
     */
    private var tempValue: Int = 0
    private var prev: Int = 0//前一个点的data
    /**
     * Written by the touch listener before the click listener reads it.
     */
    private var clickPositionX = 0f//点击区域的X位置
    private var type: Int = -1//折线图的类型

    // 折线图类型
    //Companion 为伴生对象，可以理解为弱化版的java static
    companion object {
        /**
         * Codes for setType; each group of four selects day, week, month or year labels and
         * spacing.
         */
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


    /**
     * Icon used by draw for the current series; onDraw swaps it to maxBitmap or minBitmap before
     * each series, and draw overwrites it point by point.
     */
    var bitmap = BitmapFactory.decodeResource(
        resources,
        R.mipmap.icon_line_point_normal
    )
    var maxBitmap = BitmapFactory.decodeResource(
        resources,
        R.mipmap.icon_line_point_normal
    )
    var minBitmap = BitmapFactory.decodeResource(
        resources,
        R.mipmap.icon_line_point_normal
    )

    private val X_DAY = arrayListOf<String>(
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
    private val X_WEEK = arrayListOf<String>("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private val X_YEAR = arrayListOf<String>("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")

    /**
     * Labels drawn one per spacing step from horizontalMarginStart; their count is independent of
     * the data length and of the measured width.
     */
    private var current_X: ArrayList<String> = X_DAY

    /**
     * Applied to paint2 in onDraw before each series; both start with the same color until
     * setColor.
     */
    private var maxColor = Color.parseColor("#EF9F04")
    private var minColor = Color.parseColor("#EF9F04")
    var mCanvas: Canvas? = null

    /**
     * With maxData null neither series is drawn, and the width formula gives 100 - spacing, which
     * is coerced to 0.
     */
    private var maxData: ArrayList<Int>? = null
    private var minData: ArrayList<Int>? = null

    /**
     * Used only for the numbers printed next to values outside 60..100.
     */
    private var mTextPaint: TextPaint = TextPaint()//文字画笔
    private var mShaderPaint: Paint = Paint() //进度条阴影画笔
    private var paint: Paint = Paint()//点画笔
    private var paint2: Paint = Paint()//线画笔
    private var paint3: Paint = Paint()//X轴刻度画笔
    private var paint4: Paint = Paint()//选中时，自身心率展示竖线

    private var path: Path = Path()

    private var isShader: Boolean = false //是否绘制阴影

    private val Red = Color.parseColor("#DD3000")
    private val Yellow = Color.parseColor("#EF9F04")

    init {
        mTextPaint.apply {
            color = Color.parseColor("#DD3000")
            textSize = 28f
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
        mShaderPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = maxColor
            strokeWidth = pointWidth
        }
        paint.apply {
            isAntiAlias = true
        }
        paint2.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = maxColor
            strokeWidth = pointWidth
        }
        paint3.apply {
            isAntiAlias = true
            // 刻度的颜色、大小
            color = Color.parseColor("#999999")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = 22f
        }
        paint4.apply {
            isAntiAlias = true
            strokeWidth = 2f
            color = Color.parseColor("#FF9D33")
        }
        // Each point's hit band spans half a spacing on either side of it, shrunk by 1 px at each
        // edge, e.g. index 2 with spacing 100 accepts x from 201 to 299. Taps outside every band
        // change nothing.
        setOnClickListener {
            maxData?.forEachIndexed { index, i ->
                if (clickPositionX >= (index * horizontalSpace + horizontalMarginStart - horizontalSpace / 2 + 1) && clickPositionX <= (horizontalMarginStart + index * horizontalSpace + horizontalSpace / 2 - 1)) {
                    // postInvalidate only schedules a redraw, so the index set on the next line is
                    // already in place when onDraw runs.
                    postInvalidate() // 刷新
                    currentClickPosition = index
                    listener?.onClick(index)
                }

            }
        }
        // Returning false lets the event continue to the click handling; this listener only
        // records x.
        setOnTouchListener { view, motionEvent ->
            clickPositionX = motionEvent.x
            false
        }
    }

    /**
     * The width spec is ignored: 24 points at spacing 120 give 50 + 50 + 120 * 23 = 2860 px. The
     * height is the spec size whatever its mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 父视图给我们传进来的开发者认为合适的宽、高 int 类型值
        //   开发者可以通过设置 layout_width、 layout_height 来指定
        W = (horizontalMarginStart + horizontalMarginEnd + (horizontalSpace) * ((maxData?.size
            ?: 0) - 1)).toInt().coerceAtLeast(0)

        // 但这个建议被获取到时，会经过一步包装，真正的模式和大小用包装的结果来推算
        val heightS = View.MeasureSpec.getSize(heightMeasureSpec)//大小，相对于模式
        // Integer division happens first, so a height of 502 gives 100.
        verticalSpace = (heightS / 5).toFloat()//纵向间距
        // 最终 用户指定的宽、高 取决于 开发者的指定（ 具体数值 、 match_parent ） 父视图的建议
        setMeasuredDimension(W, heightS)
    }

    /**
     * The selection line is drawn first so that lines and icons paint over it; the min series is
     * drawn only when maxData is also non-null.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The highlight runs from the top edge to 15 px below the baseline.
        if (currentClickPosition != -1) {
            //绘制选中时，自身心率展示竖线
            canvas?.drawLine(
                horizontalMarginStart + currentClickPosition * horizontalSpace,
                0f,
                horizontalMarginStart + currentClickPosition * horizontalSpace,
                verticalSpace * 4 + 15,
                paint4
            )

        }
        // 绘制X轴刻度
        current_X.forEachIndexed { index, s ->
            canvas?.drawText(
                s, (horizontalMarginStart + index * horizontalSpace), verticalSpace * 4 + verticalSpace_x, paint3
            )
        }

        // 绘制最高折线
        maxData?.let {
            paint2.color = maxColor
            // draw reads bitmap as the series icon, so it is swapped before each call.
            bitmap = maxBitmap
            draw(canvas, it)
            bitmap = minBitmap
            // 绘制最低折线
            minData?.let { it1 ->
                paint2.color = minColor
                draw(canvas, it1)
            }
        }
    }

    // 绘制单个折线图
    private fun draw(canvas: Canvas?, array: List<Int>) {
        mCanvas = canvas
        // 重置path 【清除所有线与曲线；再从新定位path到相应位置】
        // （必须做的动作）为了父View与子View之间 在刷新过程中不相互影响  自己画自己的
        path.reset()
        // 因为是折线，所以必须先画线，不能在循环中去画点，否则会导致只有最新一个点,数据不是准确的
        array.forEachIndexed { i, count ->
            tempValue = if (count - mYData[3] <= 0) 0 else count - mYData[3]

            if (i != 0) {
                val tempValue2 =
                    if (array[i - 1] - mYData[3] <= 0) 0 else array[i - 1] - mYData[3]
                // These log calls recompute the same control and end points that cubicTo uses
                // below; they do not affect drawing.
                XLog.e("linf:tempValue-----${tempValue2}")
                // 这里为0的侧面，表示为超出最大值，就取值的最大值，也就是0线，后续Y轴的取值均是如此
                XLog.e(
                    "$array ${i} - $count 取值-x1的值: (${horizontalMarginStart + (i - 1) * horizontalSpace + (horizontalSpace * 0.5f)},${
                        if (tempValue2 > (mYData[0] - mYData[1]) * 4)
                            0f
                        else
                            4 * verticalSpace - verticalSpace * tempValue2 / (mYData[0] - mYData[1])
                    }),取值-x2的值: (${horizontalMarginStart + (i - 1) * horizontalSpace + (horizontalSpace * 0.5f)},${
                        if (tempValue > (mYData[0] - mYData[1]) * 4)
                            0f
                        else
                            4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1])
                    }),取值-x3的值: (${horizontalMarginStart + i * horizontalSpace},${
                        if (tempValue > (mYData[0] - mYData[1]) * 4)
                            0f
                        else
                            4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1])
                    })"
                )
            } else {
                // Logs the coordinates that moveTo uses below; it has no effect on drawing.
                XLog.e(
                    "$array ${i} - $count 取值-x1的值: (${
                        (horizontalMarginStart + i * horizontalSpace)
                    },${
                        if (tempValue > (mYData[0] - mYData[1]) * 4)
                            0f
                        else
                            4 * verticalSpace - (verticalSpace * tempValue / (mYData[0] - mYData[1]))
                    }" + ")"
                )
            }

            // Y mapping used throughout: y = 4 * verticalSpace - verticalSpace * offset /
            // (mYData[0] - mYData[1]), or 0 (top) once the offset exceeds four steps. For example,
            // with verticalSpace 100 and the default scale, a value of 100 has offset 60 and y =
            // 400 - 100 * 60 / 40 = 250, while any value at or below 40 sits on the baseline at
            // 400.
            if (i == 0) {
                //定位起始坐标
                path.moveTo(
                    horizontalMarginStart + i * horizontalSpace, if (tempValue > (mYData[0] - mYData[1]) * 4)
                        0f
                    else
                        4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1])
                )


            } else {
                // Both cubicTo control points sit midway between the previous and current x, the
                // first at the previous y and the second at the current y, so each segment is a
                // smooth step. From index 1 to index 2 with spacing 100, the controls are at x 200
                // and the end is at x 250.
                prev = if (array[i - 1] - mYData[3] <= 0) 0 else array[i - 1] - mYData[3]

                // 绘制贝塞尔
                path.cubicTo(
                    horizontalMarginStart + (i - 1) * horizontalSpace + (horizontalSpace * 0.5f),
                    if (prev > (mYData[0] - mYData[1]) * 4)
                        0f
                    else
                        4 * verticalSpace - verticalSpace * prev / (mYData[0] - mYData[1]),
                    horizontalMarginStart + (i - 1) * horizontalSpace + (horizontalSpace * 0.5f),
                    if (tempValue > (mYData[0] - mYData[1]) * 4)
                        0f
                    else
                        4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1]),
                    horizontalMarginStart + i * horizontalSpace,
                    if (tempValue > (mYData[0] - mYData[1]) * 4)
                        0f
                    else
                        4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1])
                )
            }
        }
        // 绘制path 【绘制线与曲线；最后将当前线开始状态，执行到这个状态】
        canvas?.drawPath(path, paint2)

        //最后是绘制点，避免画布重复设置，画点使用另一个循环
        val pointBitmap = bitmap
        // Icons are drawn after drawPath so they sit on top of the line. Offsets here are clamped
        // to 0..4 steps, so icons stay inside the plot vertically, and each icon is centred by
        // subtracting half its height on both axes.
        array.forEachIndexed { i, count ->
            tempValue = if (count < mYData[3]) {
                0
            } else
                if (count >= mYData[3] + (mYData[0] - mYData[1]) * 4) {
                    (mYData[0] - mYData[1]) * 4
                } else {
                    count - mYData[3]
                }
            // Counts 1..59 and above 100 get the abnormal icon; 0, negatives and 60..100 get the
            // series icon. The abnormal icon is decoded for every such point on every draw. A count of 0 still
            // bends the line to the baseline but gets no icon or label.
            bitmap = when (count) {
                in 1..59 -> {
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_line_point_abnormal // 低于60
                    )
                }
                in 101..Int.MAX_VALUE -> {
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_line_point_abnormal // 高于100
                    )
                }
                else -> pointBitmap // 正常点
            }

            //画点
            if (count != 0) {
                // 距离底层是下移，Y轴顶部是0
                // 4 * verticalSpace - verticalSpace * item / (array[0] - array[1])  中的item 数据转化为像素 4 * verticalSpace - verticalSpace 指像素最大值
                canvas?.drawBitmap(
                    bitmap,
                    horizontalMarginStart + i * horizontalSpace - bitmap.height / 2,
                    if (tempValue > (mYData[0] - mYData[1]) * 4)
                        0f
                    else
                        4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1]) - bitmap.height / 2,
                    paint
                )

                //当点为异常值时，绘制心率值和血氧值
                drawMaxValueText(canvas, count, i)
            }
        }
    }

    //绘制异常时心率值和血氧值
    private fun drawMaxValueText(canvas: Canvas?, count: Int, i: Int) {
        // The number is centred on the point's x, 1.5 icon heights below the point for low values
        // and 1.2 above it for high ones. It reads the tempValue and bitmap fields the caller set
        // for this point, and values 60..100 get no number.
        when (count) {
            in 1..59 -> {
                // 绘制低于60的值
                canvas?.drawText(
                    count.toString(), (horizontalMarginStart + i * horizontalSpace), if (tempValue > (mYData[0] - mYData[1]) * 4)
                        0f
                    else
                        4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1]) + bitmap.height * 1.5f,
                    mTextPaint
                )
            }
            in 101..Int.MAX_VALUE -> {
                //大于100时
                canvas?.drawText(
                    count.toString(), (horizontalMarginStart + i * horizontalSpace), if (tempValue > (mYData[0] - mYData[1]) * 4)
                        0f
                    else
                        4 * verticalSpace - verticalSpace * tempValue / (mYData[0] - mYData[1]) - bitmap.height * 1.2f,
                    mTextPaint
                )
            }
        }
    }

    /**
     * Exactly four values are required, or IllegalArgumentException is thrown; drawing uses only
     * index 3 and the difference of indexes 0 and 1. Nothing is redrawn here.
     */
    fun setY(array: ArrayList<Int>): HeartRateLineView {
        // 异常判断
        if (array.size != 4) throw  IllegalArgumentException()

        mYData = array
        return this
    }


    // 设置最高折线、最低折线的data
    fun setData(maxArray: ArrayList<Int>, minArray: ArrayList<Int>): HeartRateLineView {
        // Nothing is remeasured or invalidated here; the width follows the new maxData only at the
        // next measure pass.
        maxData = maxArray
        minData = minArray
        return this
    }

    // 最高折线、最低折线的color
    fun setColor(maxColor: Int, minColor: Int): HeartRateLineView {

        // Takes effect at the next draw.
        this.maxColor = maxColor
        this.minColor = minColor
        return this
    }

    // 最高折线、最低折线的圆点Bitmap
    fun setPointBitmap(maxBitmap: Int, minBitmap: Int): HeartRateLineView {

        // The arguments are drawable resource ids, decoded at once; these icons are used for
        // values that are not flagged abnormal.
        this.maxBitmap = BitmapFactory.decodeResource(
            resources,
            maxBitmap
        )
        this.minBitmap = BitmapFactory.decodeResource(
            resources,
            minBitmap
        )

        return this
    }

    //设置X轴和横向间距
    fun setType(t: Int, lastDate: String = ""): HeartRateLineView {
        // The code is stored; codes outside 1..12 leave the spacing and labels unchanged. No
        // redraw or remeasure is requested.
        this.type = t
        when (t) {
            TYPE_HR_DAY -> {
                horizontalSpace = 120f
                current_X = X_DAY
            }
            TYPE_HR_WEEK -> {
                horizontalSpace = 100f
                current_X = X_WEEK
            }
            // For the month codes, lastDate needs at least three '-'-separated parts whose second
            // and third parse as integers, or split/toInt throws (the default "" fails). The third
            // part is the day count and the second the prefix, so "x-3-30" gives labels "3/1" to
            // "3/30".
            TYPE_HR_MONTH -> {
                horizontalSpace = 120f
                val X_MONTH = ArrayList<String>()

                val d = lastDate.split("-")[2].toInt()
                for (i in 1..d) {
                    X_MONTH.add("${lastDate.split("-")[1].toInt()}/$i")
                }
                current_X = X_MONTH
            }
            TYPE_HR_YEAR -> {
                horizontalSpace = 100f
                current_X = X_YEAR
            }
            TYPE_BO_DAY -> {
                horizontalSpace = 120f
                current_X = X_DAY
            }
            TYPE_BO_WEEK -> {
                horizontalSpace = 100f
                current_X = X_WEEK
            }
            TYPE_BO_MONTH -> {
                horizontalSpace = 120f
                val X_MONTH = ArrayList<String>()

                val d = lastDate.split("-")[2].toInt()
                for (i in 1..d) {
                    X_MONTH.add("${lastDate.split("-")[1].toInt()}/$i")
                }
                current_X = X_MONTH
            }
            TYPE_BO_YEAR -> {
                horizontalSpace = 100f
                current_X = X_YEAR
            }
            TYPE_BP_DAY -> {
                horizontalSpace = 120f
                current_X = X_DAY
            }
            TYPE_BP_WEEK -> {
                horizontalSpace = 100f
                current_X = X_WEEK
            }
            TYPE_BP_MONTH -> {
                horizontalSpace = 120f
                val X_MONTH = ArrayList<String>()

                val d = lastDate.split("-")[2].toInt()
                for (i in 1..d) {
                    X_MONTH.add("${lastDate.split("-")[1].toInt()}/$i")
                }
                current_X = X_MONTH
            }
            TYPE_BP_YEAR -> {
                horizontalSpace = 100f
                current_X = X_YEAR
            }
        }
        return this
    }

    //点击事件  -1是重置状态
    fun setPosition(position: Int = -1) {
        // Only stores the index; it does not trigger a redraw.
        currentClickPosition = position
    }


    //根据位置，获取点坐标的X
    fun getXByPosition(position: Int): Int {
        // Same x formula as a drawn point, truncated to Int; -1 maps to 0, and index 3 at spacing
        // 120 gives 410.
        return if (position == -1) 0 else (horizontalMarginStart + position * horizontalSpace).toInt()
    }


    // 定义一个点击事件接口
    public interface OnItemClickListener {
        /**
         * Receives the index of the tapped column from the click listener.
         */
        public fun onClick(position: Int)
    }

    // 条目点击监听
    private var listener: OnItemClickListener? = null

    // 设置成员变量
    fun setOnItemClickListener(lis: OnItemClickListener): HeartRateLineView {
        // Only one listener is kept; a later call replaces the earlier one.
        listener = lis
        return this
    }

}
