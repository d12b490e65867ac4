/*
 * Creates or edits a single reminder: the target person, a date and time, a seven-character repeat
 * rule and the content text. basicInit reads the launch extras. An existing UpdateRemindReq puts
 * the screen into edit mode and fills the fields from it; otherwise defaults are chosen from the
 * tip text. Pickers, the rule dialog and a RemindTargetEvent from RemindTargetSelectActivity
 * change the shared fields mDate, mTime, mDaysOfWeek and mRemindUids. Submit validates those
 * fields, then calls addRemind or updateRemind. Every successful write posts
 * RefreshRemindListEvent, starts calendar sync, and closes the screen.
 */
package com.mellalia.family.ui.remind

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.api.req.AddRemindReq
import com.mellalia.basiclibrary.api.req.RemindSwitchReq
import com.mellalia.basiclibrary.api.req.UpdateRemindReq
import com.mellalia.basiclibrary.api.resp.RemindParentsAccountsResp
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.DateUtils
import com.mellalia.basiclibrary.widget.date.LunarDatePickerDialog
import com.mellalia.basiclibrary.widget.date.TimePickerDialog
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityRemindAddBinding
import com.mellalia.family.event.RefreshRemindListEvent
import com.mellalia.family.event.RemindTargetEvent
import com.mellalia.family.ui.remind.calendar.CalendarReminderSyncHelper
import com.mellalia.family.ui.remind.calendar.getRuleText
import com.mellalia.family.vm.RemindsViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Runs in add mode or edit mode depending on whether KEY_DATA holds an UpdateRemindReq. Field
 * values are strings in the form the server request expects: mDate is "yyyy-MM-dd" and mTime is
 * "HH:mm:ss".
 */
class RemindAddActivity : BasicActivity<ActivityRemindAddBinding>(), View.OnClickListener {

