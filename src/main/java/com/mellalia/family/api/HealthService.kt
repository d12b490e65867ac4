/*
 * Retrofit interface for health data. It uploads steps, heart rate and blood pressure, and reads
 * day, hourly and year figures for steps, blood pressure, blood oxygen and resting heart rate. It
 * also reads a weekly average and call interception records. Every method is a POST with a JSON
 * body, so reads carry their filters in the request object rather than the URL. Each method
 * returns LiveData of RespResult.
 */
package com.mellalia.family.api

import androidx.lifecycle.LiveData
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * getStepByTime and getStepByUid post to the same movement/getStepDay path with different body
 * types, and both expect StepWeek. The hourly breakdown has its own getStepDayForHoure path.
 * addHeartAndBlood and addBloodPressure both return AddHeartAndBlood. The three year queries share
 * GetStepYearReq. Blood pressure by hour alone takes GetBloodbpReq, while oxygen and resting heart
 * rate take GetStepByUidReq. getPhoneIntercept reuses GetHealthByTimeReq but returns a list.
 */
interface HealthService {
    /**
     * 添加步数
     */
    @POST("kinship-api/movement")
    fun addStep(@Body health: AddStepReq): LiveData<RespResult<AddStep>>

    /**
     * 添加 心率和血压
     */
    @POST("kinship-api/healthy")
    fun addHeartAndBlood(@Body health: AddHeartAndBloodReq): LiveData<RespResult<AddHeartAndBlood>>

    /**
     * 添加 血压
     */
    @POST("kinship-api/healthy/saveBloodPress")
    fun addBloodPressure(@Body health: AddBloodPressureReq): LiveData<RespResult<AddHeartAndBlood>>

    /**
     * 获取某一天的 心率和血压
     */
    @POST("kinship-api/healthy/getDayHealthyFilial")
    fun getHeartAndBloodByToday(@Body health: GetStepReqByDay): LiveData<RespResult<AddHeartAndBlood>>

    /**
     * 获取某一周的 平均心率和平均血压
     */
    @POST("kinship-api/healthy/getHealthy")
    fun getHealthyByTime(@Body req: GetHealthByTimeReq): LiveData<RespResult<HealthWeek>>

    /**
     * 根据time 获取 步数信息
     */
    @POST("kinship-api/movement/getStepDay")
    fun getStepByTime(@Body req: GetHealthByTimeReq): LiveData<RespResult<StepWeek>>

    /**
     * 获取亲友某一天的步数
     */
    @POST("kinship-api/movement/getStepDay")
    fun getStepByUid(@Body health: GetStepByUidReq): LiveData<RespResult<StepWeek>>

    /**
     * 获取亲友某一天的血氧
     */
    @POST("kinship-api/healthy/getBloodOxygenHoure")
    fun getBloodOxygenHoure(@Body health: GetStepByUidReq): LiveData<RespResult<BloodOxygenHoure>>

    /**
     * 获取亲友某一天的血压
     */
    @POST("kinship-api/healthy/getBloodPressHour")
    fun getBloodPressHour(@Body health: GetBloodbpReq): LiveData<RespResult<BloodPressHour>>

    /**
     * 获取亲友某一天的静息心率
     */
    @POST("kinship-api/healthy/getHrrestHoure")
    fun getHrrestHoure(@Body health: GetStepByUidReq): LiveData<RespResult<HrrestHoure>>

    /**
     * 获取亲友某一年的步数
     */
    @POST("kinship-api/movement/getStepYear")
    fun getStepYear(@Body health: GetStepYearReq): LiveData<RespResult<StepWeekYear>>

    /**
     * 获取亲友某一年的血压
     */
    @POST("kinship-api/healthy/getBloodPressYear")
    fun getBloodPressYear(@Body health: GetStepYearReq): LiveData<RespResult<BloodPressYear>>

    /**
     * 获取亲友某一年的步数和血压平均值
     */
    @POST("kinship-api/healthy/getHealthyYear")
    fun getHealthyYear(@Body health: GetStepYearReq): LiveData<RespResult<HealthyYear>>


    /**
     * 反诈数据
     */
    @POST("kinship-api/securityFance/communicate")
    fun getPhoneIntercept(@Body req: GetHealthByTimeReq): LiveData<RespResult<List<PhoneIntercept>>>

    /**
     * 获取亲友某一天的步数(按小时区分)
     */
    @POST("kinship-api/movement/getStepDayForHoure")
    fun getStepDayForHoure(@Body req: GetStepByUidReq): LiveData<RespResult<StepWeekHour>>


}
