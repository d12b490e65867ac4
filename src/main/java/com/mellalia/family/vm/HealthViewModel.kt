/*
 * Exposes the signed-in account's health data to screens through HealthService: steps, heart rate,
 * blood oxygen, blood pressure and phone interception records. Each fetch builds a request, reads
 * the uid from AccountUtil at call time, and returns the service's LiveData directly, so nothing
 * is cached. Today's readings are kept in heartAndBloodByDayResult, which the two set...ByToday
 * methods rebuild by merging new values into the current value. The Bluetooth connection holder
 * lives in the companion and is therefore shared by every instance.
 */
package com.mellalia.family.vm

import android.app.Application
import android.bluetooth.BluetoothGatt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mellalia.basiclibrary.api.bean.AddBloodPressureReq
import com.mellalia.basiclibrary.api.bean.AddHeartAndBlood
import com.mellalia.basiclibrary.api.bean.AddHeartAndBloodReq
import com.mellalia.basiclibrary.api.bean.AddStep
import com.mellalia.basiclibrary.api.bean.AddStepReq
import com.mellalia.basiclibrary.api.bean.BloodOxygenHoure
import com.mellalia.basiclibrary.api.bean.BloodPressHour
import com.mellalia.basiclibrary.api.bean.BloodPressYear
import com.mellalia.basiclibrary.api.bean.GetBloodbpReq
import com.mellalia.basiclibrary.api.bean.GetHealthByTimeReq
import com.mellalia.basiclibrary.api.bean.GetStepByUidReq
import com.mellalia.basiclibrary.api.bean.GetStepReqByDay
import com.mellalia.basiclibrary.api.bean.GetStepYearReq
import com.mellalia.basiclibrary.api.bean.HealthWeek
import com.mellalia.basiclibrary.api.bean.HealthyYear
import com.mellalia.basiclibrary.api.bean.HrrestHoure
import com.mellalia.basiclibrary.api.bean.PhoneIntercept
import com.mellalia.basiclibrary.api.bean.StepWeek
import com.mellalia.basiclibrary.api.bean.StepWeekHour
import com.mellalia.basiclibrary.api.bean.StepWeekYear
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.api.HealthService

class HealthViewModel(application: Application) : BasicViewModel(application) {
    var isLoadingStep = false
    /**
     * Lazy, so the service is built on the first request rather than when the ViewModel is
     * created.
     */
    private val mApiService: HealthService by lazy { generateApiService(HealthService::class.java) }
    /**
     * One holder for the whole process, so a disconnect reported where the link was made reaches
     * the measuring screen's own ViewModel.
     */
    val lisenerDevicesConnect: MutableLiveData<BluetoothGatt?> get() = devicesConnect
    val stepResult = MutableLiveData<AddStep?>()
    var currentDay = ""
    /**
     * Assigned with .value in this class, so the setters that write it must run on the main
     * thread.
     */
    val heartAndBloodByDayResult = MutableLiveData<AddHeartAndBlood?>()

    fun fetchStepByTime(
        startTime: String,
        endTime: String
    ): LiveData<RespResult<StepWeek>> {
        // The `!!` throws when no uid is stored, and toInt throws on a non-numeric uid.
        // getHrrestHoure and getBloodOxygenHoure instead pass null in that case.
        val uid = AccountUtil.getUid()!!
        return mApiService.getStepByTime(
            GetHealthByTimeReq(
                uid.toInt(),
                startTime, endTime
            )
        )
    }

    fun fetchHealthByTime(
        startTime: String,
        endTime: String
    ): LiveData<RespResult<HealthWeek>> {
        val uid = AccountUtil.getUid()!!
        return mApiService.getHealthyByTime(
            GetHealthByTimeReq(
                uid.toInt(),
                startTime, endTime
            )
        )
    }

    fun fetchPhoneIntercept(
        startTime: String,
        endTime: String
    ): LiveData<RespResult<List<PhoneIntercept>>> {
        val uid = AccountUtil.getUid()!!
        return mApiService.getPhoneIntercept(
            GetHealthByTimeReq(
                uid.toInt(),
                startTime, endTime
            )
        )
    }

    /**
     * Hourly and weekly step queries build the same request type and differ only in the service
     * call.
     */
    fun getStepDayForHoure(
        startTime: String,
        endTime: String
    ): LiveData<RespResult<StepWeekHour>> {
        val uid = AccountUtil.getUid()!!
        return mApiService.getStepDayForHoure(GetStepByUidReq(uid.toInt(), startTime, endTime))
    }

    fun getStepDayForWeekly(
        startTime: String,
        endTime: String
    ): LiveData<RespResult<StepWeek>> {
        val uid = AccountUtil.getUid()!!
        return mApiService.getStepByUid(GetStepByUidReq(uid.toInt(), startTime, endTime))
    }

    /**
     * The uid is passed as stored, without conversion to Int.
     */
    fun getStepDayForYear(year: String?): LiveData<RespResult<StepWeekYear>> {
        return mApiService.getStepYear(GetStepYearReq(AccountUtil.getUid(), year))
    }

    fun getHrrestHoure(startTime: String?, stopTime: String?): LiveData<RespResult<HrrestHoure>> {
        return mApiService.getHrrestHoure(GetStepByUidReq(AccountUtil.getUid()?.toInt(), startTime, stopTime))
    }

    /**
     * Sends the same request as fetchHealthByTime.
     */
    fun getHealthyByTimeSp(startTime: String, endTime: String):LiveData<RespResult<HealthWeek>>{
        val uid = AccountUtil.getUid()!!
        return mApiService.getHealthyByTime(
            GetHealthByTimeReq(
                uid.toInt(),
                startTime, endTime
            )
        )
    }

