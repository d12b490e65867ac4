/*
 * Sets up a map screen for a fence, drawn either as a circle around a chosen point or as the
 * boundary polygons of a district found by keyword, with a second marker for a person's reported
 * location. basicInit must run first, since it creates the map object and the center marker that
 * every later method uses. showDistrict starts an asynchronous search whose callback parses
 * boundaries off the main thread, replaces the drawn polygons and removes the circle.
 * showCircleScope does the reverse, clearing the polygons and placing the circle. Both paths share
 * lastKey, so a repeated keyword is skipped only while its boundary is still drawn.
 */
package com.mellalia.family.ui.protection

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearch.OnDistrictSearchListener
import com.amap.api.services.district.DistrictSearchQuery
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.ext.getScreenWidth
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.App
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivitySetLocationBinding
import com.mellalia.family.ui.protection.adapter.MapInfoWindowAdapter
import com.mellalia.family.ui.protection.vm.ProViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the listener for its own district searches, so search results come back to
 * onDistrictSearched on this instance.
 */
abstract class BaseSettingFenceActivity : BasicActivity<ActivitySetLocationBinding>(), OnDistrictSearchListener {

    override fun initImmersionBar() {
        setStatusBarStyle(2, true, false)
    }

    override fun bindingView(): ActivitySetLocationBinding {
        return ActivitySetLocationBinding.inflate(layoutInflater)
    }

