/*
 * Shows the user's reminders in a pull-to-refresh list, plus built-in quick-reminder shortcuts.
 * The shortcuts appear as a grid when the list is empty and as a paged horizontal strip with an
 * indicator when it is not. basicInit wires the strip, the grid and the list, then starts the
 * first load. Every reload goes through refreshData, which fetches from the activity-scoped view
 * model, picks which shortcut section to show, sorts the rows and hands them to the list adapter.
 * Toggling or deleting an item calls the view model, then re-syncs the system calendar and reloads
 * on success; a RefreshRemindListEvent also reloads.
 */
package com.mellalia.family.ui.remind

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mellalia.basiclibrary.api.req.RemindSwitchReq
import com.mellalia.basiclibrary.api.req.UpdateRemindReq
import com.mellalia.basiclibrary.api.resp.RemindItemResp
import com.mellalia.basiclibrary.dialog.dialogview.DialogHelper
import com.mellalia.basiclibrary.ui.BasicFragment
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.SmileNetWork
import com.mellalia.basiclibrary.widget.SmileEmptyNewDefaultView
import com.mellalia.family.R
import com.mellalia.family.databinding.RemindFragmentBinding
import com.mellalia.family.event.RefreshRemindListEvent
import com.mellalia.family.ext.sortRemind
import com.mellalia.family.ui.remind.calendar.CalendarReminderSyncHelper
import com.mellalia.family.util.RefreshUiUtil
import com.mellalia.family.vm.RemindsViewModel
import com.mellalia.family.widget.refresh.RefreshTextFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RemindFragment : BasicFragment<RemindFragmentBinding>() {


    /**
     * Scoped to the host activity, so the fragment shares this view model instance with the
     * activity and its other fragments.
     */
    private val mViewModel: RemindsViewModel by activityViewModels()

    private var mDataListAdapter: RemindListAdapter? = null

    /**
     * Footer that only shows text; setListData updates its text after each load.
     */
    private var mRefreshFooter: RefreshTextFooter? = null

    //未添加任何提醒时的快捷提醒
    private var mRemindBuiltInGridAdapter: RemindBuiltInGridAdapter? = null

    //快捷提醒，已经添加了提醒
    private var mRemindBuiltInHorizontalAdapter: RemindBuiltInHorizontalAdapter? = null

    /**
     * Index of the horizontal page last shown on the indicator, so the indicator is only updated
     * when the snapped page changes.
     */
    private var currentPosition = 0
    /**
     * Snaps the horizontal strip to one item at a time; the scroll listener also asks it which
     * item is snapped.
     */
    val scrollHelper = PagerSnapHelper()

    companion object {
        // Passes an empty arguments bundle, so the fragment needs no parameters.
        fun newInstance(): RemindFragment {
            val args = Bundle()
            val fragment = RemindFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindingView(): RemindFragmentBinding =
        RemindFragmentBinding.inflate(layoutInflater)

    /**
     * Registration is checked first, so returning to onStart while still registered does not
     * register twice; registration is removed only when the view is destroyed.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        binding.tvAddRemind.setOnClickListener {
            // Opens the add screen with no preset tip or tip type.
            RemindAddActivity.startAdd(requireActivity(), true, "", null, 108)
        }

        // Both shortcut sections stay hidden until the first list result tells dealWithList which
        // one to show.
        binding.lBuiltIn.visibility = View.GONE
        binding.rvGridview.visibility = View.GONE


        // The strip and grid adapters are built before dealWithReminds, whose refreshData call
        // ends in dealWithList toggling their sections.
        dealWithHorizontalRv()
        dealWithVerticalRv()
        dealWithReminds()
    }

    /**
     * 根据是否添加了提醒处理界面显示
     */
    private fun dealWithList(hasData: Boolean) {
        // With existing reminders the horizontal strip section shows; with none, only the grid
        // shows.
        if (hasData) {
            binding.lBuiltIn.visibility = View.VISIBLE
            binding.rvGridview.visibility = View.GONE
        } else {
            binding.lBuiltIn.visibility = View.GONE
            binding.rvGridview.visibility = View.VISIBLE
        }
    }

    private fun dealWithReminds() {
        //已经创建的提醒列表
        mDataListAdapter = RemindListAdapter()

        // Shown by the adapter whenever its data is empty, for example after a successful load
        // that returns no rows.
        mDataListAdapter?.setEmptyView(
            SmileEmptyNewDefaultView(requireContext()).apply {
                setTip("您还没有添加提醒")
                setEmptyCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this@RemindFragment.resources.getDrawable(R.drawable.ic_bg_remind_def),
                    null,
                    null
                )
            }
        )
        binding.rvReminder.layoutManager = LinearLayoutManager(activity)
        binding.rvReminder.adapter = mDataListAdapter

        //刷新
        RefreshUiUtil.showHeader(requireContext(), binding.refreshLayout)
        mRefreshFooter = RefreshUiUtil.showFooterNoLoaderOnlyText(
            requireContext(),
            binding.refreshLayout,
            ""
        )
        // Without a network connection the spinner is stopped and marked as failed, and no request
        // is sent.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            if (!SmileNetWork.isConnected(requireContext())) {
                refreshLayout.finishRefresh(false)
                return@setOnRefreshListener
            }
            refreshData()
        }

        mDataListAdapter?.setOnItemClickListener(
            OnItemClickListener { adapter, view, position ->
                if (mDataListAdapter?.data.orEmpty()
                        .isEmpty()
                )
                    return@OnItemClickListener
                val item = mDataListAdapter!!.getItemOrNull(position)
                    ?: return@OnItemClickListener
                // Copies the tapped row's fields into the update request, so the edit screen opens
                // pre-filled.
                RemindAddActivity.startUpdate(
                    requireActivity(),
                    UpdateRemindReq(
                        id = item.id.toString(),
                        remindUid = item.remindUid.toString(),
                        remindTime = item.remindTime.toString(),
                        content = item.content.toString(),
                        remindName = item.remarkName,
                        days = item.days,
                        contentRemark = item.contentRemark,
                        open = item.open
                    )
                )
            }
        )


        //删除开关切换
        mDataListAdapter?.addChildClickViewIds(R.id.tv_delete,R.id.switch_click)
        mDataListAdapter?.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                // Optimistic toggle: open is flipped locally (0 becomes 1, anything else becomes
                // 0) and redrawn before the server answers. If the item has no id, no request is
                // sent and the local flip remains.
                R.id.switch_click -> {
                    var item = mDataListAdapter?.getItemOrNull(position) ?: return@setOnItemChildClickListener
                    item.open = if(item.open == 0) 1 else 0
                    adapter.notifyItemChanged(position)
                    item.id?.let { updateRemind(position, RemindSwitchReq(it, item.open), item) }
                }

                R.id.tv_delete -> {
                    var item = mDataListAdapter?.getItemOrNull(position) ?: return@setOnItemChildClickListener
                    deleteRemind(item)
                }
            }

        }

        refreshData()
    }

    /**
     * Asks for confirmation in a dialog; the message names the reminder's date and recipient using
     * the list adapter's formatting helpers.
     */
    private fun deleteRemind(item: RemindItemResp) {
        DialogHelper(requireActivity())
            .setView(R.layout.dialog_view_common_tip_ok_cancel) { view, dialog ->
                var date = mDataListAdapter?.getDate(item, false)
                var user = mDataListAdapter?.getUser(item)
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                tvContent.text = "您确定要删除${date}给${user}的提醒吗？"
                val tvOk = view.findViewById<View>(R.id.tv_ok)
                tvOk.setOnClickListener {
                    dialog.dismiss()
                    // The dialog is closed first. The delete result is observed with the fragment
                    // as lifecycle owner. On success the list is reloaded and the system calendar
                    // re-synced; on failure the server message is shown.
                    mViewModel.deleteRemind(item.id.toString())
                        .observe(this) { result ->
                            if (result.isSuccessful) {
                                refreshData()
                                CalendarReminderSyncHelper.ins.startSyncReminds() //刷新系统日历
                            } else {
                                ToastUtil.showShort(
                                    "删除提醒失败:" + result.message
                                )
                            }
                        }

                }

                val tvCancel = view.findViewById<View>(R.id.tv_cancel)
                tvCancel.setOnClickListener {
                    dialog.dismiss()
                }

            }.show()
    }

    /**
     * Sends the new switch state for one row. On failure the local flip is undone from req.open;
     * for example, a request with open 1 sets the item back to 0. On success the calendar is
     * re-synced and the list reloaded. Either way the row is redrawn.
     */
    private fun updateRemind(position: Int, req: RemindSwitchReq, item:RemindItemResp) {
        mViewModel.switchRemind(req).observe(this) { result ->
            if (!result.isSuccessful) {
                ToastUtil.showShort("请求失败：" + result.message)
                item.open = if(req.open == 1) 0 else 1
            } else {
                CalendarReminderSyncHelper.ins.startSyncReminds() //刷新系统日历
                refreshData()
            }
            mDataListAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Always requests page 1 with a page size of 100. The refresh spinner is stopped for every
     * result. A failed result leaves the current list and shortcut sections unchanged.
     */
    private fun refreshData() {
        mViewModel.getRemindList(1, 100)
            .observe(this) { result ->
                binding.refreshLayout.finishRefresh()
                if (result.isSuccessful) {
                    // A missing entry or rows value becomes an empty list. That hides the strip
                    // and shows the grid and the adapter's empty view.
                    val rows = result.entry?.rows?.toMutableList() ?: mutableListOf()
                    dealWithList(rows.isNotEmpty())
                    // Sorts in place before the list is handed over, so the adapter shows the
                    // sorted order.
                    sortRemind(rows)
                    setListData(mDataListAdapter, mNextPage == 1, rows)
                }
            }
    }

    private fun setListData(
        mAdapter: RemindListAdapter?,
        isRefresh: Boolean,
        data: List<RemindItemResp>
    ) {
        mRefreshFooter?.let {
            // The footer stays blank for an empty list; otherwise it says there is no more data.
            it.setContentText(if (data.isEmpty()) "" else "没有更多数据了")
        }
        // The cast succeeds for refreshData's rows because toMutableList produced them. The
        // adapter takes this list instance as its data.
        mAdapter?.setNewInstance(data as MutableList<RemindItemResp>?)

    }

    private fun dealWithVerticalRv() {
        mRemindBuiltInGridAdapter = RemindBuiltInGridAdapter().apply {
            // The grid's shortcut items come from getReminderBuiltInVDate.
            setNewInstance(getReminderBuiltInVDate())
        }
        mRemindBuiltInGridAdapter?.setOnItemChildClickListener(
            OnItemChildClickListener { _, _, position ->
                val item = mRemindBuiltInGridAdapter?.getItemOrNull(position)
                    ?: return@OnItemChildClickListener
                // The second argument is true unless type equals 1. For example, type 1 passes
                // false, while a null type or type 2 passes true.
                RemindAddActivity.startAdd(
                    requireActivity(),
                    !(item.type != null && item.type == 1),
                    item.tip,
                    item.tipType,
                    item.id
                )
            }
        )
        binding.rvGridview.setAdapter(mRemindBuiltInGridAdapter)
    }

    private fun dealWithHorizontalRv() {
        mRemindBuiltInHorizontalAdapter = RemindBuiltInHorizontalAdapter()
        val layoutManager = LinearLayoutManager(
            activity
        ).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvHorizontal.layoutManager = layoutManager
        binding.rvHorizontal.adapter = mRemindBuiltInHorizontalAdapter

        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
        // listener, so the listener is cleared first.
        binding.rvHorizontal.onFlingListener = null
        scrollHelper.attachToRecyclerView(binding.rvHorizontal)
        mRemindBuiltInHorizontalAdapter?.setNewInstance(getReminderBuiltInHDate())

        // The indicator is fixed at two pages, both visible at once.
        binding.indicatorView.count = 2
        binding.indicatorView.maxVisibleCount = 2
        val indicatorView: View = binding.indicatorView
        // Setting the selection before the indicator has been measured would happen without a
        // size. So it waits for the first layout pass, then removes its own listener so this runs
        // once.
        if (!ViewCompat.isLaidOut(indicatorView) || indicatorView.isLayoutRequested) {
            indicatorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    indicatorView.removeOnLayoutChangeListener(this)
                    binding.indicatorView.selectedIndex = 0
                }
            })
        } else {
            binding.indicatorView.selectedIndex = 0
        }
        binding.rvHorizontal.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reads the position only once scrolling stops, when the snap helper has settled
                // on one item. That item's adapter position becomes the indicator's selected
                // index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = scrollHelper.findSnapView(layoutManager)
                    snapView?.let {
                        val centerPosition = layoutManager.getPosition(it)
                        if (currentPosition != centerPosition) {
                            currentPosition = centerPosition
                            binding.indicatorView.selectedIndex = currentPosition
                        }
                    }
                }
            }
        })
    }

    /**
     * Delivered on the main thread, so refreshData can touch views and observe LiveData. It only
     * arrives while the fragment is registered, between onStart and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: RefreshRemindListEvent) {
        refreshData()
    }
}
