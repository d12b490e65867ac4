package com.mellalia.synccontacts

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.ui.home.EditFamilyMemberActivity
import com.mellalia.family.ui.home.members
import com.mellalia.synccontacts.bean.ContactBean
import com.mellalia.synccontacts.bean.TaskStatusCacheBean
import com.mellalia.synccontacts.ui.activity.SingleSelectContactActivity
import com.mellalia.synccontacts.ui.activity.receiver.ReceiverStatusCache
import com.mellalia.synccontacts.ui.activity.receiver.SyncingService
import com.mellalia.synccontacts.ui.activity.receiver.WriteContactActivity
import com.mellalia.synccontacts.ui.activity.send.CheckSyncingAtivity
import com.mellalia.synccontacts.ui.activity.send.NotifyStatusCache
import com.mellalia.synccontacts.ui.activity.send.SelectContactActivity
import com.mellalia.synccontacts.ui.activity.send.ShowSyncStatusActivity
import com.mellalia.synccontacts.ui.activity.send.SyncResultService
import com.mellalia.synccontacts.ui.activity.send.UploadContactActivity
import com.yanzhenjie.permission.bridge.BridgeActivity
import host.PhoneContactsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SyncContactsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = TestEnv.start()
        PhoneContactsProvider.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    // ---- the sender: pick two phone contacts and send them

    @Test
    fun sendTwoContactsShowsTheTaskOnTheServerAndTheStatusScreen() {
        val (child, parent) = family("13710000101", "13710000102")
        AccountUtil.saveLoginInfo(child)
        addPhoneContact("张三", "138 1111 2222")
        addPhoneContact("李四", "139-3333-4444")
        addPhoneContact("王五", "13755556666")

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SyncContactsLib.startSyncContactActivity(host, RemindPeople(1, parent.uid, null, "1", 1, null, "妈妈", null, null, "13710000102", null, null))
        Robolectric.buildActivity(CheckSyncingAtivity::class.java, nextActivity()).setup()
        val selectIntent = TestEnv.await { shadowOf(app).nextStartedActivity }
        val select = Robolectric.buildActivity(SelectContactActivity::class.java, selectIntent).setup().visible().get()
        val list = select.findViewById<RecyclerView>(R.id.mListDataRv)
        TestEnv.await { list.contacts().size.takeIf { it == 3 } }
        list.tapRow(list.contacts().indexOfFirst { it.name == "张三" })
        list.tapRow(list.contacts().indexOfFirst { it.name == "李四" })
        select.findViewById<View>(R.id.mNextBt).performClick()

        val upload = Robolectric.buildActivity(UploadContactActivity::class.java, nextActivity()).setup().get()
        assertEquals("妈妈", upload.findViewById<TextView>(R.id.mUserNameTv).text.toString())
        upload.findViewById<View>(R.id.mOkBt).performClick()
        val statusIntent = TestEnv.await { shadowOf(app).nextStartedActivity }
        assertEquals("同步请求发送成功", ShadowToast.getTextOfLatestToast())
        assertTrue("the chain closes", select.isFinishing && upload.isFinishing)

        val status = Robolectric.buildActivity(ShowSyncStatusActivity::class.java, statusIntent).setup().get()
        assertEquals("数据同步中", status.text(R.id.mTopTv1))
        assertTrue(status.text(R.id.mTopTv2).contains("妈妈"))
        assertEquals(2, status.findViewById<RecyclerView>(R.id.mContactRv).adapter!!.itemCount)

        val task = openTasks(parent).single()
        val sent = task["contactsList"].asJsonArray.map { it.asJsonObject["contactsName"].asString to it.asJsonObject["contactsPhone"].asString }
        assertEquals(setOf("张三" to "13811112222", "李四" to "13933334444"), sent.toSet())
    }

    @Test
    fun withoutTheContactsPermissionTheMemberScreenAsksThroughAndPermissionsBridge() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (child, parent) = family("13710000601", "13710000602")
        AccountUtil.saveLoginInfo(child)
        addPhoneContact("张三", "13811112222")
        val member = members().first { it.user.uid == parent.uid }
        val screen = Robolectric.buildActivity(EditFamilyMemberActivity::class.java,
            Intent(app, EditFamilyMemberActivity::class.java).putExtra("member", member)).setup().get()
        screen.findViewById<View>(com.mellalia.family.R.id.btn_sync_contact).performClick()

        // the host's part: a bind is resolved from the manifest and the service's binder handed over
        System.setProperty("robolectric.bindRealServices", "true")
        try {
            Robolectric.buildActivity(CheckSyncingAtivity::class.java, nextActivity()).setup()
            val bridgeIntent = TestEnv.await { shadowOf(app).nextStartedActivity }
            assertEquals(BridgeActivity::class.java.name, bridgeIntent.component!!.className)
            val bridge = Robolectric.buildActivity(BridgeActivity::class.java, bridgeIntent).setup().get()
            val asked = shadowOf(bridge).lastRequestedPermission
            assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

            val selectIntent = TestEnv.await { shadowOf(app).nextStartedActivity }
            val list = Robolectric.buildActivity(SelectContactActivity::class.java, selectIntent).setup().get()
                .findViewById<RecyclerView>(R.id.mListDataRv)
            assertEquals(listOf("张三"), TestEnv.await { list.contacts().map { it.name }.takeIf { it.isNotEmpty() } })
        } finally {
            System.clearProperty("robolectric.bindRealServices")
        }
    }

    // ---- the receiver: a task arrives, its contacts are written to the phone

    @Test
    fun receivedContactsAreWrittenAndTheResultReported() {
        val (child, parent) = family("13710000201", "13710000202")
        val zhang = addPhoneContact("张三", "13811112222")
        send(child, parent, "张三" to "13800001111", "赵六" to "13600007777")
        AccountUtil.saveLoginInfo(parent)
        Robolectric.buildActivity(Activity::class.java).setup() // the app is in the foreground

        val write = receive()
        assertTrue(write.findViewById<View>(R.id.sct_mSyncContactTipView).isShown)
        assertTrue(write.text(R.id.sct_mTipTitleTv).endsWith("请求为您同步联系人"))
        write.findViewById<View>(R.id.sct_mNotAskAgainBt).performClick() // "不再询问"
        assertTrue(write.findViewById<CheckBox>(R.id.sct_mAskCb).isChecked)
        assertFalse(SyncContactsLib.isNeedAskWrite())
        write.findViewById<View>(R.id.sct_mTipOkBt).performClick()

        TestEnv.await { write.text(R.id.mWriteTv).takeIf { it.endsWith("为您同步了2个联系人") } }
        assertEquals(listOf("13811112222", "13800001111"), phonesOf("张三"))
        assertEquals("the new number is added to the existing contact", setOf(zhang), contactIdsOf("张三"))
        assertEquals(listOf("13600007777"), phonesOf("赵六"))
        TestEnv.await { results(child).firstOrNull { it["flag"].asInt == 3 } }
        assertTrue(openTasks(parent).isEmpty())

        // "不再询问": the next task is written without the prompt
        send(child, parent, "李雷" to "13500008888")
        val next = receive()
        assertFalse(next.findViewById<View>(R.id.sct_mSyncContactTipView).isShown)
        TestEnv.await { next.text(R.id.mWriteTv).takeIf { it.endsWith("为您同步了1个联系人") } }
        assertEquals(listOf("13500008888"), phonesOf("李雷"))
    }

    @Test
    fun cancelReportsCode1AndTheSenderSeesTheRefusalAndRetries() {
        val (child, parent) = family("13710000301", "13710000302")
        send(child, parent, "赵六" to "13600007777")
        AccountUtil.saveLoginInfo(parent)
        Robolectric.buildActivity(Activity::class.java).setup()
        val write = receive()
        write.findViewById<View>(R.id.sct_mTipCancelBt).performClick()

        val refused = TestEnv.await { results(child).firstOrNull { it["flag"].asInt == 1 } }
        assertEquals(1, refused["errorCode"].asInt)
        assertTrue(write.isFinishing)
        assertNull(phonesOf("赵六").firstOrNull())

        // the sender's result check (as the push starts it) opens the status screen
        AccountUtil.saveLoginInfo(child)
        SyncContactsLib.startCheckResultService(app, ScConfig.FLAG_FROM_PUSH)
        val service = Robolectric.buildService(SyncResultService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val status = Robolectric.buildActivity(ShowSyncStatusActivity::class.java, TestEnv.await { shadowOf(app).nextStartedActivity }).setup().get()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals("同步失败", status.text(R.id.mTopTv1))
        assertEquals("对方已拒绝", status.text(R.id.mTopTv2))
        assertEquals("重新同步", status.text(R.id.mRetryBt))
        TestEnv.await { results(child).isEmpty().takeIf { it } } // read: its prompt is dismissed on the server

        status.findViewById<View>(R.id.mRetryBt).performClick()
        TestEnv.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "同步请求发送成功" } }
        assertEquals("13600007777", openTasks(parent).single()["contactsList"].asJsonArray[0].asJsonObject["contactsPhone"].asString)
    }

    @Test
    fun aResultArrivingInTheBackgroundIsANotificationThatOpensTheCheck() {
        val (child, parent) = family("13710000401", "13710000402")
        val taskId = send(child, parent, "赵六" to "13600007777")
        TestEnv.api("POST", "kinship-api/syncContacts/newVersionNoticeSyncOk", parent.login,
            listOf(mapOf("taskId" to taskId, "success" to true, "errorCode" to 4)))
        AccountUtil.saveLoginInfo(child)

        SyncContactsLib.startCheckResultService(app, ScConfig.FLAG_FROM_PUSH)
        val service = Robolectric.buildService(SyncResultService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = TestEnv.await { manager.allNotifications.firstOrNull() }
        assertEquals("您有新的同步联系人消息", shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.mellalia.family.action.ACTION_CHECK_SYNC_CONTACT", tap.action)
        assertEquals("com.mellalia.family.ui.MainActivity", tap.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theReceiverServiceStopsWhenNoTaskIsOpen() {
        AccountUtil.saveLoginInfo(TestEnv.login("13710000501", 1))
        SyncContactsLib.startSyncContactService(app, ScConfig.FLAG_FROM_PUSH)
        val service = Robolectric.buildService(SyncingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        TestEnv.await { shadowOf(service).isStoppedBySelf.takeIf { it } }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun statusCachesDropTheOldestThirtyWhenFull() {
        fun bean(i: Int) = TaskStatusCacheBean().apply { taskId = 1000L + i; saveTime = i.toLong(); status = 3 }
        for (i in 0..60) {
            ReceiverStatusCache.update(bean(i))
            NotifyStatusCache.update(bean(i))
        }
        ReceiverStatusCache.add(bean(61))
        NotifyStatusCache.add(bean(61))
        assertEquals(32, ReceiverStatusCache.findAll().size)
        assertEquals(32, NotifyStatusCache.findAll().size)
        assertNull(ReceiverStatusCache.find("1029"))
        assertNotNull(ReceiverStatusCache.find("1030"))
        assertNotNull(NotifyStatusCache.find("1030"))
    }

    // ---- picking one phone contact for a new family member

    @Test
    fun pickOneContactHandsItToTheMemberSettings() {
        addPhoneContact("张三", "13811112222")
        addPhoneContact("李四", "13933334444")
        val pick = Robolectric.buildActivity(SingleSelectContactActivity::class.java).setup().visible().get()
        val list = pick.findViewById<RecyclerView>(R.id.mListDataRv)
        TestEnv.await { list.contacts().size.takeIf { it == 2 } }
        pick.findViewById<TextView>(R.id.mSeachEt).text = "3933"
        assertEquals(listOf("李四"), list.contacts().map { it.name })

        list.tapRow(0, R.id.tvSelected)
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.mellalia.family.ui.home.SettingFamilyMemberActivity", next.component!!.className)
        assertEquals("13933334444", next.getStringExtra("phone"))
        assertEquals("李四", next.getStringExtra("name"))
        assertTrue(pick.isFinishing)
    }

    @Test
    fun aContactWithoutANumberGivesItsToast() {
        val pick = Robolectric.buildActivity(SingleSelectContactActivity::class.java).setup().visible().get()
        pick.mContactLoaderVm.DATA.value = Pair(0, listOf(ContactBean().apply { name = "无号码"; phones = emptyList() }))
        pick.findViewById<RecyclerView>(R.id.mListDataRv).tapRow(0, R.id.tvSelected)
        assertEquals("该联系人没有电话号码", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(pick.isFinishing)
    }

    // ---- helpers

    private fun family(childPhone: String, parentPhone: String): Pair<LoginResp, LoginResp> {
        val parent = TestEnv.login(parentPhone, 1)
        val child = TestEnv.login(childPhone, 2)
        TestEnv.relate(child, parent, parentPhone, "妈妈")
        return child to parent
    }

    /** The child sends contacts to the parent (as the app's UploadContactActivity does); returns the task id. */
    private fun send(child: LoginResp, parent: LoginResp, vararg contacts: Pair<String, String>): Long =
        TestEnv.api("POST", "kinship-api/syncContacts/syncContacts", child.login, mapOf("uidB" to parent.uid.toString(),
            "contactsList" to contacts.mapIndexed { i, c -> mapOf("id" to i + 1, "contactsName" to c.first, "contactsPhone" to c.second) }))!!.asLong

    /** The push's entry for a new task: the receiver service hands the task to the write screen. */
    private fun receive(): WriteContactActivity {
        SyncContactsLib.startSyncContactService(app, ScConfig.FLAG_FROM_PUSH)
        val service = Robolectric.buildService(SyncingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val intent = TestEnv.await { shadowOf(app).nextStartedActivity }
        assertTrue(shadowOf(service).isStoppedBySelf)
        return Robolectric.buildActivity(WriteContactActivity::class.java, intent).setup().get()
    }

    private fun openTasks(parent: LoginResp): List<JsonObject> =
        TestEnv.api("GET", "kinship-api/syncContacts/getContactsByParents", parent.login)!!.asJsonObject["contacts"].asJsonArray.map { it.asJsonObject }

    private fun results(child: LoginResp): List<JsonObject> =
        TestEnv.api("POST", "kinship-api/syncContacts/newVersionGetContacts", child.login)!!.asJsonArray.map { it.asJsonObject }

    private fun nextActivity(): Intent = shadowOf(app).nextStartedActivity

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.contacts() = (adapter as BaseQuickAdapter<ContactBean, *>).data

    /** Lays the list out and taps a row (or the view [child] in it), as a finger would. */
    private fun RecyclerView.tapRow(position: Int, child: Int = 0) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) row else row.findViewById(child)).performClick()
    }

    private fun addPhoneContact(name: String, vararg phones: String): Long {
        val resolver = app.contentResolver
        val raw = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, ContentValues())!!)
        resolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE); put(StructuredName.DISPLAY_NAME, name)
        })
        for (phone in phones) resolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE); put(Phone.NUMBER, phone); put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
        return contactIdsOf(name).single()
    }

    private fun phonesOf(name: String): List<String> =
        app.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.NUMBER), "${Phone.DISPLAY_NAME} = ?", arrayOf(name), Data._ID)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private fun contactIdsOf(name: String): Set<Long> =
        app.contentResolver.query(Data.CONTENT_URI, arrayOf(Data.CONTACT_ID), "${Data.MIMETYPE} = ? AND ${StructuredName.DISPLAY_NAME} = ?",
            arrayOf(StructuredName.CONTENT_ITEM_TYPE, name), null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toSet() }
}