    private val viewModel: ProViewModel by viewModels()
    override fun basicInit(savedInstanceState: Bundle?) {
        // Records privacy consent with the location SDK before the map view is created below.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        // The marker starts without a position and is placed by showCircleScope, which also uses
        // its position as the circle center.
        marker = aMap.addMarker(
            MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_gcoding,
                    ),
                ),
            ),
        )
        // Posted so that it runs after layout, once the screen width is known; the map's center
        // point becomes the middle of the screen horizontally and SIZE_200 pixels from the top.
        binding.mapView.post {
            aMap.setPointToCenter(
                getScreenWidth() / 2,
                resources.getDimensionPixelOffset(R.dimen.SIZE_200),
            )
        }
    }

    override fun onDestroy() {
        // Cancelling first stops any pending polygon drawing from reaching the map after it is
        // destroyed.
        uiScope.cancel()
        super.onDestroy()
        binding.mapView.onDestroy()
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

    private lateinit var aMap: AMap

    fun getMap() = aMap

    fun requestParentLocation(pid: Long) {
        viewModel.requestParentLocation(pid).observe(this) {

        }
    }

    /**
     * A subclass supplies this marker through setPMarker; while it is null, getParentLocation
     * still sets the info window adapter but moves nothing.
     */
    private var pMarker: Marker? = null
    protected fun setPMarker(marker: Marker) {
        pMarker = marker
    }

    fun getParentLocation(pid: Long, userInfo: UserInfo?) {
        // Only a successful response that carries an entry changes the map; the info window uses
        // the cached member whose uid matches userInfo, or null if none matches.
        viewModel.getParentLocation(pid).observe(this) {
            if (it.isSuccessful) {
                val parentLocation = it.entry
                if (parentLocation != null) {
                    val adapter =
                        MapInfoWindowAdapter(this@BaseSettingFenceActivity, userInfo)
                    val member = GlobalCache.cacheMembers?.find { it.user.uid == userInfo?.uid }
                    aMap.setInfoWindowAdapter(adapter.setMember(member))
                    pMarker?.setPosition(LatLng(parentLocation.latitude, parentLocation.longitude))
                    pMarker?.showInfoWindow()
                }
            }
        }
    }

    private var mDistrictSearch: DistrictSearch? = null

    private var lastKey: String? = null
    @Throws(AMapException::class)
    fun showDistrict(key: String) {
        // Blank keys are ignored, and a key equal to the last accepted one is skipped so the same
        // boundary is not fetched twice.
        if (key.isBlank()) return
        if (lastKey == key) return
        // Stored before the result arrives; onDistrictSearched resets it on failure so the same
        // key can be tried again.
        lastKey = key
        showLoading()
        // The search object is created once and reused for later queries.
        if (mDistrictSearch == null) {
            mDistrictSearch = DistrictSearch(this).apply {
                setOnDistrictSearchListener(this@BaseSettingFenceActivity)
            }
        }

        val query = DistrictSearchQuery().apply {
            setKeywords(key) // 必填，对关键字进行详细检索
            isShowBoundary = true // 可选，设置对应的行政区是否返回多边形数据
        }

        mDistrictSearch?.query = query // 设置查询接口
        mDistrictSearch?.searchDistrictAsyn() // 执行异步查询


    }

    private var polygons: MutableList<Polygon> = mutableListOf()
    private val uiScope = MainScope()
    override fun onDistrictSearched(result: DistrictResult?) {
        hideLoading()
        // Only a result whose exception code is 1000 is drawn; a null result or any other code
        // clears lastKey instead.
        if (result?.aMapException != null && result.aMapException.errorCode == 1000) {
            uiScope.launch {
                // Parsing runs on the IO dispatcher, and each boundary string becomes its own
                // polygon. The points are "lng,lat" pairs separated by ";", so
                // "116.3,39.9;116.4,39.9" yields LatLng(39.9, 116.3) and LatLng(39.9, 116.4).
                val list = withContext(Dispatchers.IO) {
                    val options = mutableListOf<PolygonOptions>()
                    result.district?.forEach {
                        val boundary: Array<String> = it.districtBoundary()
                        for (latLouStr in boundary) {
                            val polygonOptions = PolygonOptions()
                            val latLouStrs = latLouStr.split(";")
                            latLouStrs.forEach { llStr ->
                                val split = llStr.split(",")
                                polygonOptions.add(LatLng(split[1].toDouble(), split[0].toDouble()))
                            }
                            options.add(polygonOptions)
                        }
                    }
                    options
                }
                // Old polygons are removed on the main thread only after parsing ends, so the old
                // boundary stays visible until the new one is ready.
                polygons.forEach { it.remove() }
                polygons.clear()
                val color = ContextCompat.getColor(App.ins, R.color.color_77D83A0D)
                list.forEach {
                    it.fillColor(color).strokeWidth(0f)
                    polygons.add(aMap.addPolygon(it))
                }
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12f))
            }
            // This runs right away, before the launched drawing finishes, so the circle disappears
            // first.
            circle?.remove()
            circle = null
        } else {
            lastKey = null
        }
    }

    private lateinit var marker: Marker
    private var circle: Circle? = null
    private var lastLatlng: LatLng? = null
    fun showCircleScope(item: LatLonPoint, scope: Int) {
        // Drawing a circle replaces any district boundary on screen.
        if (polygons.isNotEmpty()) {
            polygons.forEach { it.remove() }
            polygons.clear()
            // The boundary is gone, so the same district may be searched and drawn again.
            lastKey = null
        }
        val target = LatLng(item.latitude, item.longitude)
        marker.setPosition(target)
        // On the first call lastLatlng is null, so the camera moves; after that it moves only when
        // the point changes.
        if (lastLatlng?.latitude != target.latitude ||
            lastLatlng?.longitude != target.longitude
        ) {
            lastLatlng = target
            aMap.moveCamera(CameraUpdateFactory.newLatLng(target))
        }


        // The circle is created on first use, or again after a district search removed it;
        // otherwise it is moved and resized in place, with scope used as the radius in meters.
        if (circle == null) {
            val color = ContextCompat.getColor(this@BaseSettingFenceActivity, R.color.color_77D83A0D)
            circle = aMap.addCircle(
                CircleOptions()
                    .center(target)
                    .radius(scope.toDouble())
                    .fillColor(color)
                    .strokeWidth(0f),
            )
        } else {
            // The marker was set to target above, so this is the same point.
            circle?.center = marker.position
            circle?.radius = scope.toDouble()
        }
    }
}