    companion object {

        const val KEY_TYPE_ID = "KEY_TYPE_ID"
        const val KEY_TIP = "KEY_TIP"
        const val KEY_TIP_TYPE = "KEY_TIP_TYPE"
        const val KEY_DATA = "KEY_DATA"
        const val KEY_IS_DAILY = "key_is_daily"

        @JvmStatic
        fun startAdd(context: Context, isDaily: Boolean, tip: String?, tipType: Int?, typeId: Int) {
            val intent = Intent(context, RemindAddActivity::class.java)
            intent.putExtra(KEY_IS_DAILY, isDaily)
            intent.putExtra(KEY_TIP, if ("添加" == tip) "" else tip)
            intent.putExtra(KEY_TIP_TYPE, tipType)
            intent.putExtra(KEY_TYPE_ID, typeId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startUpdate(context: Context, data: UpdateRemindReq) {
            val intent = Intent(context, RemindAddActivity::class.java)
            intent.putExtra(KEY_DATA, data)
            context.startActivity(intent)
        }
    }


    override fun bindingView(): ActivityRemindAddBinding {
        return ActivityRemindAddBinding.inflate(layoutInflater)
    }

    private var isUpdateData = false

    private var mUpdateRemindReq: UpdateRemindReq? = null

    private var mTip: String? = null
    private var mTipType: Int? = null
    private var tipIndex = 0

    private val mViewModel by viewModels<RemindsViewModel>()

    private var isDailyRemind = true

    /**
     * 提醒主题
     */
    private var mRemindContent = ""


    /**
     * 提醒时间
     */
    private var mRemindTime = ""

    /**
     * 被提醒人的uid
     */
    private var mRemindUids = mutableListOf<Long>()

    /**
     * 日期，年-月-日
     */
    private var mDate = ""

    /**
     * 时间 时:分:秒
     */
    private var mTime = ""

    /**
     * 提醒类型
     */
    private var mTypeId = -1

    private var perms = arrayOf(
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
            "com.android.alarm.permission.SET_ALARM"
    )

    override fun basicInit(savedInstanceState: Bundle?) {
        // If an extra is missing, the defaults apply: a daily reminder and a type id of -1.
        isDailyRemind = intent?.getBooleanExtra(KEY_IS_DAILY, true) ?: true
        mUpdateRemindReq = intent?.getParcelableExtra(KEY_DATA)
        mTip = intent?.getStringExtra(KEY_TIP)
        mTypeId = intent?.getIntExtra(KEY_TYPE_ID,-1)?:-1
        // When no type id is passed, it is derived from the contentRemark of the reminder being
        // edited. That is the same field addRemind fills with "typeId=<id>".
        if(mTypeId<0){
            mTypeId = RemindTypeIdUtil.getContentRemarkTypeId(mUpdateRemindReq?.contentRemark)
        }
        val titleStr = "设置提醒"
        // Type 1, 2 or 3 adds a suffix to the title. Any other value leaves the plain title.
        val title = when(RemindTypeIdUtil.getType(mTypeId)){
             1 ->{
                 "$titleStr(日常提醒)"
             }
             2 ->{
                 "$titleStr(生日提醒)"
             }
             3 -> {
                 "$titleStr(节日提醒)"
             }else -> titleStr
        }
        setToolBarLeftTitle(title)
        mTipType = intent?.getIntExtra(KEY_TIP_TYPE, -1)
        // The clear button shows only while the box has focus and holds non-blank text. The text
        // watcher keeps the same rule as the user types.
        binding.edtRemindContent.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.ivRemindMarkClear.visibility = if (binding.edtRemindContent.text.toString().isNotBlank()) View.VISIBLE else View.GONE
            } else {
                binding.ivRemindMarkClear.visibility = View.GONE
            }
        }
        // Edit mode targets exactly the one uid stored in the request.
        mRemindUids.clear()
        if (mUpdateRemindReq != null) {
            isUpdateData = true
            val req = mUpdateRemindReq
            req?.remindUid?.toLong()?.let { mRemindUids.add(it) }
            binding.edtRemindContent.setText(req?.content)
            // The text is set before watcherMarkContext attaches its listener, so the counter has
            // to be written here by hand.
            binding.tvCountDown.text = "${req?.content?.length}/50"
            binding.tvRemindTarget.text = if (req?.remindUid == AccountUtil.getUid()) "自己" else req?.remindName
            if (!TextUtils.isEmpty(req?.remindTime)) {
                // remindTime is split on its single space into date and time. If there is no
                // space, get(1) throws and the catch swallows it. mDate is then set, but mTime
                // stays empty.
                val split = req?.remindTime?.split(" ")
                try {
                    mDate = split?.get(0).toString()
                    mTime = split?.get(1).toString()
                } catch (e: Exception) {
                }
            }
            binding.tvRemindDate.text = mDate
            // Seconds are cut off for display, so "08:30:00" shows as "08:30".
            binding.tvRemindTime.text = if (mTime.length > 5) mTime.subSequence(0, 5) else mTime
            binding.tvDel.visibility = View.VISIBLE
            // An empty days value is shown as "仅一次". mDaysOfWeek stays at "0000000", so submit
            // still checks that the time is not already past.
            if (TextUtils.isEmpty(req?.days)) {
                binding.tvRemindRule.text = "仅一次"
            } else {
                mDaysOfWeek = req?.days ?: "0000000"
                binding.tvRemindRule.text = mDaysOfWeek.getRuleText()
            }
        } else {
            if (!TextUtils.isEmpty(mTip)) {
                binding.edtRemindContent.setText(mTip)
                binding.tvCountDown.text = "${mTip?.length}/50"
            }
            // A parent account reminds itself by default. A child account defaults to the only
            // cached member with userType 1, and only when exactly one such member exists.
            if (AccountUtil.isParent()) {
                AccountUtil.getUserInfo()?.let {
                    mRemindUids.add(it.uid ?: -1L)
                    binding.tvRemindTarget.text = "自己"
                }
            } else {
                val members = GlobalCache.cacheMembers?.filter { it.user.userType == 1 }
                if (members?.size == 1) {
                    mRemindUids.add(members[0].user.uid ?: -1L)
                    binding.tvRemindTarget.text = if (members[0].relation.isNullOrBlank()) members[0].name() else members[0].relation
                }
            }

            // Known tip texts pre-fill the time, the date and sometimes the repeat rule. Any other
            // tip leaves these fields empty for the user to fill.
            when (mTip) {
                "生日", "节日", "体检" -> {
                    mTime = when (mTip) {
                        "生日" -> "10:00:00"
                        "节日" -> "10:00:00"
                        else -> "07:00:00"
                    }
                    binding.tvRemindTime.text = when (mTip) {
                        "生日" -> "10:00"
                        "节日" -> "10:00"
                        else -> "07:00"
                    }
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    // The lenient Calendar rolls an overflowing day into the next month. For
                    // example, day 31 plus 1 becomes day 1 of the following month once
                    // calendar.time is read.
                    when (mTip) {
                        "生日" -> calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
                        "节日" -> calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
                        "体检" -> calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
                    }
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
                    mDate = format
                    binding.tvRemindDate.text = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(calendar.time)

                }
                "喝水", "吃药", "测血糖" -> {
                    mTime = when (mTip) {
                        "喝水" -> "10:00:00"
                        "吃药" -> "07:00:00"
                        else -> "12:00:00"
                    }

                    binding.tvRemindTime.text = when (mTip) {
                        "喝水" -> "10:00"
                        "吃药" -> "07:00"
                        else -> "12:00"
                    }
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()

                    val hour = when (mTip) {
                        "吃药" -> 7
                        "喝水" -> 10
                        else -> 12
                    }

                    // Today is used only if the preset hour has not started yet. With "喝水" (hour
                    // 10), 09:59 keeps today, while 10:00 or later moves to tomorrow.
                    if (calendar.get(Calendar.HOUR_OF_DAY) >= hour) {
                        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
                    }
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
                    mDate = format
                    binding.tvRemindDate.text = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(calendar.time)
                    // All three of these tips repeat every day ("1111111").
                    if (mTip == "吃药" || mTip == "测血糖") {
                        mDaysOfWeek = "1111111"
                        binding.tvRemindRule.text = mDaysOfWeek.getRuleText()
                    } else if (mTip == "喝水") {
                        mDaysOfWeek = "1111111"
                        binding.tvRemindRule.text = mDaysOfWeek.getRuleText()
                    }
                }
                "接孩子" -> {
                    mTime = "16:00:00"
                    binding.tvRemindTime.text = "16:00"
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
                    mDate = format
                    binding.tvRemindDate.text = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(calendar.time)
                    // "接孩子" uses today's date with the rule "0111110".
                    binding.tvRemindRule.text = "0111110".getRuleText()
                    mDaysOfWeek = "0111110"
                }
            }
        }
        // This must run after the text is pre-filled so the watcher does not overwrite the counter
        // set above.
        dealWith()
        binding.tvDel.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.ivRemindMarkClear.setOnClickListener(this)
        binding.tvRemindDate.setOnClickListener(this)
        binding.tvRemindTime.setOnClickListener(this)
        binding.tvRemindTarget.setOnClickListener(this)
        binding.tvRemindRule.setOnClickListener(this)
        binding.tvDefaultWish.setOnClickListener(this)
        loadTipData()
        // Asks for the calendar and alarm permissions in perms. Submit later refuses a reminder
        // for yourself without the two calendar permissions.
        requestDefaultPermissions(perms)
    }

