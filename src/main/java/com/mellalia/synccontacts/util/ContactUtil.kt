/*
 * Adds a contact's phone number from a PhoneData to the Android contacts provider, matching an
 * existing contact by exact display name. insertOrUpdateData calls getContactId. With no match it
 * creates a raw contact, a name row and a mobile phone row. With a match it uses existsData to
 * skip a number already present, and otherwise adds a work-mobile row to the raw contact returned
 * by getRawContactId, which ContactDataUtil.newUpdate also uses.
 */
package com.mellalia.synccontacts.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.PhoneData

object ContactUtil {
    /**
     * @return <p>1:插入成功</p>
     * <p>2:联系人已存在</p>
     * <p>-1:插入失败</p>
     */
    @JvmStatic
    fun insertOrUpdateData(context: Context, info: PhoneData): Int {
        // Every step runs inside this one try, so any exception returns -1, including the !! on a
        // null insert URI. The inserts are separate calls rather than a batch, so rows inserted
        // before a failure stay in place.
        try {
            //查询该联系人id是否存在
            val contactId = getContactId(context, info.contactsName)
            if (contactId < 0) {
                // 开始添加联系人
                val values = ContentValues()
                // 生成一个空值用contactId来表示这个空数据
                val uri: Uri = context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, values)!!
                // 得到当前号码的id号，也就是生成的rawContactid
                val rawContactId: Long = ContentUris.parseId(uri)
                values.clear()
                // 把rawid作为外键存入
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                // 开始添加名字
                values.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                // This name row is what later getContactId calls match on, so the same
                // contactsName finds this contact next time instead of creating another.
                values.put(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    info.contactsName
                )
                // 向联系人名字URI添加联系人名字
                context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, values)
                // 开始添加电话
                values.clear()
                // 刚才添加的数据的ID，即RAW_CONTACT_ID
                values.put(
                    ContactsContract.Data.RAW_CONTACT_ID,
                    rawContactId
                )
                // 内容类型
                values.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                // 电话号码
                values.put(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    info.contactsPhone
                )
                // 插入的是手机类型
                values.put(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
                // 向联系人电话号码URI添加电话号码
                context.contentResolver.insert(
                    ContactsContract.Data.CONTENT_URI,
                    values
                )
                // New contacts get TYPE_MOBILE, while numbers added to an existing contact below
                // get TYPE_WORK_MOBILE.
                return 1
            } else {
                //非覆盖原则，已存在的联系人下的手机号不进行更新
                if (existsData(
                        context,
                        contactId.toString(),
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        " replace(replace(${ContactsContract.CommonDataKinds.Phone.NUMBER},'-',''),' ','') ",
                        info.contactsPhone?.replace("-", "")?.replace(" ", "")
                    )
                ) {
                    // Stored numbers are compared with '-' and ' ' removed, so a stored "555-0100"
                    // equals "5550100". The incoming number has them removed too. 2 is returned only
                    // when the number already exists under this contact.
                    _logd("手机号已存在${info.contactsPhone}", "insertOrUpdateData")
                    return 2
                }
                // 开始添加电话
                val values = ContentValues()
                // 该联系人的RAW_CONTACT_ID（联系人ID不是RAW_CONTACT_ID）
                values.put(
                    ContactsContract.Data.RAW_CONTACT_ID,
                    getRawContactId(context, contactId)
                )
                // 内容类型
                values.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                // 电话号码
                values.put(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    info.contactsPhone
                )
                // 类型
                values.put(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE
                )
                context.contentResolver.insert(
                    ContactsContract.Data.CONTENT_URI,
                    values
                )
                // Returns the same 1 as for a new contact, so callers cannot tell a new contact
                // from a number added to an existing one.
                return 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * 判断数据是否存在
     */
    fun existsData(
        context: Context,
        contactID: String?,
        mimeType: String?,
        cloumn: String,
        value: String?
    ): Boolean {
        // Runs the same query as ContactDataUtil.existsData: cloumn is spliced in unbound, and
        // true means some row of this contact and MIME type matches. A null cursor or an exception
        // gives false.
        var result = false
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.CONTACT_ID),
                "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ? AND $cloumn = ?",
                arrayOf(contactID, mimeType, value), null
            )
            if (cursor == null) {
                return false
            }
            result = cursor.moveToFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 获取联系人ID
     *
     * @param context     上下文
     * @param displayName 名称
     * @return Long
     */
    fun getContactId(context: Context, displayName: String?): Long {
        // Same lookup as ContactDataUtil.getContactId: the first StructuredName row with this
        // exact display name, or -1 when there is none or the query fails.
        var result: Long = -1
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.CONTACT_ID),
                "${ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(displayName, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null
            )
            if (cursor == null) {
                return -1
            } else if (cursor.moveToFirst()) {
                result = getData(
                    cursor,
                    ContactsContract.Data.CONTACT_ID,
                    -1L
                ) as Long
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return result
    }


    /**
     * The first raw contact of a contact, or -1 when it has none.
     */
    fun getRawContactId(context: Context, contactId: Long): Long {
        // Sorted by _ID ascending so the lowest raw contact id comes first. The return inside use
        // leaves the whole function, and use still closes the cursor. A null cursor or an empty
        // result falls through to -1; a query exception is not caught here and reaches the caller.
        context.contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts._ID),
            "${ContactsContract.RawContacts.CONTACT_ID} = ?",
            arrayOf(contactId.toString()), "${ContactsContract.RawContacts._ID} ASC"
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        return -1
    }

    /**
     * The same typed read as in ContactDataUtil: a String or Long default picks the getter, and
     * any exception or other default type returns the default.
     */
    private fun getData(cursor: Cursor, columnName: String, defaultValue: Any): Any {
        try {
            if (defaultValue is String) {
                return cursor.getString(cursor.getColumnIndex(columnName))
            } else if (defaultValue is Long) {
                return cursor.getLong(cursor.getColumnIndex(columnName))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return defaultValue
        }

        return defaultValue
    }
}
