/*
 * Drives a location search panel in which text typed into the search box starts an asynchronous
 * AMap POI query, and each result replaces the list under a header that counts the hits. init must
 * run first, because it creates the PoiSearch, the text watcher and the adapter that the other
 * methods reach through nullable fields. setLocationInfo stores the current location item and city
 * code, which the list shows while the box is empty. A search with no city code that finds nothing
 * is repeated once within the stored city code, and a tapped result goes to onPoiSelected.
 */
package com.mellalia.family.ui.protection

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.KeyboardUtils
import com.mellalia.basiclibrary.simple.SimpleTextWatcher
import com.mellalia.basiclibrary.widget.DefaultItemDecoration
import com.mellalia.family.R
import com.mellalia.family.databinding.ViewSearchLocationBinding
import com.mellalia.family.ui.protection.adapter.PoiResultRvAdapter
import com.mellalia.family.ui.protection.bean.PoiSearchItem

class SearchViewHelper(val activity: Activity, val searchLocationBinding: ViewSearchLocationBinding, val onPoiSelected: (PoiSearchItem?) -> Unit) {
    fun show(show: Boolean) {
        if (show) {
            searchLocationBinding.searchLayout.visibility = View.VISIBLE
        } else {
            searchLocationBinding.searchLayout.visibility = View.GONE
        }
    }

    fun isVisible(): Boolean {
        return searchLocationBinding.searchLayout.isVisible
    }

    /**
     * Returns this so it can be chained with init. The list is refreshed only while the box is
     * empty, so new location data does not replace the results of a search in progress.
     */
    fun setLocationInfo(locationItem: PoiSearchItem?, locationCityCode: String?): SearchViewHelper {
        this.locationItem = locationItem
        this.locationCityCode = locationCityCode
        if (TextUtils.isEmpty(searchLocationBinding.editSearch.text.toString())) {
            showLocationView()
        }
        return this
    }

    private var poiSearch: PoiSearch? = null

    /**
     * 搜索结果为空时是否再按定位城市重新搜索一次
     */
    private var reSearch = false
    fun init(): SearchViewHelper {
        poiSearch = PoiSearch(activity, null).also { poiSearch ->
            poiSearch.setOnPoiSearchListener(object : MOnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, code: Int) {
                    poiSearched(result, code)
                }
            })
        }
        // Emptying the box clears the results and falls back to the location item. Any other text
        // starts a search with an empty city code.
        searchLocationBinding.editSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    poiAdapter?.setNewInstance(mutableListOf<PoiSearchItem>())
                    showLocationView()
                } else {
                    reSearch = true
                    poiSearch(s.toString(), "")
                }
            }
        })
        // A tapped item is recorded and handed to the caller, and then the soft keyboard is
        // closed.
        poiAdapter = PoiResultRvAdapter {
            poiSearchItem = it
            onPoiSelected(it)
            KeyboardUtils.hideSoftInput(activity)
        }
        // The header is inflated once, and its countTv is kept so that each search can rewrite the
        // count shown above the results.
        headerView = View.inflate(activity, R.layout.view_header_location_search, null)
        searchCountTv = headerView?.findViewById(R.id.countTv)
        poiAdapter?.addHeaderView(headerView!!)
        searchLocationBinding.rvPoiResult.layoutManager = LinearLayoutManager(activity)
        searchLocationBinding.rvPoiResult.addItemDecoration(DefaultItemDecoration(activity))
        searchLocationBinding.rvPoiResult.adapter = poiAdapter
        return this
    }

    fun showLocationView() {
        searchCountTv?.text = "共搜索到0条结果"
        val temp = mutableListOf<PoiSearchItem>()
        locationItem?.let {
            temp.add(it)
        }
        poiAdapter?.setNewInstance(temp)
    }

    /**
     * Blank keys are ignored. The key is cached for a retry, and reSearch is true only for a
     * search without a city code, so the retry itself turns it off and each typed query gets at
     * most one retry. Only the first page of up to 10 POIs is requested.
     */
    private fun poiSearch(key: String, cityCode: String) {
        if (key.isBlank()) return
        cachePoiKey = key
        reSearch = cityCode.isBlank()
        PoiSearch.Query(key, "", cityCode).apply {
            pageSize = 10
            pageNum = 1
            this@SearchViewHelper.poiSearch?.query = this
            this@SearchViewHelper.poiSearch?.searchPOIAsyn()
        }
    }

    private var cachePoiKey: String = ""

    /**
     * Called when poi result is search with callback.
     *
     * @param result The result of query.
     * @param rCode  The return code when query poi.
     */
    private fun poiSearched(result: PoiResult?, rCode: Int) {
        // 1000 表示搜索成功
        if (rCode != 1000) {
            // A failed query leaves the list and the count label unchanged.
            return
        }
        val data: MutableList<PoiSearchItem> = result?.pois?.map {
            PoiSearchItem(it.title, it.provinceName, it.cityName, it.adName, it.snippet, it.latLonPoint)
        }?.toMutableList() ?: mutableListOf()
        searchCountTv?.text = "共搜索到" + data.size + "条结果"
        poiAdapter?.setSelectIndex(-1)
        poiAdapter?.setNewInstance(data)
        // Example: key K with an empty city code finds 0 POIs. If locationCityCode is C, K is
        // searched again within C, and an empty answer ends there because reSearch is now false.
        if (data.isEmpty() && reSearch && !TextUtils.isEmpty(locationCityCode)) {
            poiSearch(cachePoiKey, locationCityCode!!)
        }
    }

    private var locationItem: PoiSearchItem? = null
    private var locationCityCode: String? = null
    private var poiAdapter: PoiResultRvAdapter? = null
    private var headerView: View? = null
    private var searchCountTv: TextView? = null
    private var poiSearchItem: PoiSearchItem? = null
}
