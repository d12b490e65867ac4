package com.mellalia.family.ui.protection

import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.widget.SelectView
import com.mellalia.family.R
import com.mellalia.family.guard.WiFiHelper
import com.mellalia.family.ui.protection.ProtectionFixture.awaitUi
import com.mellalia.family.ui.protection.ProtectionFixture.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home protection: choosing the member and the Wi-Fi, adding a plan, the list with its switch. */
@RunWith(RobolectricTestRunner::class)
class HomeProtectionTest {
    @After
    fun tearDown() = WiFiHelper.destroy(TestEnv.start())

    private fun homePlans(token: String) = TestEnv.api("GET", "kinship-api/homeGuard/list", token)!!.asJsonArray.map { it.asJsonObject }

    @Test
    fun addHomePlanAndSeeItListed() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family()
        val intent = Intent(app, SettingHomeProActivity::class.java)
            .putExtra("member", ProtectionFixture.parentMember(f)).putExtra(SettingWiFiActivity.KEY_SSID, "HomeWiFi")
        val add = Robolectric.buildActivity(SettingHomeProActivity::class.java, intent).setup().get()
        assertFalse(add.findViewById<EditText>(R.id.tv_pro_wifi).isEnabled)
        add.findViewById<EditText>(R.id.tv_pro_scene).setText("在家")
        // a tag chip fills the tag field
        val chips = add.findViewById<SelectView>(R.id.sv_tag)
        awaitUi { chips.getChildAt(1) }.findViewById<View>(R.id.textview).performClick()
        assertEquals("妈妈家", add.findViewById<EditText>(R.id.pro_tag).text.toString())
        add.findViewById<View>(R.id.btn_confirm).performClick()
        awaitUi { ShadowToast.getTextOfLatestToast()?.takeIf { it == "添加成功" } }

        val plan = homePlans(f.child.login).single()
        assertEquals(listOf("在家", "HomeWiFi", "妈妈家", f.parent.uid.toString()),
            listOf(plan["scene"].asString, plan["wifi"].asString, plan["tag"].asString, plan["target"].asString))

        // the list page shows it; its switch turns the plan off on the server
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeProtectionFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.pro_rv)
        awaitUi { texts(list).takeIf { "在家" in it } }
        assertTrue(texts(list).containsAll(listOf("妈妈", "守护范围内")))
        list.findViewById<SwitchCompat>(R.id.pro_switch).performClick()
        awaitUi { texts(list).takeIf { "守护未开启" in it } }
        assertFalse(homePlans(f.child.login).single()["open"].asBoolean)
    }

    @Test
    fun planChecksRunInOrderAndSendNothingUntilComplete() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family()
        val intent = Intent(app, SettingHomeProActivity::class.java).putExtra("member", ProtectionFixture.parentMember(f))
        val add = Robolectric.buildActivity(SettingHomeProActivity::class.java, intent).setup().get()
        val confirm = add.findViewById<View>(R.id.btn_confirm)
        assertTrue(add.findViewById<EditText>(R.id.tv_pro_wifi).isEnabled)
        listOf(R.id.tv_pro_scene to "请设置守护场景", R.id.tv_pro_wifi to "请设置WiFi", R.id.pro_tag to "请设置标签").forEach { (field, tip) ->
            confirm.performClick()
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
            add.findViewById<EditText>(field).setText("x")
        }
        assertTrue(homePlans(f.child.login).isEmpty())
    }

    @Test
    fun pickTheMemberThenTheWiFiFromBothLists() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family()
        // a member already protected at home is not offered
        val none = Robolectric.buildActivity(SelectFamilyMemberActivity::class.java,
            Intent(app, SelectFamilyMemberActivity::class.java).putExtra("p_ids", longArrayOf(f.parent.uid))).setup().get()
        awaitUi { texts(none.window.decorView).takeIf { "您还没有添加家人" in it } }

        val pick = Robolectric.buildActivity(SelectFamilyMemberActivity::class.java,
            Intent(app, SelectFamilyMemberActivity::class.java).putExtra("pro_type", 1)).setup().get()
        val confirm = pick.findViewById<View>(R.id.btn_confirm)
        val rows = pick.findViewById<RecyclerView>(R.id.userRv)
        awaitUi { rows.getChildAt(0) }.performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        val toWiFi = shadowOf(pick).nextStartedActivity
        assertEquals(SettingWiFiActivity::class.java.name, toWiFi.component!!.className)
        assertEquals(f.parent.uid, toWiFi.getParcelableExtra<Member>("member")!!.user.uid)

        // own scan on this phone, and the parent's list asked through the server and pushed back
        WiFiHelper.init(app)
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance("NearbyWiFi", "00:11:22:33:44:55", "[ESS]", -60, 2412)))
        val choose = Robolectric.buildActivity(SettingWiFiActivity::class.java, toWiFi).setup().get()
        awaitUi { texts(choose.findViewById(R.id.rv_wifi)).takeIf { "NearbyWiFi" in it } }
        awaitUi { ProtectionFixture.pushes(f.parent.uid).takeIf { "WIFI_REQUEST" in it } }
        LiveEventBus.get("p_WiFi_refresh", String::class.java).post("""[{"ssid":"HomeWiFi","level":4,"lock":true}]""")
        val taList = choose.findViewById<RecyclerView>(R.id.rv_ta_wifi)
        awaitUi { taList.getChildAt(0)?.takeIf { "HomeWiFi" in texts(it) } }!!.performClick()
        choose.findViewById<View>(R.id.btn_confirm).performClick()
        val toPlan = shadowOf(choose).nextStartedActivity
        assertEquals(SettingHomeProActivity::class.java.name, toPlan.component!!.className)
        assertEquals("HomeWiFi", toPlan.getStringExtra(SettingWiFiActivity.KEY_SSID))
    }

    @Test
    fun parentsWiFiListTimesOutAfterAMinute() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family()
        WiFiHelper.init(app)
        shadowOf(app.getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ShadowScanResult.newInstance("NearbyWiFi", "00:11:22:33:44:55", "[ESS]", -60, 2412)))
        val choose = Robolectric.buildActivity(SettingWiFiActivity::class.java,
            Intent(app, SettingWiFiActivity::class.java).putExtra("member", ProtectionFixture.parentMember(f))).setup().get()
        choose.findViewById<View>(R.id.toolbar_tv_right).performClick()
        assertEquals("正在搜索中，请稍等...", ShadowToast.getTextOfLatestToast())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(texts(choose.window.decorView).contains(choose.getString(R.string.qubsyqj)))
        assertEquals(View.VISIBLE, choose.findViewById<View>(R.id.ll_empty).visibility)
    }
}
