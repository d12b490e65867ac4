/*
 * A grid RecyclerView of text items that supports single or multiple selection. The init block
 * reads its settings from styled attributes. An adapter is built only when an item layout is
 * given; otherwise rvAdapter stays null, and every delegating method does nothing or returns null
 * or an empty result. Selection lives in each Wrapper's isSelect flag. In SINGLE mode the adapter
 * also tracks singleSelectIndex, and in MULTI mode it keeps the selected wrappers in multiSelects.
 * A click flips an item's state and reports the position with its text, or with "" when the item
 * is deselected.
 */
package com.mellalia.basiclibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.basiclibrary.R

/**
 * 选择框（单选/多选）
 */
class SelectView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {
    companion object{
        const val SINGLE = 1
        const val MULTI = 2
    }
    private var rvAdapter:RvAdapter? = null
    init {
        var list :List<Wrapper> = ArrayList()
        // A value of -1 marks a missing resource. If not set, spanCount defaults to 4 and type
        // defaults to SINGLE.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectView)
        val dataId = typedArray.getResourceId(R.styleable.SingleSelectView_data,-1)
        val itemLayoutId = typedArray.getResourceId(R.styleable.SingleSelectView_itemLayout, -1)
        val spanCount = typedArray.getInteger(R.styleable.SingleSelectView_spanCount, 4)
        val divider = typedArray.getResourceId(R.styleable.SingleSelectView_divider, -1)
        val type = typedArray.getInteger(R.styleable.SingleSelectView_type, SINGLE)
        typedArray.recycle()

        if (itemLayoutId != -1) {
            layoutManager = GridLayoutManager(context, spanCount)
            if (divider != -1) {
                val item = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // The !! throws if the divider resource cannot be loaded. A VERTICAL decoration
                // draws the drawable below each item.
                item.setDrawable(ContextCompat.getDrawable(context, divider)!!)
                addItemDecoration(item)
            }

            if (dataId != -1) {
                val str = resources.getStringArray(dataId)
                list = str.map { Wrapper(it) }.toMutableList()
            }
            rvAdapter = RvAdapter(context, list, itemLayoutId, type)
            adapter = rvAdapter
        }
    }

    /**
     * Switching the mode leaves existing selections and rows as they are.
     */
    fun setType(type:Int) {
        rvAdapter?.setType(type)
    }

    fun setSelectedListener(l: (Int, String)->Unit) {
        rvAdapter?.setSelectedListener(l)
    }

    fun getSingleSelectItemData():String? {
        return rvAdapter?.getSingleSelectData()
    }

    fun getMultiSelectItemData():List<String>? {
        return rvAdapter?.getMultiSelectData()
    }

    fun setSingleSelectItem(key: String) {
        rvAdapter?.setSingleSelectItem(key)
    }

    fun setSingleSelectItem(index: Int) {
        rvAdapter?.setSingleSelectItem(index)
    }

    fun setData(data: Array<String>) {
        rvAdapter?.updateData(data)
    }

    fun setData(data: List<String>) {
        setData(data.toTypedArray())
    }

    fun getData(): List<String> {
        return if (rvAdapter == null) {
            ArrayList()
        } else {
            rvAdapter!!.getData().map {it.content}
        }
    }

    //重置状态
    fun resetStatus() {
        val data = rvAdapter?.getData()
        if (data != null) {
            data.forEach { it.isSelect = false }
            rvAdapter?.multiSelects?.clear()
            rvAdapter?.notifyItemRangeChanged(0, data.size)
        }
    }

    //取消指定位置的选中
    fun resetItemUnSelect(position: Int) {
        val data = rvAdapter?.getData()
        // The position must be inside the data list; an index out of range throws.
        if (data != null && data[position].isSelect) {
            data[position].isSelect = false
            rvAdapter?.multiSelects?.remove(data[position])
            rvAdapter?.notifyItemChanged(position)
        }
    }


    //包装类
    class Wrapper(val content:String, var isSelect:Boolean = false) { }

