/*
 * A health card view: the constructor inflates a fixed layout, caches its child views, applies
 * title, unit, icon, background, minimum height and the empty flag from XML attributes, then adds
 * the inflated layout as its only child. Callers later switch the card between a value state with
 * setValue and an empty state with setEmpty, and both go through visibleValueView. Taps on the
 * layout's root are passed to the listener registered with setOnItemListener.
 */
package com.mellalia.family.ui.health.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mellalia.family.R

class HealthItemView : FrameLayout, View.OnClickListener {
    
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated without a parent, so the lookups below run on the detached layout; it only
        // joins this view when addView runs at the end.
        val view = inflate(getContext(), R.layout.view_health_item, null)
        mHealthItemView = view.findViewById(R.id.rootView)
        mIcon = view.findViewById(R.id.icon)
        mTvTitle = view.findViewById(R.id.tvTitle)
        mTvValue = view.findViewById(R.id.tvValue)
        mTvDate = view.findViewById(R.id.tvDate)
        mTvUnit = view.findViewById(R.id.tvUnit)
        mTvEmpty = view.findViewById(R.id.tvEmpty)
        // Clicks are taken on the inner root, not on this FrameLayout, which is why onClick
        // matches R.id.rootView.
        mHealthItemView?.setOnClickListener(this)
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.HealthItemView, defStyleAttr, 0

        )
        // The 92 default only serves as the fallback for getDimensionPixelSize; without the
        // attribute no minimum height is set.
        if (array.hasValue(R.styleable.HealthItemView_viewHeight)) {
            mViewHeight = array.getDimensionPixelSize(R.styleable.HealthItemView_viewHeight, mViewHeight)
            mHealthItemView?.minHeight = mViewHeight
        }
        mTitleStr = array.getString(R.styleable.HealthItemView_viewTitle)
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTvTitle?.text = mTitleStr
        }
        mUnitStr = array.getString(R.styleable.HealthItemView_viewUnitStr)
        if (!TextUtils.isEmpty(mUnitStr)){
            mTvUnit?.text = mUnitStr
        }
        if (array.hasValue(R.styleable.HealthItemView_viewIconDrawable)) {
            mIconDrawable = array.getDrawable(R.styleable.HealthItemView_viewIconDrawable)
            if (mIconDrawable != null) {
                // With this view as the drawable's callback, the drawable's invalidation requests
                // reach this view.
                mIconDrawable!!.callback = this
                mIcon?.setImageDrawable(mIconDrawable)
            }
        }
        if (array.hasValue(R.styleable.HealthItemView_viewRootViewDrawable)) {
            mRootViewDrawable = array.getDrawable(R.styleable.HealthItemView_viewRootViewDrawable)
            if (mRootViewDrawable != null) {
                mRootViewDrawable!!.callback = this
                mHealthItemView?.background = mRootViewDrawable
            }
        }
        // Defaults to true, so a card declared without isEmpty starts with the empty label
        // showing; only that label is set here, and value, date and unit keep their layout
        // visibility.
        var isEmpty = array.getBoolean(R.styleable.HealthItemView_isEmpty,true)
        mTvEmpty?.visibility = if(isEmpty) View.VISIBLE else View.GONE
        array.recycle()
        addView(view)
    }
    private var mListener: OnItemListener? = null
    private var mViewHeight = 92
    private var mHealthItemView: ConstraintLayout? = null
    private var mIcon: ImageView? = null
    private var mTvTitle:TextView? = null
    private var mTvValue:TextView? = null
    private var mTvDate:TextView? = null
    private var mTvUnit:TextView? = null
    private var mTvEmpty:TextView? = null
    private var mTitleStr: String? = null
    private var mUnitStr:String? = null
    private var mIconDrawable: Drawable? = null
    private var mRootViewDrawable: Drawable? = null
    
    fun setValue(value:String,date:String){
        // An empty value or date leaves the card unchanged; for example, setValue("120", "") keeps
        // whatever state was shown before.
        if(TextUtils.isEmpty(value) || TextUtils.isEmpty(date)) return
        visibleValueView(true,false)
        mTvValue?.text = value
        mTvDate?.text = date
    }
    
    /**
     * Value, date and unit always share one visibility, while the empty label is set on its own.
     */
    private fun visibleValueView(valueVisible:Boolean,emptyVisible:Boolean){
        mTvEmpty?.visibility = if(emptyVisible) View.VISIBLE else View.GONE
        mTvValue?.visibility = if(valueVisible) View.VISIBLE else View.GONE
        mTvDate?.visibility = if(valueVisible) View.VISIBLE else View.GONE
        mTvUnit?.visibility = if(valueVisible) View.VISIBLE else View.GONE
    }
    
    
    fun setEmpty(){
        visibleValueView(false,true)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.rootView -> mListener?.onItemClick()
        }
    }
    
    
    fun setOnItemListener(listener: OnItemListener){
        this.mListener = listener
    }
    
    interface OnItemListener{
        /**
         * Has an empty default body, so implementers need not override it.
         */
        fun onItemClick() {}
    }
    
}
