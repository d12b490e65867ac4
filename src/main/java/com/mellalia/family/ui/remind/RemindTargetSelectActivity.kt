/*
 * Lets the user choose who a reminder is for. It loads parent accounts from RemindsViewModel,
 * appends the signed-in user as a final row and shows them in a RemindTargetSelectAdapter in
 * single or multiple choice mode. On submit, the checked rows are posted as a RemindTargetEvent on
 * the default EventBus and the screen closes. Choosing oneself needs calendar read and write
 * permission first.
 */
package com.mellalia.family.ui.remind

import android.Manifest
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mellalia.basiclibrary.api.resp.RemindParentsAccountsResp
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.widget.SmileEmptyNewDefaultView
import com.mellalia.family.databinding.ActivityRemindTargetSelectBinding
import com.mellalia.family.event.RemindTargetEvent
import com.mellalia.family.vm.RemindsViewModel
import org.greenrobot.eventbus.EventBus

class RemindTargetSelectActivity : BasicActivity<ActivityRemindTargetSelectBinding>() {

    private val mViewModel: RemindsViewModel by viewModels()

    private var mAdapter: RemindTargetSelectAdapter? = null

    private var mIsSingle = true

    companion object {

        /** 是否是单选 */
        const val KEY_SELECT_SINGLE = "key_select_single"
    }

    override fun bindingView(): ActivityRemindTargetSelectBinding =
        ActivityRemindTargetSelectBinding.inflate(layoutInflater)

    override fun openToolBarTitleView(): Boolean = true

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("您想提醒谁")

        val bundle = intent?.getBundleExtra("key_bundle")
        // When the "key_bundle" extra is present, a missing key defaults to true. When the bundle
        // itself is missing, the safe call yields null and the comparison gives false, so the
        // screen opens in multiple-choice mode.
        mIsSingle = bundle?.getBoolean(KEY_SELECT_SINGLE, true) == true
        initData()
        initEvent()
    }

    private fun initEvent() {
        // Does nothing when no row is checked. Only the first checked target is compared with the
        // signed-in uid. For oneself, the event is posted only if both calendar permissions are
        // already granted; otherwise a toast shows and the screen stays open.
        binding.tvSubmit.setOnClickListener {
            val list = mAdapter?.getSelectItem()
            if (list.isNullOrEmpty()) return@setOnClickListener
            // 提醒自己，判断是否有日历权限
            if (list[0].uid.toString() == AccountUtil.getUid()) {
                val hasPermission = hasPermission(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
                if (hasPermission) {
                    val event = RemindTargetEvent().apply { data = mAdapter?.getSelectItem() ?: emptyList() }
                    EventBus.getDefault().post(event)
                    finish()
                } else {
                    ToastUtil.showShort("没有日历权限，不能给自己设置提醒")
                }
            } else {
                val event = RemindTargetEvent().apply { data = mAdapter?.getSelectItem() ?: emptyList() }
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    private fun initData() {
        // Each successful result builds a new list and a new adapter, while a failure only shows a
        // toast.
        mViewModel.getParentsAccounts().observe(this) {
            if (it.isSuccessful) {
                // A null entry becomes an empty list, so the self row is still shown when the
                // server returns no parents.
                val list = it.entry?.toMutableList() ?: mutableListOf()

                // 添加自己
                list.add(
                    RemindParentsAccountsResp(
                        0L,
                        AccountUtil.getUid()?.toLong(),
                        AccountUtil.getUserInfo(),
                        "",
                        "我",
                        "自己",
                        AccountUtil.getUserPhone(),
                        AccountUtil.getUserInfo()?.headPhoto,
                        "自己",
                        AccountUtil.getUserInfo()?.userType == 1,
                    ),
                )
                initAdapter(list)
            } else {
                ToastUtil.showShort("获取数据异常")
            }
        }
    }

    private fun initAdapter(data: MutableList<RemindParentsAccountsResp>) {
        mAdapter = RemindTargetSelectAdapter(mIsSingle)
        mAdapter?.setEmptyView(SmileEmptyNewDefaultView(this))

        // Multiple mode toggles just the clicked row. Single mode unchecks every row and then
        // checks the clicked one, e.g. clicking row 2 after row 0 leaves only row 2 checked.
        // notifyDataSetChanged rebinds all rows so every check icon is redrawn.
        mAdapter?.setOnItemClickListener { _, _, position ->
            if (mAdapter?.data.isNullOrEmpty()) return@setOnItemClickListener
            val entry = mAdapter?.data?.get(position)
            if (mAdapter?.getSelectType() == RemindTargetSelectAdapter.SELECT_TYPE_MULTIPLE) {
                entry?.isChecked = entry?.isChecked?.not() ?: false
            } else {
                mAdapter?.data?.forEach {
                    it.isChecked = false
                }
                entry?.isChecked = true
            }
            mAdapter?.notifyDataSetChanged()
        }

        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = mAdapter

        mAdapter?.setNewInstance(data)
    }
}
