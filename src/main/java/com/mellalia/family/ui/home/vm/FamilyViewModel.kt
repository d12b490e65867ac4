/*
 * Exposes the family member endpoints of FamilyService as LiveData or Call results.
 * familyMemberLiveData keeps only the NORMAL members and can be filled in two ways: lazily, when
 * it first gets an active observer, or by any successful getFamilyMember(). Whichever writes last
 * wins. The other methods hand their arguments straight to the service and do not touch the member
 * list.
 */
package com.mellalia.family.ui.home.vm

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.mellalia.basiclibrary.api.bean.BatchDeleteMemberReq
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.MemberList
import com.mellalia.basiclibrary.api.bean.MemberType
import com.mellalia.basiclibrary.api.bean.RemarkReq
import com.mellalia.basiclibrary.api.req.AddMemberReq
import com.mellalia.basiclibrary.api.req.MemberReq
import com.mellalia.basiclibrary.api.req.UpdateRelationReq
import com.mellalia.basiclibrary.api.resp.AddResp
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.family.api.FamilyService
import com.mellalia.family.vm.BasicViewModel

import retrofit2.Call

class FamilyViewModel(application: Application) : BasicViewModel(application) {

    private val mApiService by lazy {
        generateApiService(FamilyService::class.java)
    }

    /**
     * The accepted (NORMAL) members: loaded from member/list when first observed, and renewed by
     * every successful getFamilyMember() of this view model.
     */
    val familyMemberLiveData: LiveData<List<Member>> = object : MediatorLiveData<List<Member>>() {
        override fun onActive() {
            super.onActive()
            // A list already set, by an earlier load or by getFamilyMember(), is kept and no
            // request is made.
            if (value != null) return
            val load = mApiService.memberList(MemberReq(1L, 1000L))
            addSource(load) {
                // Detaching after the first emission makes this a one-shot load for each
                // activation.
                removeSource(load)
                // The null check stops this response from replacing a list that getFamilyMember()
                // set while this request was running.
                if (it.isSuccessful && value == null) value = normalMembers(it)
            }
        }
    }

    /**
     * A missing entry or missing rows give an empty list rather than null. Only rows whose status
     * equals MemberType.NORMAL.value are kept.
     */
    private fun normalMembers(result: RespResult<MemberList>): List<Member> =
        result.entry?.rows?.filter { it.status == MemberType.NORMAL.value } ?: emptyList()

    fun getFamilyMember(): LiveData<RespResult<MemberList>> {
        val result = MediatorLiveData<RespResult<MemberList>>()
        result.addSource(mApiService.memberList(MemberReq(1L, 1000L))) {
            if (it.isSuccessful) {
                (familyMemberLiveData as MutableLiveData).value = normalMembers(it)
            }
            result.value = it
        }
        return result
    }

    fun updateStatusMember(id: Long): LiveData<RespResult<String>> =
        mApiService.updateStatusMember(id)

    fun addFamilyMember(memberReq: AddMemberReq): LiveData<RespResult<AddResp>> =
        mApiService.addMember(memberReq)

    fun refuseFamilyMember(id: Long): LiveData<RespResult<String>> =
        mApiService.refuseFamilyMember(id)

    fun cancelFamilyMember(id: Long): LiveData<RespResult<String>> =
        mApiService.cancelFamilyMember(id)

    /**
     * A single id is sent as a one-element batch delete.
     */
    fun deleteFamilyMember(id: Long): LiveData<RespResult<String>> =
        mApiService.batchDeleteMember(BatchDeleteMemberReq(mutableListOf(id)))

    fun updateRemark(req: RemarkReq): LiveData<RespResult<Any>> =
        mApiService.updateRemark(req)

    fun updateRelation(req: UpdateRelationReq): LiveData<RespResult<String>> =
        mApiService.updateRelation(req)

    /**
     * This returns a Retrofit Call, so nothing is sent until the caller executes or enqueues it.
     */
    fun updateTips(id: Long): Call<RespResult<Any>> =
        mApiService.updateTips(id)
}
