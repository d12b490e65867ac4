/*
 * Shows one OutProEntry for editing and lets the user save or delete it. The entry arrives as the
 * "outPro" extra, read in basicInit on first launch and in onNewIntent when SetLocationActivity
 * sends it back. Both paths store it in outProEntry and repaint the screen through showInfo. Save
 * and delete each observe the LiveData returned by ProViewModel. On success they post true on the
 * "pro_refresh" bus channel and open MainActivity.
 */
package com.mellalia.family.ui.protection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.ActivityOutProInfoBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class EditOutProInfoActivity: BasicActivity<ActivityOutProInfoBinding>() {

    private val viewModel: ProViewModel by viewModels()

    /**
     * Null until an "outPro" extra is read. The location, scope and save handlers force-unwrap it,
     * so they assume the extra was present.
     */
    private var outProEntry: OutProEntry? = null

    companion object {
        @JvmStatic
        fun startUpdate(activity: Activity, outProEntry: OutProEntry) {
            val intent = Intent(activity, EditOutProInfoActivity::class.java)
            intent.putExtra("outPro", outProEntry)
            // Back to the open edit screen (onNewIntent), closing the map screen above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun bindingView(): ActivityOutProInfoBinding {
        return ActivityOutProInfoBinding.inflate(layoutInflater)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps later intent reads in step with the entry just
        // delivered, not the first launch.
        this.intent = intent
        outProEntry = intent?.getParcelableExtra("outPro")
        showInfo()
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("修改守护信息")
        outProEntry = intent.getParcelableExtra("outPro")
        showInfo()
        binding.tvProLocation.setOnClickListener {
            // The location row passes 1 and the scope row passes 2 with the same entry. The edited
            // entry returns through startUpdate into onNewIntent.
            SetLocationActivity.startUpdate(
                this@EditOutProInfoActivity,
                outProEntry!!,
                1
            )
        }

        binding.btnConfirm.setOnClickListener {
            showLoading()
            // The bean is built from the current entry when the button is pressed, so location and
            // scope changes from onNewIntent are saved. It also takes a fixed true and the
            // switch's current state.
            viewModel.updateProtection(
                OutProBean(
                    outProEntry!!.level,
                    outProEntry!!.parentUid,
                    outProEntry!!.latitude,
                    outProEntry!!.longitude,
                    outProEntry!!.address,
                    outProEntry!!.scope,
                    outProEntry!!.areaName,
                    outProEntry!!.id,
                    true,
                    binding.swIsMsg.isChecked
                )
            ).observe(this@EditOutProInfoActivity) {
                hideLoading()
                if (it.isSuccessful) {
                    ToastUtil.showShort("保存成功")
                    LiveEventBus.get("pro_refresh", Boolean::class.java).post(true)
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    ToastUtil.showShort("保存失败")
                }
            }
        }

        binding.btnDelete.setOnClickListener {
            showLoading()
            // A missing entry sends id 0 here rather than throwing like the other handlers.
            viewModel.delProtection(outProEntry?.id ?: 0)
                .observe(this@EditOutProInfoActivity) {
                    hideLoading()
                    if (it.isSuccessful) {
                        ToastUtil.showShort("删除成功")
                        LiveEventBus.get("pro_refresh", Boolean::class.java).post(true)
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        ToastUtil.showShort("删除失败")
                    }
                }
        }

        binding.llScope.setOnClickListener {
            SetLocationActivity.startUpdate(
                this@EditOutProInfoActivity,
                outProEntry!!,
                2
            )
        }

    }

    fun showInfo() {
        outProEntry?.let {
            // Falls back to the parentUid number when displayName is null.
            binding.tvProName.text = it.displayName ?: it.parentUid.toString()
            binding.tvProLocation.text = it.address
            binding.swIsMsg.isChecked = it.receiveMsg
            // Levels 1 and 2 show fixed labels. For any other level, scope 5000 gives 5.0f, then
            // "5.0", then "5", and 1500 gives "1.5". A null scope shows "0".
            binding.tvProScope.text = when(it.level) {
                1-> "区(镇)守护"
                2-> "市内守护"
                else -> {
                    // scope is in metres, shown in kilometres
                    ((it.scope ?: 0) / 1000.0f).toString().removeSuffix(".0")+"公里以内"
                }
            }

        }
    }


}
