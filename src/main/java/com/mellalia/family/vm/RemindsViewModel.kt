/*
 * Connects reminder screens to RemindsService: parent accounts, adding, paged listing, updating,
 * deleting and switching reminders, adding clocks, and fetching reminder documents by type. Each
 * method forwards its arguments unchanged and returns the service's LiveData, so no state or cache
 * is held in this class. Callers observe the returned LiveData for the RespResult.
 */
package com.mellalia.family.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.req.AddClockReq
import com.mellalia.basiclibrary.api.req.AddRemindReq
import com.mellalia.basiclibrary.api.req.RemindSwitchReq
import com.mellalia.basiclibrary.api.req.UpdateRemindReq
import com.mellalia.basiclibrary.api.resp.RemindItemResp
import com.mellalia.basiclibrary.api.resp.RemindListResp
import com.mellalia.basiclibrary.api.resp.RemindParentsAccountsResp
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.family.api.RemindsService

class RemindsViewModel(application: Application) : BasicViewModel(application) {
    /**
     * Lazy, so the service is built on the first call.
     */
    private val mApiService: RemindsService by lazy { generateApiService(RemindsService::class.java) }

    fun getParentsAccounts(): LiveData<RespResult<List<RemindParentsAccountsResp>>> {
        return mApiService.getParentsAccounts()
    }

    fun addRemind(addRemindReq: AddRemindReq): LiveData<RespResult<RemindItemResp>> {
        return mApiService.addRemind(addRemindReq)
    }

    /**
     * Both values go to the service in this order; when only the first is given, the second is 20.
     */
    fun getRemindList(pageSize: Int, pageCount: Int = 20): LiveData<RespResult<RemindListResp>> {
        return mApiService.getRemindList(pageSize, pageCount)
    }

    fun updateRemind(updateRemindReq: UpdateRemindReq): LiveData<RespResult<RemindItemResp>> {
        return mApiService.updateRemind(updateRemindReq)
    }

    /**
     * The id is forwarded as given, with no check for blank or unknown ids.
     */
    fun deleteRemind(id: String): LiveData<RespResult<String>> {
        return mApiService.deleteRemind(id)
    }

    fun addClock(addClockReq: AddClockReq): LiveData<RespResult<Any>> {
        return mApiService.addClock(addClockReq)
    }

    fun switchRemind(remindSwitchReq: RemindSwitchReq): LiveData<RespResult<Any>> {
        return mApiService.switchRemind(remindSwitchReq)
    }

    /**
     * Omitting type requests type 0.
     */
    fun getRemindDocuments(type: Int = 0): LiveData<RespResult<List<String>>> {
        return mApiService.getRemindDocuments(type)
    }

}
