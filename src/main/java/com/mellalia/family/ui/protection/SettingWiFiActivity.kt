/*
 * Lets the user pick a Wi-Fi network from two lists: networks found by a local scan, and a list
 * requested for the member in the "member" extra, which arrives asynchronously on the
 * "p_WiFi_refresh" event bus channel. requestWiFi starts the remote request, arms a 60-second
 * timeout and sets the searching flag. The bus observer, a failed response or the timeout each
 * clears both. Selecting an item in one list deselects the other, and confirming forwards the
 * chosen SSID with the member to SettingHomeProActivity.
 */
package com.mellalia.family.ui.protection

import android.net.wifi.ScanResult
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.widget.DefaultItemDecoration
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivitySettingWiFiBinding
import com.mellalia.family.ext.checkAndOpenGPS
import com.mellalia.family.guard.WiFiHelper
import com.mellalia.family.ui.protection.adapter.WiFiListRvAdapter
import com.mellalia.family.ui.protection.bean.WiFiBean
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SettingWiFiActivity : BasicActivity<ActivitySettingWiFiBinding>() {

    companion object {
        const val KEY_SSID = "key_ssid"
    }

    /**
     * Holds the local scan results shown in rvWifi; mAdapter2 holds the received list shown in
     * rvTaWifi.
     */
    private lateinit var mAdapter: WiFiListRvAdapter
    private lateinit var mAdapter2: WiFiListRvAdapter
    /**
     * True from requestWiFi until the remote list arrives, the request fails or the timeout fires;
     * while true, the toolbar rescan is refused.
     */
    private var searching = false
    private val viewModel: ProViewModel by viewModels()
    private lateinit var emptyView: View
    /**
     * Kept so onDestroy can unregister the listener if Wi-Fi never reported a state change.
     */
    private var wifiStateListener: WiFiHelper.OnWiFiStateListener? = null
    override fun bindingView(): ActivitySettingWiFiBinding =
        ActivitySettingWiFiBinding.inflate(layoutInflater)

    override fun onToolBarRightTvClick() {
        if (searching) {
            ToastUtil.showShort("正在搜索中，请稍等...")
            return
        }
        if (WiFiHelper.isWifiEnabled()) {
            // scanWiFi runs only as the block handed to checkAndOpenGPS.
            checkAndOpenGPS {
                scanWiFi()
            }
        } else {
            ToastUtil.showShort("请打开WIFI")
        }
        // The remote request is sent even when Wi-Fi is off, since it does not use the local
        // radio; a missing member or uid is sent as -1.
        requestWiFi(intent.getParcelableExtra<Member?>("member")?.user?.uid ?: -1)
        binding.tvTip.text = "正在搜索对方网络…"
    }

    /**
     * Main-looper handler so the timeout can update views; the same instance must be used to
     * cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Fires when the other side's WiFi list has not arrived in time
    private val timeoutTask = Runnable {
        ToastUtils.showShort("获取对方WiFi信息超时")
        binding.tvTip.text = getString(R.string.qubsyqj)
        emptyView.visibility = View.VISIBLE
        searching = false
    }
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("选择WiFi")
        setToolBarRightTitle("重新搜索")
        binding.btnConfirm.isEnabled = false
        // Each callback gets the newly selected item or null. A non-null selection clears the
        // other list, then confirm is enabled while either list has a selection.
        mAdapter = WiFiListRvAdapter { t ->
            if (t != null) {
                mAdapter2.deselect()
            }
            binding.btnConfirm.isEnabled =
                mAdapter.getSelectItemData() != null || mAdapter2.getSelectItemData() != null
        }
        mAdapter2 = WiFiListRvAdapter { t ->
            if (t != null) {
                mAdapter.deselect()
            }
            binding.btnConfirm.isEnabled =
                mAdapter.getSelectItemData() != null || mAdapter2.getSelectItemData() != null
        }
        binding.rvWifi.layoutManager = LinearLayoutManager(this)
        binding.rvWifi.addItemDecoration(DefaultItemDecoration(this))
        binding.rvWifi.adapter = mAdapter
        binding.rvTaWifi.layoutManager = LinearLayoutManager(this)
        binding.rvTaWifi.addItemDecoration(DefaultItemDecoration(this))
        binding.rvTaWifi.adapter = mAdapter2
        mAdapter.setEmptyView(R.layout.empty_view_text)
        // Footer of the received list; its ll_empty view serves as the empty hint toggled by the
        // timeout, the failure branch and the bus observer.
        val view = LayoutInflater.from(this).inflate(R.layout.wifi_list_bottom_layout, null)
        emptyView = view.findViewById<View>(R.id.ll_empty)
        mAdapter2.setFooterView(view)

        // Tapping the footer opens SettingHomeProActivity with the member only, without an SSID.
        view.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    SettingHomeProActivity::class.java
                ).putExtra("member", intent.getParcelableExtra<Parcelable>("member"))
            )
        }
        // Takes the local list's selected SSID first and falls back to the received list's.
        binding.btnConfirm.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    SettingHomeProActivity::class.java
                ).putExtra("member", intent.getParcelableExtra<Parcelable>("member"))
                    .putExtra(KEY_SSID, mAdapter.getSelectItemData()?.ssid ?: mAdapter2.getSelectItemData()?.ssid)
            )
        }

        // Parses the payload as a JSON array of WiFiBean, so a one-element array becomes one row.
        // The timeout is cancelled first so it cannot later overwrite a received result.
        LiveEventBus.get("p_WiFi_refresh", String::class.java).observe(this) {string->
            XLog.e("---------->收到父母wifi=$string")
            handler.removeCallbacks(timeoutTask)
            searching = false
            val list =
                Gson().fromJson<MutableList<WiFiBean>>(string, object : TypeToken<MutableList<WiFiBean>>() {}.type)
            mAdapter2.refresh()
            mAdapter2.setNewInstance(list)
            if (list.isNotEmpty()) {
                binding.tvTip.text = getString(R.string.qubsyqj)
                emptyView.visibility = View.GONE
            } else {
                emptyView.visibility = View.VISIBLE
            }
        }

        requestWiFi(intent.getParcelableExtra<Member?>("member")?.user?.uid ?: -1)

        // With Wi-Fi off, a one-shot state listener scans once Wi-Fi turns on, and enabling Wi-Fi
        // is requested after 2000 ms; a false state only drops the listener.
        if (WiFiHelper.isWifiEnabled()) {
            scanWiFi()
        } else {
            WiFiHelper.registerWiFiStateListener(object : WiFiHelper.OnWiFiStateListener {
                override fun onState(state: Boolean) {
                    WiFiHelper.unRegisterWiFiStateListener(this)
                    if (state) {
                        scanWiFi()
                    }
                }
            }.also { wifiStateListener = it })
            Handler(Looper.getMainLooper()).postDelayed({
                WiFiHelper.openWiFi()
            }, 2000)
        }

    }

    private fun scanWiFi() {
        // The listener removes itself on the first result, so each scanWiFi call handles one
        // batch.
        WiFiHelper.registerScanListener(object : WiFiHelper.OnScanResultListener {
            override fun onResult(result: MutableList<ScanResult>) {
                WiFiHelper.unRegisterScanListener(this)
                mAdapter.refresh()
                // Drops empty SSIDs and keeps the first result per SSID, so a scan yielding
                // "Home", "Home" and "" gives a single Home row.
                mAdapter.setNewInstance(result.asSequence().filter { it.SSID.isNotEmpty() }.distinctBy {
                    it.SSID
                }.map {
                    WiFiBean(
                        it.SSID,
                        WiFiHelper.wifiLevel(it.level),
                        WiFiHelper.isSecurity(it.capabilities)
                    )
                }.toMutableList())
            }
        })
        WiFiHelper.scanWifi(this)
    }

    /**
     * Each call re-arms the 60 000 ms timeout and observes a fresh request. A successful response
     * changes nothing here because the list itself comes through the bus observer.
     */
    private fun requestWiFi(protectedId: Long) {
        handler.postDelayed(timeoutTask, 60_000)
        searching = true
        viewModel.requestParentWiFi(protectedId).observe(this) {
            if (!it.isSuccessful) {
                handler.removeCallbacks(timeoutTask)
                searching = false
                ToastUtils.showShort("获取对方WiFi信息失败")
                binding.tvTip.text = getString(R.string.qubsyqj)
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels a pending timeout so it never touches the views of a destroyed activity.
        handler.removeCallbacks(timeoutTask)
        wifiStateListener?.let { WiFiHelper.unRegisterWiFiStateListener(it) }
    }

    override fun openToolBarTitleView() = true
}
