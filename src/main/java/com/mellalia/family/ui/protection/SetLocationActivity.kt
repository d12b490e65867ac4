/*
 * Runs a two-step screen for a guarded location fence: first a point is picked through the search
 * helper, then a level and radius through the scope helper, and the map is redrawn after each
 * change. The intent extras decide the mode. "add" starts from a member and ends in
 * AddOutProActivity with a new OutProBean, while any other code edits an existing OutProEntry in
 * place and passes it to EditOutProInfoActivity. Both steps share one next-step button, whose
 * listener is swapped each time a view is shown, and the fields mLevel, mScope and
 * mShowPoiSearchItem, which the callbacks read and write. basicInit must parse the intent before
 * the helpers exist, and each device location fix is then passed to the search helper.
 */
package com.mellalia.family.ui.protection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.basiclibrary.dialog.dialogview.ErrorTipDialog
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivitySetLocationBinding
import com.mellalia.family.guard.location.Location
import com.mellalia.family.guard.location.LocationUtil
import com.mellalia.family.ui.protection.bean.PoiSearchItem
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 跳转当前页面需要的数据
 * 1、添加（用户信息 code:add）
 * 2、修改（当前保护范围栏 code:update）
 */
class SetLocationActivity : BaseSettingFenceActivity() {
    private lateinit var mSetScopeViewHelper: SetScopeViewHelper
    private lateinit var mSearchViewHelper: SearchViewHelper
    /**
     * Both are filled by each device location fix in initLocation and handed to the search helper.
     */
    private var mCityCode: String? = null
    private var mLocation: PoiSearchItem? = null
    /**
     * Parsed once in basicInit. Every later step relies on its add/update split and on the member
     * or entry it holds.
     */
    private val mIntentData = IntentData()

