/*
 * Collects one contact's name and phone number by hand, as an alternative to picking from the
 * address book. A single TextWatcher on both fields keeps the next button enabled only while the
 * name is non-empty and the trimmed phone has at least 5 characters. doNext stores one preselected
 * ContactBean in SendDataCache and opens UploadContactActivity. The select button checks
 * READ_CONTACTS and moves to SelectContactActivity when it is granted.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.mellalia.basiclibrary.ui.BaseUiActivity
import com.mellalia.basiclibrary.ui.view.AnimButton
import com.mellalia.basiclibrary.widget.ClearEditText
import com.mellalia.synccontacts.R
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.bean.ContactBean
import com.mellalia.synccontacts.util.doCheckPermission

/**
 *@description:用于输入联系人的姓名和手机号码
 */
class InputContactActivity:BaseUiActivity(){

    override fun setView() {
        initActionBar()
        super.setView()
    }

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_input_contact
    }

    fun initActionBar(){
        val actionbar = addBaseUi()
        actionbar.mActionBar.setTitle("同步联系人")
    }


    override fun initView() {
        super.initView()
        findViewById<AnimButton>(R.id.mSelectContect).setOnClickListener{ openSelectContactActivity() }
        findViewById<AnimButton>(R.id.mNextBt).setOnClickListener { doNext() }
        // Disabled at start because both fields begin empty. Only the watcher below turns the
        // button on.
        findViewById<AnimButton>(R.id.mNextBt).isEnabled = false
        val addTextListener = object :TextWatcher{
            // Re-reads both fields on each change, so typing in either one re-evaluates the
            // button. For example, name "Li" with phone "1234" stays disabled, and adding a fifth
            // digit enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phone = findViewById<ClearEditText>(R.id.mPhoneEt).text.toString().trim()
                val name = findViewById<ClearEditText>(R.id.mNameEt).text.toString().trim()
                if(TextUtils.isEmpty(name)){
                    findViewById<AnimButton>(R.id.mNextBt).isEnabled = false
                    return
                }
                if(TextUtils.isEmpty(phone)){
                    findViewById<AnimButton>(R.id.mNextBt).isEnabled = false
                    return
                }
                // Only the trimmed length is checked, with no check on format or digits.
                if(phone.length <5){
                    findViewById<AnimButton>(R.id.mNextBt).isEnabled = false
                    return
                }
                findViewById<AnimButton>(R.id.mNextBt).isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
        // The same watcher instance is attached to both fields.
        findViewById<ClearEditText>(R.id.mPhoneEt).addTextChangedListener(addTextListener)
        findViewById<ClearEditText>(R.id.mNameEt).addTextChangedListener(addTextListener)

    }

    private  fun openSelectContactActivity() {
        // Granted moves to address-book selection and closes this screen. A denial only shows a
        // toast and keeps the user here.
        doCheckPermission(this, arrayOf(Manifest.permission.READ_CONTACTS), { allowedPermintted ->
            if (allowedPermintted != null && allowedPermintted.contains(Manifest.permission.READ_CONTACTS)) {
                startActivity(Intent(getActivity(), SelectContactActivity::class.java))
                finish()
            }
        }, { deniedPermintted -> showToast("请先开启读取联系人权限哦!") })
    }


    /**
     * Re-checks that the fields are not empty but not the 5-character minimum, which the disabled
     * button already enforces.
     */
    fun doNext(){
        val phone = findViewById<ClearEditText>(R.id.mPhoneEt).text.toString().trim()
        val name = findViewById<ClearEditText>(R.id.mNameEt).text.toString().trim()
        if(TextUtils.isEmpty(name)){
            showErrorTip("请输入姓名")
            return
        }
        if(TextUtils.isEmpty(phone)){
            showErrorTip("请输入手机号码")
            return
        }
        var contact = ContactBean()
        // The id "-1" marks a contact that was typed in and has no address-book id.
        contact.id = "-1"
        contact.name = name
        contact.phones = arrayListOf(phone)
        // Marked as selected and saved as a one-element list, the same shape contact selection
        // produces for the upload step.
        contact.isSelected = true
        SendDataCache.saveContacts(arrayListOf(contact))
        // This screen is not finished, so Back from the upload screen returns here with the fields
        // still filled.
        startActivity(Intent(getActivity(), UploadContactActivity::class.java))
    }

    override fun getActivityTaskTag(): String {
        return ScConfig.TAG_TASK_SYNC
    }

}
