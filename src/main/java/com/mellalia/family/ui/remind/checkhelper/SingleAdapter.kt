/*
 * Shows CheckEntry<Member> rows in a RecyclerView with at most one selected row, tracked only by
 * the index checkedPosition (-1 means none). Each row is the caller's layout nested inside the
 * single-check container. Tapping the container moves the index and notifies the old and new rows,
 * so onBindViewHolder rebinds them. bind then rewrites isChecked before onBind runs, so the
 * callback always sees the current flag.
 */
package com.mellalia.family.ui.remind.checkhelper

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.family.R

/**
 * bind writes isChecked only for rows being bound, so flags of off-screen entries can lag behind
 * checkedPosition until those rows are bound again.
 */
class SingleAdapter(private val context: Context, private val layout: Int,
                    private val data: List<CheckEntry<Member>>,
                    var onBind:((SingleViewHolder, CheckEntry<Member>) -> Unit)? = null) : RecyclerView.Adapter<SingleAdapter.SingleViewHolder>() {

    // 设置保存当前选择的位置
    private var checkedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleViewHolder {
        // Inflated with no parent, so the item root's layout_* attributes are ignored, and addView
        // gives it the container's default params.
        val inflate = LayoutInflater.from(context).inflate(layout, null, false)
        val inflate1 = LayoutInflater.from(context)
            .inflate(R.layout.adapter_item_check_single, parent, false)
        (inflate1 as ViewGroup).addView(inflate)




        return SingleViewHolder(inflate1)
    }

    override fun onBindViewHolder(holder: SingleViewHolder, position: Int) {
        holder.bind(data[position])
        onBind?.invoke(holder,data[position])
    }

    override fun getItemCount() = data.size

    /**
     * Returns null while nothing is selected; any other index reads data directly.
     */
    fun getSelected() = if (checkedPosition != -1) data[checkedPosition] else null
    fun setCheckedPosition(checkedPosition:Int) {
        this.checkedPosition = checkedPosition
        // Redraws every row, since the previously checked row is not known here.
        notifyDataSetChanged()
    }


    inner class SingleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val checkContainer: FrameLayout = itemView.findViewById(R.id.checkContainer)

        fun bind(item: CheckEntry<Member>) {

            // Recomputed on every bind, so a recycled holder never keeps a stale flag.
            if (checkedPosition == -1) {
                // 未选中
                item.isChecked = false
            } else {
                if (checkedPosition == bindingAdapterPosition) {
                    // 如果当前的position等于传过来的position
                    item.isChecked = true
                } else {
                    // 未选中
                    item.isChecked = false
                }
            }
            // Example: row 2 is selected and row 5 is tapped, so row 2 is notified, the index
            // becomes 5, and row 5 is notified; tapping row 5 again changes nothing, so a tap
            // cannot clear the selection.
            checkContainer.setOnClickListener {
                // 点击位置非本身
                if (checkedPosition != bindingAdapterPosition) {
                    // 点击前的选中状态 取消
                    notifyItemChanged(checkedPosition)
                    // 设置 当前点击位置
                    checkedPosition = bindingAdapterPosition
                    notifyItemChanged(checkedPosition)
                }
                Log.e("TAG", "bind: $checkedPosition $bindingAdapterPosition", )
            }

        }
    }
}
