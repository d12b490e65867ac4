package com.mellalia.family.ui.protection

import androidx.appcompat.app.AppCompatActivity
import com.amap.api.services.core.LatLonPoint
import com.mellalia.TestEnv
import com.mellalia.family.databinding.ViewSearchLocationBinding
import com.mellalia.family.ui.protection.ProtectionFixture.awaitUi
import com.mellalia.family.ui.protection.ProtectionFixture.texts
import com.mellalia.family.ui.protection.bean.PoiSearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The place search of the geofence screen: the phone's place first, keyword results, one chosen. */
@RunWith(RobolectricTestRunner::class)
class SearchViewHelperTest {
    @Test
    fun keywordResultsReplaceThePhonesPlaceAndTheChosenOneIsHandedOn() {
        TestEnv.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = ViewSearchLocationBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val chosen = mutableListOf<PoiSearchItem?>()
        val helper = SearchViewHelper(activity, binding) { chosen += it }.init()
        helper.setLocationInfo(PoiSearchItem("北京市东城区景山前街4号", "北京市", "北京市", "东城区", "", LatLonPoint(39.918, 116.397),
            "北京市东城区景山前街4号", true), "010")
        awaitUi { texts(binding.rvPoiResult).takeIf { "当前位置：北京市东城区景山前街4号" in it } }
        assertEquals("共搜索到0条结果", texts(binding.rvPoiResult).first())

        // two places share the name; the second row is the one chosen (the count header is above the rows)
        binding.editSearch.setText("人民公园")
        awaitUi { texts(binding.rvPoiResult).takeIf { "共搜索到2条结果" in it } }
        binding.rvPoiResult.getChildAt(2).performClick()
        assertEquals("越秀区", chosen.single()!!.adName)
        assertEquals("广东省广州市越秀区中山六路", chosen.single()!!.address())
        // choosing it again unchecks it
        awaitUi { binding.rvPoiResult.getChildAt(2) }.performClick()
        assertNull(chosen.last())

        // an emptied box shows the phone's place again
        binding.editSearch.setText("")
        awaitUi { texts(binding.rvPoiResult).takeIf { "当前位置：北京市东城区景山前街4号" in it } }
    }
}
