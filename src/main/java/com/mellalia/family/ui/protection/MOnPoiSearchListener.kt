/*
 * Gives the single-item POI callback an empty body, so implementers only handle the list search
 * result.
 */
package com.mellalia.family.ui.protection

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch

interface MOnPoiSearchListener : PoiSearch.OnPoiSearchListener{
    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }
}
