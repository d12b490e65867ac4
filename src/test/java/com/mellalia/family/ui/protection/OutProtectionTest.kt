package com.mellalia.family.ui.protection

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.family.R
import com.mellalia.family.ui.protection.ProtectionFixture.awaitUi
import com.mellalia.family.ui.protection.ProtectionFixture.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Outdoor protection: a geofence set on the map, confirmed, shown with the live location, edited and deleted. */
@RunWith(RobolectricTestRunner::class)
class OutProtectionTest {
    @After
    fun tearDown() = ProtectionFixture.forgetLocation()

    private fun openSetLocation(f: ProtectionFixture.Family) = Robolectric.buildActivity(SetLocationActivity::class.java,
        Intent(TestEnv.start(), SetLocationActivity::class.java).putExtra("member", ProtectionFixture.parentMember(f))
            .putExtra("code", SetLocationActivity.CODE_ADD)).setup().get()

    /** Searches the keyword and picks the first place found. */
    private fun pick(set: SetLocationActivity, keyword: String) {
        val results = set.findViewById<RecyclerView>(R.id.rvPoiResult)
        set.findViewById<EditText>(R.id.editSearch).setText(keyword)
        awaitUi { results.getChildAt(1)?.takeIf { keyword in texts(it) } }!!.performClick()
    }

    @Test
    fun addOutdoorFenceFromAPoiSearchResult() {
        val app = TestEnv.start()
        ProtectionFixture.phoneAt(app, 39.9163, 116.3972)
        val f = ProtectionFixture.family()
        val set = openSetLocation(f)
        val results = set.findViewById<RecyclerView>(R.id.rvPoiResult)
        // the phone's own place is offered first; "next" needs a chosen place
        awaitUi { texts(results).takeIf { it.any { t -> t.startsWith("当前位置：") && "故宫博物院" in t } } }
        set.findViewById<View>(R.id.nextStepBt).performClick()
        assertEquals("请设置守护位置", ShadowToast.getTextOfLatestToast())

        pick(set, "天安门")
        assertTrue("共搜索到1条结果" in texts(results))
        val map = set.findViewById<MapView>(R.id.mapView).map
        assertEquals(LatLng(39.908692, 116.397477), map.markers.first().position)
        // 区(镇) is the first level: the district's outline replaces the circle
        awaitUi { map.polygons.takeIf { it.isNotEmpty() } }
        assertTrue(map.circles.isEmpty())

        set.findViewById<View>(R.id.nextStepBt).performClick()
        assertTrue(texts(set.findViewById(R.id.setScopeLayoutRoot)).containsAll(listOf("妈妈", "北京市北京市东城区东长安街")))
        set.findViewById<View>(R.id.nextStepBt).performClick()
        val confirmIntent = shadowOf(set).nextStartedActivity
        val bean = confirmIntent.getParcelableExtra<OutProBean>("outProBean")!!
        assertEquals(listOf<Any?>(1, f.parent.uid, "天安门", "北京市_东城区"), listOf(bean.level, bean.parentUid, bean.address, bean.areaName))

        val confirm = Robolectric.buildActivity(AddOutProActivity::class.java, confirmIntent).setup().get()
        assertTrue(texts(confirm.window.decorView).containsAll(listOf("妈妈", "天安门", "区(镇)守护")))
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        awaitUi { ShadowToast.getTextOfLatestToast()?.takeIf { it == "添加成功" } }
        val saved = ProtectionFixture.outPlans(f).single()
        assertEquals(listOf<Any?>(1, "天安门", "北京市_东城区", 39.908692), listOf(saved.level, saved.address, saved.areaName, saved.latitude))
    }

