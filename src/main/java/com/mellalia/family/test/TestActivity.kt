/*
 * Builds five sample ContactTask objects in onCreate, each carrying three or four generated
 * PhoneData entries, and gathers them into a local list.
 */
package com.mellalia.family.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mellalia.basiclibrary.api.bean.ContactTask
import com.mellalia.basiclibrary.api.bean.PhoneData
import kotlin.random.Random

class TestActivity:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list : ArrayList<ContactTask> = arrayListOf()
        var numBase = 1000001
        for (i in 1..5) {
            val contactTask = ContactTask()
            contactTask.id = i.toString()
            contactTask.name = "子女-$i"
            contactTask.uidA = "1"
            contactTask.uidB = "2"
            //添加联系人（3-4个）
            val contactsList = mutableListOf<PhoneData>()
            val randomNumber = Random.nextInt(2) + 3
            for (index in 1..randomNumber) {
                // numBase persists across all tasks and is bumped before use, so the first contact
                // gets 1000002 and no two contacts share a suffix.
                numBase ++
                val phoneData = PhoneData()
                phoneData.contactsName = "联系人$i$index"
                // This is string concatenation, not addition: task 1, contact 2 with numBase
                // 1000003 gives "121000003".
                phoneData.contactsPhone = i.toString() + index + numBase
                contactsList.add(phoneData)
            }
            contactTask.contactsList = contactsList
            list.add(contactTask)
        }
    }

}
