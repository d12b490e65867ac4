/*
 * Shows a fixed list of sensitive permissions, each with an icon, a title and the reason it is
 * needed. basicInit inflates one row per Item from item_per_instru and appends the rows to
 * layoutContent in list order. It then calls setText to build a line whose trailing "系统设置" part is
 * a link. Tapping the link opens this app's system details page, and a toast appears if that page
 * cannot be opened.
 */
package com.mellalia.family.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityPermissionInstructionBinding

/**
 * 权限说明
 */
class PermissionInstructionActivity : BasicActivity<ActivityPermissionInstructionBinding>() {
    override fun bindingView() = ActivityPermissionInstructionBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("敏感权限列表说明")
        // Rows appear in exactly this order; adding a permission only needs another Item here.
        listOf(
            Item(R.mipmap.ic_permission_xiangji, "拍摄照片或视频", "为了更换头像及使用远程协助功能"),
            Item(R.mipmap.ic_permission_call, "拨出电话", "为了使用远程协助功能"),
            Item(R.mipmap.ic_permission_luyin, "录音", "为了使用远程协助功能时进行通话"),
            Item(R.mipmap.ic_dingwei, "获取定位", "为了使用守护功能"),
            Item(R.mipmap.ic_ziyuan, "获取和修改联系人", "为了添加家人和修改联系人信息"),
            Item(R.mipmap.ic_phone, "获取手机信息", "为了快捷一键登录"),
            Item(R.mipmap.ic_rili, "日历", "为了使用提醒功能时进行提醒设置与通知"),
            Item(R.mipmap.ic_chucunshezhi, "读取和写入存储", "为了修改头像和储存用户数据"),
        ).forEach {
            // With a null parent, the inflater does not apply the layout_ attributes on the row's
            // root view; addView then gives the row default layout params.
            val contentView = LayoutInflater.from(this).inflate(R.layout.item_per_instru, null, false)
            contentView.findViewById<ImageView>(R.id.iv_img).setImageResource(it.img)
            contentView.findViewById<TextView>(R.id.tv_title).text=it.title
            contentView.findViewById<TextView>(R.id.tv_sub_title).text=it.subTitle
            binding.layoutContent.addView(contentView)
        }

        setText(this, binding.tvEditPermission)
    }

    /**
     * Receives the activity and the view as parameters rather than using this; it is called once,
     * from basicInit.
     */
    fun setText(activity: Activity, textView: TextView) {
        val bClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent()
                    // This string matches Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the
                    // "package:<name>" URI selects this app's page.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    // The task flag lets the intent start from the passed-in activity without
                    // relying on its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showShort("打开失败，请前往设置APP查看")
                }
            }

            // Overrides the default link styling, removing the underline and setting the paint
            // colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#333333")
                ds.isUnderlineText = false
            }
        }
        val txt = "修改前往："
        val txtApp = "系统设置"
        val spanText = SpannableString("$txt$txtApp")
        // 仅“系统设置”部分可点击并着色
        spanText.setSpan(bClick, txt.length, txt.length + txtApp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The range is 5 to 9: "修改前往：" has 5 characters and "系统设置" has 4, so this blue colour
        // covers the same four characters as the click span.
        spanText.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF007AFF")),
            txt.length,
            txt.length + txtApp.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.setText(spanText)
        // Without LinkMovementMethod, the ClickableSpan never receives taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun openToolBarTitleView(): Boolean = true

    /**
     * img is a drawable resource id used for the row icon; title and subTitle fill the two text
     * views.
     */
    data class Item(val img: Int, val title: String, val subTitle: String)
}
