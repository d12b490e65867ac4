/*
 * Writes a backed-up contact into the Android contacts provider. It either creates a new local
 * contact or merges the backup into an existing contact found by exact display name.
 * insertOrUpdateData looks the name up with getContactId and then hands the data to newInsert or
 * newUpdate. newInsert sends every row in one applyBatch, and each data row points at the raw
 * contact created by the batch's first operation. newUpdate first applies a batch of updates to
 * the name, organization, note and nickname rows, then adds phones, emails, events, IM accounts,
 * websites and addresses one insert at a time, skipping those that existsData already finds.
 */
package com.mellalia.synccontacts.util

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.provider.ContactsContract
import android.util.Log
import com.mellalia.basiclibrary.util.ListUtils
import com.mellalia.synccontacts.bean.ContactBackupData

/**
 * Holds no state beyond constants; every method reads or writes through the ContentResolver of the
 * Context passed in, so nothing has to be set up before a call.
 */
object ContactDataUtil {
    /**
     * Used by the logs in newUpdate; newInsert logs with the same text written out as a literal.
     */
    private const val TAG = "BackupDataUtil"

    /**
     * Passed to getContentProviderOperationBuilder to get ContentProviderOperation.newInsert; any
     * unknown code gets the same insert builder.
     */
    const val TYPE_newInsert = 1 // 新增
    /**
     * Gives ContentProviderOperation.newUpdate; only newUpdate's batch uses it, and its operations
     * need a selection to pick the rows they change.
     */
    const val TYPE_newUpdate = 2 // 更新

