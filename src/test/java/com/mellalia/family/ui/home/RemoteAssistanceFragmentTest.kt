package com.mellalia.family.ui.home

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.TestEnv
import com.mellalia.a2a.A2aRecord
import com.mellalia.a2a.A2aRecordCache
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.family.R
import com.mellalia.family.ui.remote.Relatives
import com.mellalia.family.ui.remote.Relatives.Companion.lastToast
import com.mellalia.family.ui.remote.RemoteStartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class RemoteAssistanceFragmentTest {
    @After
    fun tearDown() = Relatives.closeAll()

    /** The list in a plain host screen (no tab hosts it); its rows once the members have loaded. */
    private fun host(rows: Int): RecyclerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RemoteAssistanceFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rv_family_member)
        return TestEnv.await {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.takeIf { it.childCount == rows }
        }
    }

    @Test
    fun `relatives of the other role are listed, one who asked is marked, a tap starts remote assistance`() {
        val app = TestEnv.start()
        val r = Relatives(meType = 2, otherType = 1)
        A2aRecordCache.getInstance().clearAll()
        A2aRecordCache.getInstance().add(A2aRecord().apply { uid = r.other.uid.toString(); time = System.currentTimeMillis(); code = A2aRecord.CODE_SENDER_EXIT })
        val row = host(1).getChildAt(0)
        val name = row.findViewById<TextView>(R.id.tv_name)
        assertEquals(ContextCompat.getColor(app, R.color.color_D83A0D), name.currentTextColor)

        shadowOf(app).clearNextStartedActivities()
        row.findViewById<View>(R.id.btn_remote_assistance).performClick()
        val start = shadowOf(app).nextStartedActivity
        assertEquals(RemoteStartActivity::class.java.name, start.component!!.className)
        assertEquals(r.other.uid, start.getParcelableExtra<Member>(RemoteStartActivity.KEY_DATA)!!.user.uid)
    }

    @Test
    fun `a relative without a role is listed but cannot be started`() {
        val app = TestEnv.start()
        ShadowSettings.setCanDrawOverlays(true)
        Relatives(meType = 2, otherType = null)
        val row = host(1).getChildAt(0)
        shadowOf(app).clearNextStartedActivities()
        row.findViewById<View>(R.id.btn_remote_assistance).performClick()
        assertEquals("对方角色未设置，请等待对方设置完成后再试试吧", lastToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