    // 当前选择的守护级别（0-按自定义范围）
    private var mLevel = 1
    // 当前选择的保护范围
    private var mScope = -1
    // 显示的位置信息
    private var mShowPoiSearchItem: PoiSearchItem? = null
    // 默认保护范围
    private val SCOPE_DEFAULT = 1000

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets the window resize when the soft keyboard opens, instead of the keyboard covering
        // the layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        super.basicInit(savedInstanceState)
        // Returns false on an empty code or a missing parcel. Finishing here also skips helper
        // setup.
        val isInit = mIntentData.init(intent)
        if (!isInit) {
            ToastUtil.showShort("数据异常不能设置围栏")
            finish()
            return
        }
        initHelperView()
        initListener()
        if (mIntentData.isAdd()) {
            // Bound to this activity's lifecycle. Each refresh event requests the member's
            // location again, with -1 when the uid is null.
            LiveEventBus.get("p_location_refresh", Boolean::class.java)
                .observe(this) {
                    XLog.e("---------->收到推送 可以获取父母位置")
                    getParentLocation(
                        mIntentData.member!!.user.uid ?: -1L,
                        mIntentData.member!!.user
                    )
                }
            // Adds an empty marker and stores it before the first request, so that results have a
            // marker to place.
            setPMarker(getMap().addMarker(MarkerOptions()))
            //加载用户当前位置
            requestParentLocation(mIntentData.member?.user?.uid ?: -1L)
            showLocationView()
        } else {
            // The entry is non-null here, because init fails in update mode without one. A null
            // stored scope becomes -1.
            mLevel = mIntentData.outProEntry!!.level
            mScope = mIntentData.outProEntry!!.scope ?: -1
            _logd("mscope:$mScope", javaClass.simpleName)
            mShowPoiSearchItem = mIntentData.getPoiSearchItem()
            // editType picks which step opens: 1 (also the default) opens location search, and any
            // other value opens the scope step directly.
            if (mIntentData.isEditLocation()) {
                showLocationView()
            } else {
                showSetScopeView()
            }
            // Draws the stored fence at once, since in update mode mShowPoiSearchItem is already
            // built from the entry.
            showMap(4)
        }
        // Runs in both modes, after the helpers exist, because location callbacks call
        // mSearchViewHelper.
        initLocation()
    }

    private fun initHelperView() {
        mSetScopeViewHelper = SetScopeViewHelper(
            activity = this,
            setScopeBinding = binding.setScopeLayoutRoot,
            changeLocationClicked = {
                showLocationView()
            },
            onLevelChanged = {
                if (it != mLevel) {
                    mLevel = it
                    showMap(1)
                }
            },
            onScopeChanged = {
                if (mScope != it) {
                    mScope = it
                    showMap(2)
                }
            }
        ).init()

        mSearchViewHelper = SearchViewHelper(
            activity = this,
            searchLocationBinding = binding.searchLayout,
            onPoiSelected = {
                if (it != null) {
                    mShowPoiSearchItem = it
                    showMap(3)
                } else {
                    if (mShowPoiSearchItem != null) {
                        showCircleScope(mShowPoiSearchItem!!.latLonPoint, SCOPE_DEFAULT)
                        mShowPoiSearchItem = null
                    }
                }
            }
        ).init()
    }

    /**
     * Level 0 draws the custom radius from the scope helper; levels 1 and 2 draw the default 1000,
     * which the district (level 1) or city (level 2) boundary replaces once found. A negative
     * custom value only shows the error tip and leaves the map unchanged. A value outside
     * 500..200000 (0.5 to 200 km) is drawn as 1000, e.g. 300 or 250000 shows a 1000 circle.
     */
    fun showMap(from: Int) {
        var scope: Int
        if (mLevel == 0) {
            scope = mSetScopeViewHelper.getScope()
            if (scope < 0) {
                showScopeErrorTip()
                return
            }
            if (scope < 500 || scope > 200000) {
                scope = SCOPE_DEFAULT
            }
            if (mShowPoiSearchItem != null) {
                showCircleScope(mShowPoiSearchItem!!.latLonPoint, scope)
            }
        } else if (mShowPoiSearchItem != null) {
            showCircleScope(mShowPoiSearchItem!!.latLonPoint, SCOPE_DEFAULT)
            showDistrict(if (mLevel == 1) mShowPoiSearchItem!!.adName else mShowPoiSearchItem!!.cityName)
        }
    }

    fun showLocationView() {
        // Re-binding the shared button here is what makes "next" advance from search to the scope
        // step.
        binding.toolbarLeftTitle.text = "选择守护位置"
        binding.nextStepBt.setOnClickListener(searchNextClick)

        mSearchViewHelper.show(true)
        mSetScopeViewHelper.show(false)
    }

    fun showScopeErrorTip() {
        showErrorTip("自定义守护范围：\n0.5公里~200公里")
    }

    fun showSetScopeView() {
        binding.toolbarLeftTitle.text = "选择守护范围"
        // The same button now submits through scopeNextClick.
        binding.nextStepBt.setOnClickListener(scopeNextClick)

        mSearchViewHelper.show(false)
        mSetScopeViewHelper.show(true)

        val childName: String
        val address: String
        // In add mode a picked point is required. searchNextClick checks it before calling this.
        // Update mode shows the entry's saved name and address instead.
        if (mIntentData.isAdd()) {
            childName = mIntentData.member!!.name()
            address = mShowPoiSearchItem!!.address()
        } else {
            childName = mIntentData.outProEntry!!.displayName ?: ""
            address = mIntentData.outProEntry!!.address
        }

        mSetScopeViewHelper.updateData(childName, address, mLevel, mScope)
    }

    fun initLocation() {
        // 设置定位小蓝点
        val myLocationStyle = MyLocationStyle()
        // A transparent stroke and fill hide the accuracy circle around the location dot.
        val color = ContextCompat.getColor(this, R.color.transparent)
        myLocationStyle.strokeColor(color) //设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(color) //设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        getMap().myLocationStyle = myLocationStyle
        getMap().isMyLocationEnabled = true

        LocationUtil
            .with()
            .startLocation(this, object : LocationUtil.OnLocationListener {
                override fun onLocation(location: Location) {
                    mCityCode = location.getCityCode()
                    // The device fix is wrapped as a search item, with an empty fifth argument and
                    // the flag true, so the search helper can offer it like a result.
                    mLocation = PoiSearchItem(
                        location.getAddress(),
                        location.getProvince(),
                        location.getCity(),
                        location.getDistrict(),
                        "",
                        LatLonPoint(location.getLatitude(), location.getLongitude()),
                        location.getAddress(),
                        true
                    )
                    mSearchViewHelper.setLocationInfo(mLocation, mCityCode)
                }

                override fun onError(error: String) {
                    XLog.e("--->定位失败=$error")
                }
            })
    }

    val searchNextClick: View.OnClickListener = View.OnClickListener {
        // Only add mode needs a chosen point. In update mode the entry already supplies one.
        if (mIntentData.isAdd()) {
            if (mShowPoiSearchItem == null) {
                ToastUtil.showShort("请设置守护位置")
                return@OnClickListener
            }
            showSetScopeView()
        } else {
            showSetScopeView()
        }
    }

    val scopeNextClick: View.OnClickListener = View.OnClickListener {
        if (mIntentData.isAdd()) {
            if (mShowPoiSearchItem == null) {
                ErrorTipDialog(this).setContent("请选择守护位置") {}.show()
                return@OnClickListener
            }
            // Guards against no level being selected before the bean is built.
            if (mLevel < 0) {
                ErrorTipDialog(this).setContent("请选择守护范围") {}.show()
                return@OnClickListener
            }
            // The scope is read fresh from the helper because the stored value may lag behind the
            // input.
            mScope = mSetScopeViewHelper.getScope()
            // Only custom level 0 enforces 500..200000. For example, 400 shows the tip, while
            // levels 1 and 2 pass whatever scope the helper returns.
            if (mLevel == 0 && (mScope < 500 || mScope > 200000)) {
                showScopeErrorTip()
                return@OnClickListener
            }
            // areaName joins city and district with "_", e.g. city "A" and district "B" give
            // "A_B".
            val outProBean = OutProBean(
                level = mLevel,
                parentUid = mIntentData.member!!.user.uid,
                latitude = mShowPoiSearchItem!!.latLonPoint.latitude,
                longitude = mShowPoiSearchItem!!.latLonPoint.longitude,
                address = mShowPoiSearchItem!!.title,
                scope = mScope,
                areaName = "${mShowPoiSearchItem!!.cityName}_${mShowPoiSearchItem!!.adName}"
            )
            AddOutProActivity.start(this, outProBean, mIntentData.member!!.name())
        } else { // 编辑
            confirmUpdate()
        }
    }

    private fun confirmUpdate() {
        // The entry is changed in place, so the edit screen receives the updated object.
        mScope = mSetScopeViewHelper.getScope()
        val entry: OutProEntry = mIntentData.outProEntry!!
        if (mLevel >= 0) entry.level = mLevel
        // An out-of-range scope keeps the old value. For example, 300 leaves the entry's scope
        // untouched, while 800 replaces it.
        if (mScope >= 500 && mScope <= 200000) entry.scope = mScope
        // Location fields are overwritten only when a point is present. A cleared selection keeps
        // the saved position.
        if (mShowPoiSearchItem != null) {
            entry.latitude = mShowPoiSearchItem!!.latLonPoint.latitude
            entry.longitude = mShowPoiSearchItem!!.latLonPoint.longitude
            entry.address = mShowPoiSearchItem!!.title
            entry.areaName = mShowPoiSearchItem!!.cityName + "_" + mShowPoiSearchItem!!.adName
        }
        EditOutProInfoActivity.startUpdate(this, mIntentData.outProEntry!!)
    }

    private fun initListener() {
        val listener = View.OnClickListener {
            onBackPressed()
        }
        binding.toolbarImgLeft.setOnClickListener(listener)
        binding.toolbarLeftTitle.setOnClickListener(listener)
    }

    override fun onBackPressed() {
        // In add and location-edit modes, back steps from the scope view to search. In scope-edit
        // mode, it steps from search back to the scope view. Otherwise the activity closes.
        if (mIntentData.isAdd()) {
            if (mSetScopeViewHelper.isVisiable()) {
                showLocationView()
                return
            }
        } else if (mIntentData.isEditLocation()) {
            if (mSetScopeViewHelper.isVisiable()) {
                showLocationView()
                return
            }
        } else {
            if (mSearchViewHelper.isVisible()) {
                showSetScopeView()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Holds the parsed extras. Exactly one of member or outProEntry is filled, depending on the
     * mode.
     */
    private class IntentData {
        var member: Member? = null
        var outProEntry: OutProEntry? = null
        private var code: String? = null
        fun init(intent: Intent): Boolean {
            code = intent.getStringExtra("code")
            // A missing or empty code is rejected. Any non-empty code other than "add" is treated
            // as update.
            if (TextUtils.isEmpty(code)) return false
            if (isAdd()) {
                member = intent.getParcelableExtra("member")
                if (member == null) return false
            } else {
                outProEntry = intent.getParcelableExtra("outProEntry")
                // Defaults to 1 when absent, which isEditLocation reads as a location edit.
                editType = intent.getIntExtra("editType", 1)
                if (outProEntry == null) return false
            }
            return true
        }

        fun isAdd(): Boolean {
            return code == CODE_ADD
        }

        fun getPoiSearchItem(): PoiSearchItem {
            // Rebuilds a search item from the saved entry, with an empty province and fifth
            // argument, so showMap can draw the existing fence.
            return PoiSearchItem(
                outProEntry!!.address,
                "",
                outProEntry!!.cityName(),
                outProEntry!!.adName(),
                "",
                LatLonPoint(outProEntry!!.latitude, outProEntry!!.longitude)
            )
        }

        var editType = 0
        fun isEditLocation(): Boolean {
            return editType == EDIT_TYPE_LOCATION
        }
    }

    companion object {
        /**
         * These values match the editType read by IntentData, where 1 selects the location step.
         */
        const val EDIT_TYPE_LOCATION = 1
        const val EDIT_TYPE_SCAPE = 2

        // 添加
        const val CODE_ADD = "add"

        // 修改
        const val CODE_UPDATE = "update"

        /**
         * 去添加界面
         *
         * @param member Member
         */
        @JvmStatic
        fun startAdd(activity: Activity, member: Member) {
            // The extra keys must match those read in IntentData.init.
            val intent = Intent(activity, SetLocationActivity::class.java).apply {
                putExtra("member", member)
                putExtra("code", CODE_ADD)
            }
            activity.startActivity(intent)
        }

        /**
         * @param activity Activity
         * @param outProEntry OutProEntry
         * @param editType 1-修改地址位置 2-修改范围
         */
        @JvmStatic
        fun startUpdate(
            activity: Activity,
            outProEntry: OutProEntry,
            editType: Int
        ) {
            // Passes the code and editType that IntentData.init uses to pick the update flow and
            // its first step.
            val intent = Intent(activity, SetLocationActivity::class.java).apply {
                putExtra("outProEntry", outProEntry)
                putExtra("code", CODE_UPDATE)
                putExtra("editType", editType)
            }
            activity.startActivity(intent)
        }
    }

}