    @Test
    fun customScopeMustBeHalfToTwoHundredKilometres() {
        val app = TestEnv.start()
        ProtectionFixture.phoneAt(app, 39.9163, 116.3972)
        val f = ProtectionFixture.family()
        val set = openSetLocation(f)
        pick(set, "外滩")
        val next = set.findViewById<View>(R.id.nextStepBt)
        next.performClick()
        set.findViewById<View>(R.id.tv_title_zdy).performClick()
        val map = set.findViewById<MapView>(R.id.mapView).map
        // a chip sets the custom scope, drawn as the circle's radius
        awaitUi { set.findViewById<RecyclerView>(R.id.select_view).getChildAt(1) }.findViewById<View>(R.id.textview).performClick()
        assertEquals("3", set.findViewById<EditText>(R.id.tv_custom_scope).text.toString())
        assertEquals(3000.0, map.circles.single().radius, 0.0)

        for (typed in listOf("0.3", "abc")) {
            set.findViewById<EditText>(R.id.tv_custom_scope).setText(typed)
            next.performClick()
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("自定义守护范围：\n0.5公里~200公里"))
            ShadowDialog.getLatestDialog().dismiss()
            assertNull(shadowOf(set).nextStartedActivity)
        }
        assertEquals("1", set.findViewById<EditText>(R.id.tv_custom_scope).text.toString())
        set.findViewById<EditText>(R.id.tv_custom_scope).setText("1.5")
        next.performClick()
        val bean = shadowOf(set).nextStartedActivity.getParcelableExtra<OutProBean>("outProBean")!!
        assertEquals(listOf<Any?>(0, 1500, "上海市_黄浦区"), listOf(bean.level, bean.scope, bean.areaName))
    }

    @Test
    fun detailsShowTheLatestLocationAfterTheParentsPhoneAnswers() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family()
        TestEnv.api("POST", "kinship-api/position/protection", f.child.login, mapOf("level" to 0, "parentUid" to f.parent.uid,
            "latitude" to 39.908692, "longitude" to 116.397477, "address" to "天安门", "scope" to 1050, "areaName" to "北京市_东城区"))
        val entry = ProtectionFixture.outPlans(f).single()
        val details = Robolectric.buildActivity(DetailsProActivity::class.java,
            Intent(app, DetailsProActivity::class.java).putExtra("outPro", entry)).setup().get()
        assertEquals("正在获取家人定位，\n请稍等...", ShadowToast.getTextOfLatestToast())
        val map = details.findViewById<MapView>(R.id.map_view).map
        assertEquals(1050.0, map.circles.single().radius, 0.0)
        awaitUi { ProtectionFixture.pushes(f.parent.uid).takeIf { "LOCATION_REQUEST" in it } }

        // no answer within 30 s
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("获取亲友位置超时,请确保对方应用在线，并打开位置开关", ShadowToast.getTextOfLatestToast())

        // asked again; the parent's phone uploads its place and the push tells this screen
        details.findViewById<View>(R.id.iv_refresh).performClick()
        TestEnv.api("POST", "kinship-api/position/protection/location", f.parent.login, mapOf("childUid" to f.child.uid,
            "latitude" to 39.918058, "longitude" to 116.397026, "address" to "北京市东城区景山前街4号靠近故宫博物院"))
        LiveEventBus.get("p_location_refresh", Boolean::class.java).post(true)
        awaitUi { texts(details.window.decorView).takeIf { "北京市东城区景山前街4号靠近故宫博物院" in it } }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.cl_bottom).visibility)
        val marker = map.markers.first()
        assertEquals(LatLng(39.918058, 116.397026), marker.position)
        assertTrue(marker.isInfoWindowShown)
    }

    @Test
    fun outdoorListShowsEachPlaceAndItsSwitchTurnsItOff() {
        TestEnv.start()
        val f = ProtectionFixture.family()
        TestEnv.api("POST", "kinship-api/position/protection", f.child.login, mapOf("level" to 2, "parentUid" to f.parent.uid,
            "latitude" to 39.908692, "longitude" to 116.397477, "address" to "天安门", "areaName" to "北京市_东城区"))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OutProtectionFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.pro_rv)
        awaitUi { texts(list).takeIf { "守护位置：天安门" in it } }
        assertTrue(texts(list).containsAll(listOf("地点1", "妈妈", "守护范围内")))
        list.findViewById<SwitchCompat>(R.id.pro_switch).performClick()
        awaitUi { texts(list).takeIf { "守护未开启" in it } }
        assertFalse(ProtectionFixture.outPlans(f).single().open)
        // a tap opens the details
        list.getChildAt(0).performClick()
        assertEquals(DetailsProActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun editShowsTheScopeInKilometresAndDeletes() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family()
        TestEnv.api("POST", "kinship-api/position/protection", f.child.login, mapOf("level" to 0, "parentUid" to f.parent.uid,
            "latitude" to 39.908692, "longitude" to 116.397477, "address" to "天安门", "scope" to 1050, "areaName" to "北京市_东城区"))
        val edit = Robolectric.buildActivity(EditOutProInfoActivity::class.java,
            Intent(app, EditOutProInfoActivity::class.java).putExtra("outPro", ProtectionFixture.outPlans(f).single())).setup().get()
        assertTrue(texts(edit.window.decorView).containsAll(listOf("妈妈", "天安门", "1.05公里以内")))
        edit.findViewById<View>(R.id.btn_delete).performClick()
        awaitUi { ShadowToast.getTextOfLatestToast()?.takeIf { it == "删除成功" } }
        assertTrue(ProtectionFixture.outPlans(f).isEmpty())
    }
}
