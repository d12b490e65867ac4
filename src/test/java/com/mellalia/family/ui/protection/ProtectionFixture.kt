package com.mellalia.family.ui.protection

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.family.guard.location.LocationUtil
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test set-up for the protection tests: a parent and a child who are family, and what the backend holds for them. */
object ProtectionFixture {
    private var next = System.currentTimeMillis() % 10_000_000

    class Family(val parent: LoginResp, val child: LoginResp)

    /** A new parent and child, related; the app is signed in as the child, or as the parent if asked. */
    fun family(parentSignedIn: Boolean = false): Family {
        val pPhone = "137" + (next++).toString().padStart(8, '0')
        val cPhone = "137" + (next++).toString().padStart(8, '0')
        var parent = TestEnv.login(pPhone, 1)
        var child = TestEnv.login(cPhone, 2)
        TestEnv.relate(child, parent, pPhone, "妈妈")
        if (parentSignedIn) parent = TestEnv.login(pPhone, 1) else child = TestEnv.login(cPhone, 2)
        return Family(parent, child)
    }

    /** The child's Member entry for the parent, as the member list gives it. */
    fun parentMember(f: Family): Member {
        val rows = TestEnv.api("POST", "kinship-api/member/list", f.child.login, mapOf("pageIndex" to 1, "pageSize" to 100))!!
            .asJsonObject["rows"].asJsonArray
        return Gson().fromJson(rows.first { it.asJsonObject["user"].asJsonObject["uid"].asLong == f.parent.uid }, Member::class.java)
    }

    /** The push commands the backend sent to [uid] so far. */
    fun pushes(uid: Long): List<String> = TestEnv.backend.offlineMessages(TestEnv.backend.topicOf(uid)).map { it.cmd }

    /** The texts shown in [v] and below it (visible views only). */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** As TestEnv.await, letting the UI's frames run too (16 ms of the main looper's clock per round). */
    fun <T> awaitUi(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The phone may locate and its GPS is at the point (as its last fix, and told to listeners). */
    fun phoneAt(app: Application, lat: Double, lng: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 10f
            time = System.currentTimeMillis()
        })
    }

    /** LocationUtil is one per process; a test's app goes away with the test. */
    fun forgetLocation() {
        LocationUtil.with().stopLocation()
        LocationUtil.with().onDestroy()
    }

    /** The child's outdoor protections as the app reads them. */
    fun outPlans(f: Family): List<OutProEntry> =
        TestEnv.api("GET", "kinship-api/position/protection", f.child.login)!!.asJsonArray.map { Gson().fromJson(it, OutProEntry::class.java) }
}
