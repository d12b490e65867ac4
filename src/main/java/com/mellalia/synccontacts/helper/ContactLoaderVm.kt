/*
 * Loads phone contacts from the system contacts provider on an io thread and publishes them to
 * DATA on the main thread. Rows arrive in batches: each full batch is tagged 1 and the final
 * remainder is tagged 0, so an observer can append results until it sees 0. Any error that reaches
 * the stream sets DATA to null instead.
 */
package com.mellalia.synccontacts.helper

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mellalia.synccontacts.bean.ContactBean
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ContactLoaderVm : ViewModel() {

    /**
     * The Int is 1 for an intermediate batch and 0 for the last one; the whole value becomes null
     * when the stream fails.
     */
    val DATA: MutableLiveData<Pair<Int, List<ContactBean>?>?> = MutableLiveData()


    @SuppressLint("CheckResult")
    fun loadContact(context: Context) {
        // The background work captures the application context, not whatever context the caller
        // passed in.
        val cnxt = context.applicationContext
        Observable.create(ObservableOnSubscribe<Pair<Int, List<ContactBean>>> { emitter ->
            var list = arrayListOf<ContactBean>()
            // The query covers phone-number data rows, sorted by display name descending, so a
            // person with two numbers becomes two separate beans.
            val cursor: Cursor? = cnxt.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ), null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " DESC"
            );
            cursor?.use { cur ->
                try {
                    while (cur!!.moveToNext()) {       // 循环遍历
                        var name: String? = null
                        var number: String? = null
                        try {
                            // 取得联系人名字
                            val nameFieldColumnIndex: Int =
                                cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            name = cur.getString(nameFieldColumnIndex)
                            // 取得电话号码
                            val numberFieldColumnIndex: Int =
                                cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            number = cur.getString(numberFieldColumnIndex)
                            // Spaces and dashes are stripped, so "138-0000 1234" becomes
                            // "13800001234". A null number throws here, the throw is caught, and
                            // the row is then skipped by the emptiness check.
                            number = number!!.replace(" ", "").replace("-", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                            val contact = ContactBean()
                            contact.id = ""
                            contact.name = name
                            contact.phones = arrayListOf(number!!)
                            // Reading the property forces the pinyin conversion on the io thread,
                            // so the list does not compute it later on the main thread.
                            contact.pingyin
                            // 每满30条先发送一批
                            if (list.size >= 30) {
                                // The size check runs before the add, so a batch goes out only
                                // when a 31st contact arrives. With 65 contacts the observer sees
                                // 30 tagged 1, 30 tagged 1, then 5 tagged 0; with exactly 30 it
                                // sees one batch of 30 tagged 0.
                                emitter.onNext(Pair(1, list));
                                list = arrayListOf();
                            }
                            list.add(contact)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This emission happens even when the cursor is null or the loop failed, in which case
            // the observer gets the pending list, possibly empty, tagged 0.
            emitter.onNext(Pair(0, list));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                DATA.value = it
            }, Consumer {
                //error
                DATA.value = null
            })
    }
}