    /**
     * For non-daily reminders, shows the default-wish button, labelled by the tip. It then loads
     * the tip documents that the button cycles through.
     */
    private fun loadTipData() {
        if (!isDailyRemind) {
            binding.tvDefaultWish.visibility = View.VISIBLE
            if (mTip == "节日") {
                binding.tvDefaultWish.text = "#节日祝福#"
            } else if (mTip == "生日") {
                binding.tvDefaultWish.text = "#生日祝福#"
            }
        }
        mTipType?.let {
            // Nothing is fetched when mTipType is -1. A failed or empty response leaves tipList
            // unchanged.
            if (it != -1) mViewModel.getRemindDocuments(it)
                    .observe(this) { response ->
                        if (response.isSuccessful) {
                            tipList.clear()
                            if (response.entry is List<*> && (response.entry as List<*>).isNotEmpty()) {
                                tipList.addAll(response.entry as List<String>)
                            }
                        }
                    }
        }
    }

    private val tipList = mutableListOf<String>()
    /**
     * The index is advanced before it is read, so with three tips the clicks return index 1, 2, 0,
     * 1 and so on. An empty list gives "".
     */
    private fun getRemindRandomTip():String{
        if(tipList.isEmpty()) return ""
        tipIndex++
        if(tipIndex>=tipList.size)tipIndex = 0
        return tipList[tipIndex]
    }