    fun getHealthyYear(year: String?): LiveData<RespResult<HealthyYear>> {
        return mApiService.getHealthyYear(GetStepYearReq(AccountUtil.getUid(), year))
    }
    fun getBloodOxygenHoure(startTime: String?, stopTime: String?): LiveData<RespResult<BloodOxygenHoure>> {
        return mApiService.getBloodOxygenHoure(GetStepByUidReq(AccountUtil.getUid()?.toInt(), startTime, stopTime))
    }

    /**
     * GetBloodbpReq receives the uid and the value named year.
     */
    fun getBloodPressHour(
        year: String?
    ): LiveData<RespResult<BloodPressHour>> {
        return mApiService.getBloodPressHour(
            GetBloodbpReq(
                AccountUtil.getUid(),
                year
            )
        )
    }


    fun getBloodPressYear(
        year: String?
    ): LiveData<RespResult<BloodPressYear>> {
        return mApiService.getBloodPressYear(
            GetStepYearReq(
                AccountUtil.getUid(),
                year
            )
        )
    }

    /**
     * The request carries only the time, count and date; no uid is added here.
     */
    fun addStep(
        uploadTime: String,
        step: Int,
        stepDate: String
    ): LiveData<RespResult<AddStep>> {
        return mApiService.addStep(AddStepReq(uploadTime, step, stepDate))
    }

    /**
     * A missing uid is sent as 0 rather than throwing.
     */
    fun getHeartAndBloodByToday(uploadTime: String): LiveData<RespResult<AddHeartAndBlood>> {
        return mApiService.getHeartAndBloodByToday(
            GetStepReqByDay(
                uploadTime,
                AccountUtil.getUid()?.toInt() ?: 0,
            )
        )
    }

    fun addBloodPressure(
        uploadTime: String,
        szBloodPress: String?,
        ssBloodPress: String?,
        measureDate: String?
    ): LiveData<RespResult<AddHeartAndBlood>> {
        return mApiService.addBloodPressure(
            AddBloodPressureReq(
                uploadTime,
                szBloodPress,
                ssBloodPress,
                measureDate
            )
        )
    }

    /**
     * Replaces both pressure values and the pressure measure date while keeping heart rate, oxygen
     * and their date. With no current value, the call (120, 80, "d") stores "", "", 1, "" in the
     * first four slots, null for heart rate, oxygen and their date, then 120, 80, "d", and null as
     * the last argument.
     */
    fun setBloodPressureByToday(
        szBloodPress: Int?,
        ssBloodPress: Int?,
        measureDate: String?
    ) {
        heartAndBloodByDayResult.value = AddHeartAndBlood(
            heartAndBloodByDayResult.value?.getGmtCreated() ?: "",
            heartAndBloodByDayResult.value?.gmtUpdated ?: "",
            heartAndBloodByDayResult.value?.id ?: 1,
            heartAndBloodByDayResult.value?.uploadTime ?: "",
            heartAndBloodByDayResult.value?.hrrest,
            heartAndBloodByDayResult.value?.bloodOxygen,
            heartAndBloodByDayResult.value?.measureDate,
            szBloodPress,
            ssBloodPress,
            measureDate,
            heartAndBloodByDayResult.value?.id
        )
    }

    /**
     * Mirror of setBloodPressureByToday: replaces heart rate, oxygen and their measure date, and
     * copies both pressure values and pressMeasureDate from the current value. The two dates are
     * separate fields, so neither setter overwrites the other's date.
     */
    fun setHeartAndBloodByToday(
        hrrest: Int,
        bloodOxygen: Int,
        measureDate: String
    ) {
        heartAndBloodByDayResult.value = AddHeartAndBlood(
            heartAndBloodByDayResult.value?.getGmtCreated() ?: "",
            heartAndBloodByDayResult.value?.gmtUpdated ?: "",
            heartAndBloodByDayResult.value?.id ?: 1,
            heartAndBloodByDayResult.value?.uploadTime ?: "",
            hrrest,
            bloodOxygen,
            measureDate,
            heartAndBloodByDayResult.value?.szBloodPress,
            heartAndBloodByDayResult.value?.ssBloodPress,
            heartAndBloodByDayResult.value?.pressMeasureDate,
            heartAndBloodByDayResult.value?.id
        )
    }

    /**
     * Readings are sent as strings, unlike the Int values held in heartAndBloodByDayResult.
     */
    fun addHeartAndBlood(
        uploadTime: String,
        hrrest: String,
        bloodOxygen: String,
        measureDate: String
    ): LiveData<RespResult<AddHeartAndBlood>> {
        return mApiService.addHeartAndBlood(
            AddHeartAndBloodReq(
                uploadTime,
                hrrest,
                bloodOxygen,
                measureDate
            )
        )
    }
    /**
     * Index 0 maps to Monday and 5 to Saturday. Every other value, including 6, negatives and
     * larger numbers such as 9, gives Sunday.
     */
    fun getWeekStrByIndex(idx: Int): String {
        return when (idx) {
            0 -> {
                "周一"
            }
            1 -> {
                "周二"
            }
            2 -> {
                "周三"
            }
            3 -> {
                "周四"
            }
            4 -> {
                "周五"
            }
            5 -> {
                "周六"
            }
            else -> {
                "周日"
            }
        }
    }

    companion object {
        /**
         * Created once with the class, so a value set through any instance's lisenerDevicesConnect
         * reaches observers of every instance.
         */
        private val devicesConnect = MutableLiveData<BluetoothGatt?>()
    }
}
