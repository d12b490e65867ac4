/*
 * Shows one protection zone and a family member's reported position on an AMap map. The zone entry
 * arrives as the "outPro" intent extra, and its level picks how the zone is drawn: level 0 draws a
 * circle around the point, while levels 1 and 2 start an async district search whose boundary
 * polygons are drawn in onDistrictSearched. Meanwhile a refresh icon spins while a location
 * request goes through ProViewModel. A 30-second timeout stops the spin. A failed request, or a
 * "p_location_refresh" bus event, fetches the stored location, which moves the single marker. The
 * activity forwards its own lifecycle callbacks to the MapView.
 */
package com.mellalia.family.ui.protection

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.widget.ToolBarTitleView
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityDetailsProBinding
import com.mellalia.family.ui.protection.adapter.MapInfoWindowAdapter
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailsProActivity : BasicActivity<ActivityDetailsProBinding>(),
    DistrictSearch.OnDistrictSearchListener {

    private val viewModel: ProViewModel by viewModels()

    override fun bindingView(): ActivityDetailsProBinding {
        return ActivityDetailsProBinding.inflate(layoutInflater)
    }

    /**
     * Added with empty options at startup and only given a position once a location result
     * arrives.
     */
    private lateinit var pMarker: Marker
    lateinit var aMap: AMap

    private lateinit var animation: Animation

    /**
     * Stays null if the intent has no "outPro" extra; then no zone is drawn and location calls use
     * uid -1.
     */
    var outProEntry: OutProEntry? = null

    override fun basicInit(savedInstanceState: Bundle?) {
        // Both privacy calls run before the map view is created and before any district search
        // starts.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)

        outProEntry = intent.getParcelableExtra("outPro")

        // Has to run before the map is read on the next line and before the marker is added.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        pMarker = aMap.addMarker(MarkerOptions())
        // The camera is centred on the entry point first; the level branch then sets the zoom. Any
        // other level keeps the default zoom and draws nothing.
        outProEntry?.let { entry ->
            aMap.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        entry.latitude,
                        entry.longitude
                    )
                )
            )
            when (entry.level) {
                0 -> {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f))
                    // The radius is in metres, and a null scope falls back to 500. The fill colour
                    // depends on entry.out.
                    aMap.addCircle(
                        CircleOptions()
                            .center(LatLng(entry.latitude, entry.longitude))
                            .radius((entry.scope ?: 500).toDouble())// 设置圆形的半径
                            .fillColor(
                                if (entry.out) Color.argb(
                                    77,
                                    216,
                                    58,
                                    13
                                ) else Color.argb(100, 132, 241, 163)
                            )//设置圆形的填充颜色
                            .strokeWidth(0f)
                    )
                }
                1 -> {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0f))
                    // Only starts the search; polygons are added later, when onDistrictSearched is
                    // called back.
                    searchDistrict(entry.adName())
                }
                2 -> {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0f))
                    searchDistrict(entry.cityName())
                }
            }
        }

        //animate
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_refresh)
        animation.interpolator = LinearInterpolator()
        // One request is made as soon as the screen opens.
        requestParentLocation()
        binding.ivRefresh.setOnClickListener {
            // A running animation means a request is still pending, so taps are ignored until the
            // timeout or a result clears it.
            if(binding.ivRefresh.animation == null) {
                requestParentLocation()
            }
        }

        // A push event means a fresh location is ready on the server, so it is fetched directly,
        // skipping the request step.
        LiveEventBus.get("p_location_refresh", Boolean::class.java).observe(this) {
            XLog.e("---------->收到推送 可以获取父母位置")
            getParentLocation()
        }

        binding.toolbar.setOnToolBarListener(object : ToolBarTitleView.OnToolBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onLeftTvClick() {
                finish()
            }

            // Opens the edit screen with the same entry that was passed in here.
            override fun onRightTvClick() {
                startActivity(
                    Intent(
                        this@DetailsProActivity,
                        EditOutProInfoActivity::class.java
                    ).apply {
                        putExtra("outPro", outProEntry)
                    }
                )
            }
        })
    }

    override fun onDestroy() {
        // Cancelled before the map is destroyed, so that pending polygon work cannot add shapes to
        // a destroyed map.
        uiScope.cancel()
        super.onDestroy()
        binding.mapView.onDestroy()
        animation.cancel()
        // Keeps the timeout from touching the binding after the activity has gone.
        handler.removeCallbacks(timeoutTask)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Shared state: requestParentLocation posts timeoutTask, getParentLocation's result removes
     * it, and onDestroy removes it as well.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable {
        binding.ivRefresh.clearAnimation()
        ToastUtil.showShort("获取亲友位置超时,请确保对方应用在线，并打开位置开关")
    }

    private fun requestParentLocation() {
        binding.ivRefresh.startAnimation(animation)

        ToastUtil.showShort("正在获取家人定位，\n请稍等...")
        // 30 * 1000L is 30000 ms, so the spin stops and a toast shows if no result arrives within
        // 30 seconds.
        handler.postDelayed(timeoutTask, 30 * 1000L)


        // Each call attaches a new observer to the LiveData that this call returns.
        viewModel.requestParentLocation(outProEntry?.parentUid ?: -1)
            .observe(this){
                run {
                    // Only a failed request fetches right away; after a success the code waits for
                    // the "p_location_refresh" push.
                    if (!it.isSuccessful) {
                        getParentLocation()
                    }
                }
            }
    }

    private fun getParentLocation() {
        viewModel.getParentLocation(outProEntry?.parentUid ?: -1)
            .observe(this){
                run {
                    // Any result, successful or not, cancels the timeout; the spin is cleared at
                    // the end of this block.
                    handler.removeCallbacks(timeoutTask)
                    if (it.isSuccessful && it.entry != null) {
                        binding.tvCurrentLocation.text = it.entry?.address
                        // The time shown is the device clock when the result arrived, not a time
                        // taken from the location.
                        binding.tvLocTime.text =
                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
                        it.entry?.let { location ->
                            aMap.setInfoWindowAdapter(
                                MapInfoWindowAdapter(this, null).setMember(
                                    GlobalCache.cacheMembers?.firstOrNull { each ->
                                        each.user.uid == outProEntry?.parentUid
                                    }
                                )
                            )
                            pMarker.setPosition(LatLng(location.latitude, location.longitude))
                            pMarker.showInfoWindow()
                        }

                        binding.clBottom.visibility = View.VISIBLE
                    } else {
                        ToastUtil.showShort("获取亲友位置失败")
                    }
                    binding.ivRefresh.clearAnimation()
                }
            }
    }

    /**
     * Holds each district polygon drawn on the map.
     */
    var polygons: MutableList<Polygon> = mutableListOf()

    private fun searchDistrict(key: String) {
        DistrictSearch(this).apply {//新建行政区查询操作类。
            query = DistrictSearchQuery().apply {//根据关键字查询行政区。
                keywords = key
                isShowBoundary = true
            }
            setOnDistrictSearchListener(this@DetailsProActivity) //设置查询结果监听
            searchDistrictAsyn()//开始异步查询行政区
        }
    }

    private val uiScope = MainScope()
    /**
     * Called back by the DistrictSearch started in searchDistrict.
     */
    override fun onDistrictSearched(districtResult: DistrictResult?) {
        // Drawing happens only when the result carries an aMapException with code 1000. A null
        // result, or any other code, leaves the map unchanged.
        districtResult?.aMapException?.let {
            // 1000: search succeeded
            if (it.errorCode == 1000) {
                uiScope.launch {
                    // Boundary strings are parsed on the IO dispatcher; the polygons are added on
                    // the main thread after withContext returns.
                    withContext(Dispatchers.IO) {
                        mutableListOf<PolygonOptions>().apply {
                            districtResult.district?.forEach { item ->
                                item.districtBoundary().forEach { boundary ->
                                    add(
                                        PolygonOptions().apply {
                                            // A boundary is a list of "lng,lat" pairs separated by
                                            // ";". For example, "116.4,39.9;116.5,39.8" yields
                                            // LatLng(39.9, 116.4) and LatLng(39.8, 116.5), so
                                            // index 1 is the latitude.
                                            boundary.split(";").forEach {
                                                val point = it.split(",")
                                                add(LatLng(point[1].toDouble(), point[0].toDouble()))
                                            }
                                        })
                                }
                            }
                        }
                    }.forEach {
                        // The fill colour follows outProEntry.out, the same rule the level-0
                        // circle uses.
                        polygons.add(
                            aMap.addPolygon(
                                it.fillColor(
                                    if (outProEntry?.out == true) Color.argb(
                                        77,
                                        216,
                                        58,
                                        13
                                    ) else Color.argb(100, 132, 241, 163)
                                ).strokeWidth(0f)
                            )
                        )
                    }
                }
            }
        }
    }
}