    /**
     * The getter is chosen by the type of the default. A String default reads getString, a Long
     * default reads getLong, and any other default is returned without touching the cursor. Any
     * exception from the column lookup or the read is printed and turns into the default. Example:
     * getData(cursor, CONTACT_ID, -1L) on a row holding 42 returns 42L, so the caller's cast to
     * Long holds.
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

    /**
     * Finds the contact that owns a StructuredName row whose DISPLAY_NAME equals displayName under
     * SQL '=' against the bound text. Only the first row is read and no sort order is given, so
     * when several contacts share the name, which one is returned is up to the provider. Returns
     * -1 when the cursor is null or empty, or when the query throws; callers treat any negative
     * value as not found.
     */
    fun getContactId(context: Context, displayName: String?): Long {
        // Stays -1 unless a row is read, so the catch path also reports not found.
        var result = -1L
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.CONTACT_ID),
                "${ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(displayName, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null
            )
            if (cursor == null) {
                return -1L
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
            // Closed in finally so the cursor is released when reading it throws as well.
            cursor?.close()
        }

        return result
    }

    /**
     * 新增或者更新 通讯录
     */
    fun insertOrUpdateData(context: Context, data: ContactBackupData) {
        // A negative id means no contact with this exact display name was found, and this also
        // covers a lookup that failed with an exception.
        val contactId = getContactId(context, data.displayName)
        if (contactId < 0) {
            // 新增
            newInsert(context, data)
        } else {
            // 更新
            newUpdate(context, data, contactId)
        }
    }

    /**
     * 新增 通讯录
     */
    fun newInsert(context: Context, data: ContactBackupData): Array<ContentProviderResult>? {
        // 批量操作列表
        val operationList: ArrayList<ContentProviderOperation> = ArrayList()
        // 在RawContacts中添加一个空的联系人，后续数据通过它的操作下标引用其ID
        val rawContactInsertIndex: Int = operationList.size
        // Operation 0 creates the raw contact with null ACCOUNT_TYPE and ACCOUNT_NAME, so it is
        // not tied to any account. Every later operation uses
        // withValueBackReference(RAW_CONTACT_ID, 0), and the provider fills in the id produced by
        // operation 0 inside the same batch. That is why this operation must stay first, and why
        // rawContactInsertIndex is captured before it is added. The name, organization, note and
        // nickname rows that follow are added for every contact, even when their fields are null.
        operationList.add(
            getContentProviderOperationBuilder(
                TYPE_newInsert,
                ContactsContract.RawContacts.CONTENT_URI
            )
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        // 添加姓名
        operationList.add(
            getContentProviderOperationBuilder(
                TYPE_newInsert,
                ContactsContract.Data.CONTENT_URI
            ).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                // 名称
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    data.nameInfo.displayName
                )
                // 前缀（博士、教授、指导等）
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                    data.nameInfo.prefixName
                )
                // 姓
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                    data.nameInfo.firstName
                )
                // 中间名
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    data.nameInfo.centerName
                )
                // 名
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, data.nameInfo.name)
                // 后缀（博士，毕业、等）
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
                    data.nameInfo.lastName
                )
                .build()
        )
        // 插入公司和职位
        operationList.add(
            getContentProviderOperationBuilder(
                TYPE_newInsert,
                ContactsContract.Data.CONTENT_URI
            ).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                )
                // company
                .withValue(
                    ContactsContract.CommonDataKinds.Organization.COMPANY,
                    data.company
                )
                // job
                .withValue(
                    ContactsContract.CommonDataKinds.Organization.TITLE,
                    data.job
                )
                .build()
        )
        // 备注
        operationList.add(
            getContentProviderOperationBuilder(
                TYPE_newInsert,
                ContactsContract.Data.CONTENT_URI
            ).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Note.NOTE, data.remark)
                .build()
        )
        // 昵称
        operationList.add(
            getContentProviderOperationBuilder(
                TYPE_newInsert,
                ContactsContract.Data.CONTENT_URI
            ).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
                )
                .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, data.nickName)
                .build()
        )
        // 保存信息
        for (baseInfo in data.baseInfos) {
            // baseInfo.mimeType is a numeric code of this app, not a ContactsContract MIME string:
            // 1 phone, 2 email, 3 event, 4 IM, 5 website, 6 address. Any other code matches no
            // branch and adds nothing. baseInfo.type goes straight into each kind's TYPE column,
            // so it must already be one of that kind's type values.
            when (baseInfo.mimeType) {
                // 电话
                1 -> {
                    // Example: a backup with one phone and one email builds 7 operations, in this
                    // order: raw contact, name, organization, note, nickname, phone, email.
                    operationList.add(
                        getContentProviderOperationBuilder(
                            TYPE_newInsert,
                            ContactsContract.Data.CONTENT_URI
                        ).withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                            )
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, baseInfo.value)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, baseInfo.type)
                            .build()
                    )
                }

                // 邮箱
                2 -> {
                    // Stored through Email.ADDRESS. newUpdate's duplicate check reads Email.DATA,
                    // and both name the same data column.
                    operationList.add(
                        getContentProviderOperationBuilder(
                            TYPE_newInsert,
                            ContactsContract.Data.CONTENT_URI
                        ).withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                            )
                            .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, baseInfo.value)
                            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, baseInfo.type)
                            .build()
                    )
                }

                // 事件
                3 -> {
                    // START_DATE receives the backup text unparsed, so the stored date keeps
                    // whatever format the backup holds.
                    operationList.add(
                        getContentProviderOperationBuilder(
                            TYPE_newInsert,
                            ContactsContract.Data.CONTENT_URI
                        ).withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                            ).withValue(ContactsContract.CommonDataKinds.Event.START_DATE, baseInfo.value)
                            .withValue(ContactsContract.CommonDataKinds.Event.TYPE, baseInfo.type)
                            .build()
                    )
                }

                // The account text goes into Im.DATA and only TYPE is set with it; no protocol
                // column is written.
                4 -> {
                    // IM信息
                    operationList.add(
                        getContentProviderOperationBuilder(
                            TYPE_newInsert,
                            ContactsContract.Data.CONTENT_URI
                        ).withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE
                            ).withValue(ContactsContract.CommonDataKinds.Im.DATA, baseInfo.value)
                            .withValue(ContactsContract.CommonDataKinds.Im.TYPE, baseInfo.type)
                            .build()
                    )
                }

                // The URL is stored exactly as the backup gives it.
                5 -> {
                    // 网站信息
                    operationList.add(
                        getContentProviderOperationBuilder(
                            TYPE_newInsert,
                            ContactsContract.Data.CONTENT_URI
                        ).withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                            ).withValue(ContactsContract.CommonDataKinds.Website.URL, baseInfo.value)
                            .withValue(ContactsContract.CommonDataKinds.Website.TYPE, baseInfo.type)
                            .build()
                    )
                }

                // 地址
                6 -> {
                    // Only address operations carry withYieldAllowed(true), which lets the
                    // provider yield its transaction at this point of a long batch; the other
                    // kinds never allow it.
                    operationList.add(
                        getContentProviderOperationBuilder(
                            TYPE_newInsert,
                            ContactsContract.Data.CONTENT_URI
                        ).withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            ).withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, baseInfo.value)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, baseInfo.type)
                            .withYieldAllowed(true)
                            .build()
                    )
                }
            }
        }
        // 批量更新 PS:添加数据
        if (!ListUtils.isEmpty(operationList)) {
            // applyBatch sends all operations in one call. The back references to index 0 resolve
            // only within this one batch, so splitting the list would leave the data rows without
            // a raw contact id.
            try {
                // Results come back in operation order: results[0] holds the new raw contact's
                // URI, and the later entries hold the data rows in the order they were added.
                val results =
                    context.contentResolver.applyBatch(
                        ContactsContract.AUTHORITY,
                        operationList
                    )
                if (results != null) {
                    for (cpr in results) {
                        // Logs one line per operation, giving its URI or count.
                        Log.d("BackupDataUtil", "URI:" + cpr.uri + "   count:" + cpr.count)
                    }
                    // Returned for callers that want the new URIs; insertOrUpdateData does not use
                    // it.
                    return results
                }
            } catch (e: Exception) {

            }
        }
        // null covers both a thrown exception, which is not logged, and a null result array.
        return null
    }

    /**
     * 更新 通讯录
     */
    fun newUpdate(context: Context, data: ContactBackupData, contactID: Long) {
        // 批量操作
        val operations: ArrayList<ContentProviderOperation> = ArrayList()
        // The single string bound for every CONTACT_ID comparison, both in the update batch and in
        // each existsData check.
        val contactIdStr = "$contactID"
        // New rows go under the contact's first raw contact; a contact id is no raw contact id.
        val rawContactId = ContactUtil.getRawContactId(context, contactID)
        // 姓名更新，selection 作为更新条件
        operations.add(
            getContentProviderOperationBuilder(
                TYPE_newUpdate,
                ContactsContract.Data.CONTENT_URI
            ).withSelection(
                "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(contactIdStr, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                // 名称
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    data.nameInfo.displayName
                )
                // 前缀（博士、教授、指导等）
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                    data.nameInfo.prefixName
                )
                // 姓
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, data.nameInfo.firstName)
                // 中间名
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    data.nameInfo.centerName
                )
                // 名
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, data.nameInfo.name)
                // 后缀（博士，毕业、等）
                .withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, data.nameInfo.lastName)
                .build()
        )
        // 公司、职位更新
        operations.add(
            getContentProviderOperationBuilder(
                TYPE_newUpdate,
                ContactsContract.Data.CONTENT_URI
            ).withSelection(
                "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(
                    contactIdStr,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                )
            ).withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
            ) // company
                .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, data.company)
                .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, data.job)
                .build()
        )
        // 备注
        operations.add(
            getContentProviderOperationBuilder(TYPE_newUpdate, ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                    arrayOf(contactIdStr, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                ).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Note.NOTE, data.remark)
                .build()
        )
        // 昵称
        operations.add(
            getContentProviderOperationBuilder(
                TYPE_newUpdate,
                ContactsContract.Data.CONTENT_URI
            ).withSelection(
                "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(
                    contactIdStr,
                    ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
                )
            ).withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
            )
                .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, data.nickName)
                .build()
        )
        // 批量更新 PS:更新数据
        try {
            // The four updates select rows by CONTACT_ID and MIMETYPE. Each therefore changes
            // every matching row across all raw contacts of the contact. A kind with no row yet,
            // such as a contact without a nickname, matches zero rows and is not created here. No
            // expected count is set, so zero matches do not fail the batch.
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        } catch (e: RemoteException) {
            // Failures are only logged. The loop below still runs, so new entries can be added
            // even when the name and organization were not updated.
            Log.e(TAG, "update batch failed", e)
        } catch (e: OperationApplicationException) {
            Log.e(TAG, "update batch failed", e)
        }
        // 保存信息
        val values = ContentValues()
        // Unlike the batch above, these inserts run outside any try. An exception from one of them
        // stops the remaining entries and leaves the earlier ones in place.
        for (baseInfo in data.baseInfos) {
            // Same codes as in newInsert. Each kind is inserted only when no row of that kind with
            // the same value exists yet, so restoring the same backup twice does not duplicate
            // entries. For phones the stored number is compared with '-' and ' ' stripped, so a
            // stored "555-0100" matches the value "5550100". The incoming value is stripped the
            // same way, so "555-0100" matches too.
            when (baseInfo.mimeType) {
                // 电话
                1 -> {
                    // 判断数据是否存在
                    if (!existsData(
                            context, contactIdStr, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            " replace(replace(${ContactsContract.CommonDataKinds.Phone.NUMBER},'-',''),' ','') ",
                            baseInfo.value?.replace("-", "")?.replace(" ", "")
                        )
                    ) {
                        // Cleared first because values is shared across iterations and kinds, so
                        // no column from a previous entry leaks into this insert.
                        values.clear()
                        // rawContactId comes from ContactUtil.getRawContactId, the lowest _ID
                        // among the contact's raw contacts, so every added row lands on that one
                        // raw contact.
                        values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId) // 该联系人的RAW_CONTACT_ID
                        values.put(
                            ContactsContract.CommonDataKinds
                                .Phone.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        ) // 内容类型
                        // The number is stored as given, dashes and spaces included; only the
                        // duplicate check strips them.
                        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, baseInfo.value) // 联系人的电话号码
                        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, baseInfo.type)
                        // insert returns the new row's URI, which is not used here.
                        context.contentResolver.insert(
                            ContactsContract.Data.CONTENT_URI,
                            values
                        ) // 向联系人URI添加电话号码
                    }
                }

                // 邮箱
                2 -> {
                    // 判断数据是否存在
                    if (!existsData(
                            context,
                            contactIdStr,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Email.DATA, baseInfo.value
                        )
                    ) {
                        // Email is matched on the exact stored text, so addresses that differ only
                        // in letter case are treated as different.
                        values.clear()
                        // Same raw contact as the phone rows, with the shared values cleared just
                        // before.
                        values.put(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactId) // 该联系人的RAW_CONTACT_ID
                        values.put(
                            ContactsContract.CommonDataKinds.Email.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        ) // 内容类型
                        values.put(ContactsContract.CommonDataKinds.Email.DATA, baseInfo.value) // 联系人的邮箱号码
                        values.put(ContactsContract.CommonDataKinds.Email.TYPE, baseInfo.type)
                        context.contentResolver.insert(
                            ContactsContract.Data.CONTENT_URI,
                            values
                        ) // 向联系人URI添加邮箱
                    }
                }

                // 事件
                3 -> {
                    // 判断数据是否存在
                    if (!existsData(
                            context,
                            contactIdStr,
                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Event.START_DATE,
                            baseInfo.value
                        )
                    ) {
                        // Event dates are compared as raw text, so the same date written in
                        // another format counts as new.
                        values.clear()
                        values.put(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID, rawContactId) // 该联系人的RAW_CONTACT_ID
                        values.put(
                            ContactsContract.CommonDataKinds.Event.MIMETYPE,
                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                        ) // 内容类型
                        values.put(ContactsContract.CommonDataKinds.Event.START_DATE, baseInfo.value) // 联系人的事件日期
                        values.put(ContactsContract.CommonDataKinds.Event.TYPE, baseInfo.type)
                        context.contentResolver.insert(
                            ContactsContract.Data.CONTENT_URI,
                            values
                        ) // 向联系人URI添加事件
                    }
                }

                // IM信息
                4 -> {
                    // 判断数据是否存在
                    if (!existsData(context, contactIdStr, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Im.DATA, baseInfo.value)) {
                        // IM is matched on the account text alone, so the same account with a
                        // different TYPE still counts as a duplicate and is skipped.
                        values.clear()
                        values.put(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID, rawContactId) // 该联系人的RAW_CONTACT_ID
                        values.put(
                            ContactsContract.CommonDataKinds.Im.MIMETYPE,
                            ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE
                        ) // 内容类型
                        values.put(ContactsContract.CommonDataKinds.Im.DATA, baseInfo.value) // 联系人的IM账号
                        values.put(ContactsContract.CommonDataKinds.Im.TYPE, baseInfo.type)
                        context.contentResolver.insert(
                            ContactsContract.Data.CONTENT_URI,
                            values
                        ) // 向联系人URI添加IM信息
                    }
                }

                // 网站信息
                5 -> {
                    // 判断数据是否存在
                    if (!existsData(
                            context, contactIdStr,
                            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Phone.DATA,
                            baseInfo.value
                        )
                    ) {
                        // The check passes Phone.DATA as its column. It names the same generic
                        // data column that Website.URL writes, so the comparison reaches the
                        // stored URL.
                        values.clear()
                        values.put(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, rawContactId) // 该联系人的RAW_CONTACT_ID
                        values.put(
                            ContactsContract.CommonDataKinds.Website.MIMETYPE,
                            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                        ) // 内容类型
                        values.put(ContactsContract.CommonDataKinds.Website.URL, baseInfo.value) // 联系人的网址
                        values.put(ContactsContract.CommonDataKinds.Website.TYPE, baseInfo.type)
                        context.contentResolver.insert(
                            ContactsContract.Data.CONTENT_URI,
                            values
                        ) // 向联系人URI添加网站
                    }
                }

                // 地址
                6 -> {
                    // 判断数据是否存在
                    if (!existsData(
                            context, contactIdStr,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Phone.DATA,
                            baseInfo.value
                        )
                    ) {
                        // StructuredPostal.DATA in the check and in the insert is that same data
                        // column, the one newInsert fills through FORMATTED_ADDRESS, so addresses
                        // from either path are compared alike.
                        values.clear()
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, rawContactId) // 该联系人的RAW_CONTACT_ID
                        values.put(
                            ContactsContract.CommonDataKinds.StructuredPostal.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        ) // 内容类型
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.DATA, baseInfo.value) // 联系人的地址
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, baseInfo.type)
                        context.contentResolver.insert(
                            ContactsContract.Data.CONTENT_URI,
                            values
                        ) // 向联系人URI添加地址
                    }
                }
            }
        }
    }

    /**
     * 判断数据是否存在
     */
    fun existsData(context: Context, contactID: String?, mimeType: String?, cloumn: String, value: String?): Boolean {
        // cloumn is spliced into the SQL text rather than bound, which lets callers pass
        // expressions such as the nested replace() for phone numbers; only the three values are
        // bound. The search covers rows of one contact and one MIME type, and true means at least
        // one such row matches.
        var result = false
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.CONTACT_ID),
                "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ? AND $cloumn = ?",
                arrayOf(contactID, mimeType, value), null
            )
            // A null cursor counts as not found.
            if (cursor == null) {
                return false
            }
            // moveToFirst is true only when the cursor has a row, so a match is known without
            // reading any column.
            result = cursor.moveToFirst()
        } catch (e: Exception) {
            // An exception leaves result false, so a failed lookup reads as absent and callers go
            // on to insert.
            e.printStackTrace()
        } finally {
            // close has its own try so a failure while closing cannot replace the result already
            // computed.
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 获取
     */
    fun getContentProviderOperationBuilder(type: Int, uri: Uri): ContentProviderOperation.Builder {
        // Maps the TYPE_ codes to builders; any other code falls back to an insert builder and
        // raises no error.
        return when (type) {
            TYPE_newInsert -> ContentProviderOperation.newInsert(uri)
            TYPE_newUpdate -> ContentProviderOperation.newUpdate(uri)
            else ->
                ContentProviderOperation.newInsert(uri)

        }
    }
}