    /**
     * Sets which sections are visible, then attaches the content watcher through specialReminds.
     */
    private fun dealWith() {
        binding.cRepeatWay.visibility = View.VISIBLE
        binding.cNoteContent.visibility = View.VISIBLE
        if (isDailyRemind) {
            binding.lReminderDate.visibility = View.VISIBLE
            binding.vReminderLine.visibility = View.VISIBLE
            binding.cRepeatWay.visibility = View.VISIBLE
        } else {
            binding.cNoteContent.visibility = View.VISIBLE
        }
        specialReminds()
    }

    private fun specialReminds() {
        //提醒内容提示
        watcherMarkContext()
    }

    private fun watcherMarkContext() {
        binding.edtRemindContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter follows the text length against a limit of 50. For example, 12
                // characters show "12/50".
                binding.ivRemindMarkClear.visibility = if (binding.edtRemindContent.hasFocus() && binding.edtRemindContent.text.toString().isNotBlank()) View.VISIBLE else View.GONE
                if (s == null || TextUtils.isEmpty(binding.edtRemindContent.text.toString())) {
                    binding.tvCountDown.text = "0/50"
                    return
                } else {
                    binding.tvCountDown.text = binding.edtRemindContent.text.toString().length.toString() + "" + "/50"
                }
                // Moves the cursor to the end after programmatic setText calls, such as a default
                // wish. The empty-text branch returns before reaching this.
                binding.edtRemindContent.setSelection(binding.edtRemindContent.text.toString().length)
            }
        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvDel -> {
                // Deleting only applies in edit mode. Without a request id, the click does
                // nothing.
                val id = mUpdateRemindReq?.id
                if (id == null) {
                    return
                }
                showLoading()
                mViewModel.deleteRemind(id).observe(this, { resp ->
                    hideLoading()
                    if (resp.isSuccessful) {
                        notifyRemindListRefresh()
                        finish()
                    } else {
                        showErrorTip("删除提醒失败:" + resp.message)
                    }
                })

            }
            R.id.tvSubmit -> {
                if (mRemindUids.isEmpty()) {
                    showErrorTip("请选择提醒对象")
                    return
                }
                // Only a reminder for the signed-in user needs calendar permission, compared by
                // uid as a string. Only the first selected uid is ever submitted.
                if (mRemindUids[0].toString() == AccountUtil.getUid()) {
                    if (!hasPermission(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
                        showErrorTip("没有日历权限，不能给自己设置提醒")
                        return
                    }
                }
                if (TextUtils.isEmpty(mDate)) {
                    showErrorTip("请选择提醒日期")
                    return
                }
                if (TextUtils.isEmpty(mTime)) {
                    showErrorTip("请选择提醒时间")
                    return
                }
                //如无重复，检查提醒时间是否已经过了
                mRemindTime = "$mDate $mTime"
                val date: Long? = DateUtils.getDate("$mRemindTime:00")
                val currentTimeMillis = System.currentTimeMillis()
                // The past-time check applies only when there is no repeat ("0000000"). Any
                // repeating rule may keep a start time that has already passed.
                if ("0000000" == mDaysOfWeek && (TextUtils.isEmpty(mRemindTime) || date != null && date < currentTimeMillis)) {
                    showErrorTip("请选择正确的提醒时间")
                    return
                }
                mRemindContent = binding.edtRemindContent.text.toString()
                if (!checkContent()) {
                    return
                }
                // Edit mode changes the existing request in place. Add mode builds a new request
                // and tags it with the type id only when that id is positive.
                mUpdateRemindReq?.let {
                    it.remindTime = mRemindTime
                    it.content = mRemindContent
                    it.remindUid = (mRemindUids[0].toString())
                    it.days = mDaysOfWeek
                    updateRemind(it)
                } ?: let {
                    val contentRemark = if(mTypeId>0) "typeId=$mTypeId" else ""
                    addRemind(AddRemindReq(mRemindUids[0].toString(), mRemindTime, mRemindContent, mDaysOfWeek,contentRemark))
                }
            }
            R.id.ivRemindMarkClear -> binding.edtRemindContent.setText("")
            R.id.tvRemindDate -> {
                // The picker starts from the current mDate. The date label prefers the string the
                // picker returns and otherwise falls back to "Y年M月D日".
                val dialog = LunarDatePickerDialog(this, mDate) { year, month, day, str ->
                    mDate = "$year-$month-$day"
                    if (!TextUtils.isEmpty(str)) {
                        binding.tvRemindDate.text = str
                    } else {
                        binding.tvRemindDate.text = "$year" + "年" + month + "月" + day + "日"
                    }
                }.build()
                dialog.show()
            }
            R.id.tvRemindTime -> {
                // Seconds are always stored as ":00" so mTime keeps the "HH:mm:ss" shape the
                // request uses.
                val timePickerDialog = TimePickerDialog(this, mTime) { hour, min ->
                    val temp = "$hour:$min" + ":00"
                    mTime = temp
                    binding.tvRemindTime.text = "$hour:$min"
                }.build()
                timePickerDialog.show()
            }
            R.id.tvRemindTarget -> {
                val bundle = Bundle()
                bundle.putBoolean("key_select_single", true)
                bundle.putBoolean("key_select_single", true)
                // The selection comes back through a RemindTargetEvent to
                // onRemindTargetSelectEvent, not as an activity result.
                val dialog = Intent(this, RemindTargetSelectActivity::class.java)
                dialog.putExtra("key_bundle", bundle)
                this.startActivity(dialog)
            }
            R.id.tvRemindRule -> {
                // On devices where BasicDataHelper.isX1Phone() returns true, a date has to be
                // chosen before the rule dialog opens. Elsewhere a null parsed date is passed on.
                if (BasicDataHelper.isX1Phone() && TextUtils.isEmpty(mDate)) {
                    showErrorTip("请选择日期")
                    return
                }
                @SuppressLint("SimpleDateFormat") val dateOfYMD: Date? = DateUtils.getDateOfYMD(mDate)
                if (mRemindUids.isEmpty()) {
                    showErrorTip("请选择提醒对象")
                    return
                }
                // The dialog receives the start date and the first target uid. Its result string
                // replaces mDaysOfWeek through onRemindRuleResult.
                RemindRuleDialog(dateOfYMD, mRemindUids[0].toString()) { onRemindRuleResult(it) }.show(supportFragmentManager, "remindRule")
            }
            // Does nothing until loadTipData has filled tipList.
            R.id.tvDefaultWish -> if (tipList.isNotEmpty()) binding.edtRemindContent.setText(getRemindRandomTip())
            else -> {
            }
        }
    }

    /**
     * Empty content is rejected. Content made only of spaces is accepted but replaced by "无内容"
     * before it is sent.
     */
    private fun checkContent(): Boolean {
        if (TextUtils.isEmpty(mRemindContent)) {
            showErrorTip("请输入提醒内容")
            return false
        }
        if (isTextEmpty(mRemindContent)) {
            mRemindContent = "无内容"
        }
        return true
    }

    private fun isTextEmpty(s: String): Boolean {
        // Only ordinary spaces are removed, so "   " counts as empty, but text holding a tab or
        // newline does not.
        val replaceAll = s.replace(" ", "")
        return replaceAll.isEmpty()
    }

    /**
     * Seven 0/1 characters. "0000000" means no repeat, which is the state in which submit checks
     * for a past time.
     */
    private var mDaysOfWeek = "0000000"
    private fun onRemindRuleResult(result: String) {
        mDaysOfWeek = result
        binding.tvRemindRule.text = result.getRuleText()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemindTargetSelectEvent(event: RemindTargetEvent) {
        val data: List<RemindParentsAccountsResp>? = event.data
        if (data == null || data.isEmpty()) {
            return
        }
        mRemindUids.clear()
        val sb = StringBuilder()
        data.forEachIndexed { index, it ->
            it.uid?.let {
                mRemindUids.add(it)
            }
            sb.append(if (it.relation.isNullOrBlank()) it.defaultName() else it.relation)
            if (index != data.size - 1) {
                sb.append("、")
            }
        }
        binding.tvRemindTarget.text = sb.toString()
    }

    /**
     * On success, refreshes and closes. For code "10801" with an entry, a closed reminder (open ==
     * 0) opens a dialog that can switch it on, and an open one shows a tip. A "10801" response
     * without an entry only hides the loader.
     */
    private fun addRemind(req: AddRemindReq) {
        showLoading()
        mViewModel.addRemind(req).observe(this, { result ->
            hideLoading()
            if (result.isSuccessful) {
                ToastUtil.showShort("添加提醒成功")
                notifyRemindListRefresh()
                finish()
            } else if ("10801" == result.responseCode){
                val remind = result.entry?:return@observe
                if(remind.open == 0){
                    val existDialog = RemindExistDialogFragment()
                    existDialog.setOnClickListener(object : RemindExistDialogFragment.OnClickListener {
                        override fun onClick() {
                            remind.id?.let{id->
                                openRemind(RemindSwitchReq(id,1))
                            }
                        }
                    })
                    existDialog.show(supportFragmentManager,"exist")
                }else{
                    showErrorTip("已有重复提醒")
                }
            }else {
                showErrorTip("添加提醒失败:" + result.message)
            }
        })
    }

    private fun updateRemind(req: UpdateRemindReq) {
        showLoading()
        // Saving always marks the edited reminder as switched on.
        req.open = 1
        mViewModel.updateRemind(req).observe(this, { result ->
            hideLoading()
            if (result.isSuccessful) {
                ToastUtils.showShort("修改提醒成功")
                notifyRemindListRefresh()
                finish()
            } else if ("10801" == result.responseCode){
                val remind = result.entry?:return@observe
                if(remind.open == 0){
                    val existDialog = RemindExistDialogFragment()
                    existDialog.setOnClickListener(object : RemindExistDialogFragment.OnClickListener {
                        override fun onClick() {
                            remind.id?.let{id->
                                openRemind(RemindSwitchReq(id,1))
                            }
                        }
                    })
                    existDialog.show(supportFragmentManager,"exist")
                }else{
                    finish()
                }
            }  else {
                showErrorTip("修改提醒失败:" + result.message)
            }
        })

    }

    /**
     * 开/关
     */
     fun openRemind(req: RemindSwitchReq) {
        // Turns on the reminder reported by the server. It refreshes and closes on success, and on
        // failure shows a tip and stays open.
        mViewModel.switchRemind(req).observe(this, { result ->
            if (!result.isSuccessful) {
                showErrorTip("打开开关失败,请稍后再试!")
            } else {
                notifyRemindListRefresh()
                finish()
            }
        })
    }

    /**
     * Called before every finish that follows a successful write. It tells the list to reload and
     * starts syncing reminders to the calendar.
     */
    private fun notifyRemindListRefresh() {
        EventBus.getDefault().post(RefreshRemindListEvent(true))
        CalendarReminderSyncHelper.ins.startSyncReminds()
    }

    /**
     * Returning true opts this activity into EventBus handling in BasicActivity.
     * onRemindTargetSelectEvent depends on this to receive RemindTargetEvent.
     */
    override fun openEventBus(): Boolean {
        return true
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

}