    class RvAdapter(context: Context, data:List<Wrapper>,
                    itemLayout:Int, type: Int = SINGLE): RecyclerView.Adapter<RvAdapter.NormalViewHolder>() {
        private val context:Context = context
        private val itemLayout:Int
        /**
         * -1 means no item is selected. The index is updated on bind and by setSingleSelectItem,
         * not directly by a click.
         */
        private var singleSelectIndex = -1
        private var data:List<Wrapper>
        var multiSelects:MutableList<Wrapper>
        private var selectAction:((Int, String)->Unit)? = null
        private var mType:Int
        init {
            this.data = data
            this.itemLayout = itemLayout
            //如果data里面有初始化的选中数据就先存起来
           multiSelects = data.filter { it.isSelect }.toMutableList()
            mType = type
        }

        fun setType(type:Int) {
            this.mType = type
        }

        fun setSelectedListener(listener: (Int, String)->Unit) {
            selectAction = listener
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
            val view = LayoutInflater.from(context).inflate(itemLayout, parent, false)
            return NormalViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
            // This local name shadows the adapter's data list, which is why the click handler uses
            // this.data to reach the list. The click handler also keeps the position from bind
            // time.
            val data = data[position]
            holder.textView.isSelected = data.isSelect
            holder.textView.text = data.content
            if (mType == SINGLE && data.isSelect) {
                // Binding a selected row records its index, so an item that starts out selected is
                // tracked once it is bound.
                singleSelectIndex = position
            }
            holder.textView.setOnClickListener { _: View? ->
                if (mType == SINGLE) {//单选
                    // Tapping the selected item deselects it. For example, with item 2 selected, a
                    // tap on 5 selects 5, clears 2 and reports (5, text). singleSelectIndex
                    // becomes 5 only when row 5 binds again after notifyItemChanged.
                    data.isSelect = !data.isSelect
                    notifyItemChanged(position)
                    val count: Int = itemCount
                    // The bounds check skips a stale index, for example one left over after
                    // updateData supplied a shorter list.
                    if (singleSelectIndex>= 0
                        && singleSelectIndex< count && singleSelectIndex!= position) {
                        (this.data)[singleSelectIndex].isSelect = false
                        notifyItemChanged(singleSelectIndex)
                    }
                    if (data.isSelect) {
                        selectAction?.invoke(position, data.content)
                    } else {
                        selectAction?.invoke(position, "")
                    }
                } else {
                    data.isSelect = !data.isSelect
                    notifyItemChanged(position)
                    if (data.isSelect) {
                        multiSelects.add(data)
                        selectAction?.invoke(position, data.content)
                    } else {
                        multiSelects.remove(data)
                        selectAction?.invoke(position, "")
                    }
                }
            }
        }

        fun updateData(data:Array<String>) {
            // Every new wrapper starts unselected. singleSelectIndex keeps its old value, but the
            // isSelect check in getSingleSelectData makes that harmless.
            this.data = data.map {Wrapper(it)}
            this.multiSelects.clear()
            notifyDataSetChanged()
        }
        fun setSingleSelectItem(key:String) {
            if (mType == SINGLE) {
                // Only the first item whose text matches is selected. If nothing matches, or the
                // mode is MULTI, nothing changes.
                val index = data.indexOfFirst {it.content == key}
                if (index != -1) {
                    setSingleSelectItem(index)
                }
            }
        }

        /**
         * No listener is called. In SINGLE mode every other selected item is cleared; in MULTI
         * mode the item is added alongside the existing selections.
         */
        fun setSingleSelectItem(index: Int) {
            if (index < 0 || index >= itemCount) {
                return
            }
            if (mType == SINGLE) {
                data.forEachIndexed { i, w ->
                    if (i != index && w.isSelect) {
                        w.isSelect = false
                        notifyItemChanged(i)
                    }
                }
            }
            singleSelectIndex = index
            data[index].isSelect = true
            if (mType == MULTI && !multiSelects.contains(data[index])) multiSelects.add(data[index])
            notifyItemChanged(index)
        }

        fun getSingleSelectData(): String? {
            return if (mType == SINGLE) { //单选
                val count = itemCount
                // Returns text only when the index is in range and that item is still selected; in
                // every other case it returns null.
                if (singleSelectIndex >= 0 && singleSelectIndex < count && data[singleSelectIndex].isSelect) data[singleSelectIndex].content else null
            } else {
                null
            }
        }

        fun setMultiSelectItem(keys: List<String>) {
            // When no key matches, the current selection is kept. Otherwise it is replaced, and
            // every item whose text matches is selected.
            if (mType == MULTI) { //多选才有用
                val needSelects =
                    data.filter { keys.contains(it.content) }
                        .toMutableList()
                if (needSelects.isNotEmpty()) {
                    data.forEach { it.isSelect = false }
                    needSelects.forEach { it.isSelect = true }
                    multiSelects = needSelects
                    notifyItemRangeChanged(0, data.size)
                }
            }
        }

        /**
         * Lists the selected texts in selection order. In SINGLE mode it returns an empty list.
         */
        fun getMultiSelectData() : List<String> {
            return if (mType == MULTI) {
                multiSelects.map { it.content }
            } else {
                ArrayList()
            }
        }

        fun getData(): List<Wrapper> {
            return data
        }

        inner class NormalViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            /**
             * The item layout must contain a TextView with id textview; if it does not, assigning
             * null to this non-null property throws.
             */
            val textView:TextView = itemView.findViewById(R.id.textview)

        }
    }

}
