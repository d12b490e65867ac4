/*
 * Supplies the custom info window for AMap markers. One inflated view is kept and refilled on each
 * getInfoWindow call, using the member last given through setMember, or the user passed at
 * construction when no member is set. Because the content comes only from these adapter fields,
 * every marker shows the same content until setMember is called again.
 */
package com.mellalia.family.ui.protection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.family.R
import com.mellalia.family.ext.loadImageByUrl
import de.hdodenhof.circleimageview.CircleImageView

class MapInfoWindowAdapter(val context: Context, private var user: UserInfo? = null) : AMap.InfoWindowAdapter {
    private var infoWindow: View? = null
    private var avatar: CircleImageView? = null
    private var member: Member? = null
    private var nameTv: TextView? = null
    // 设置成员信息的方法
    fun setMember(member: Member?) : MapInfoWindowAdapter{
        this.member = member
        return this
    }

    override fun getInfoWindow(marker: Marker?): View {
        // The view is inflated only on the first call. Every call fills it with the current
        // member.
        if (infoWindow == null) {
            // 加载自定义布局
            infoWindow = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null)
            avatar = infoWindow?.findViewById<CircleImageView>(R.id.iv_avatar)
            nameTv = infoWindow?.findViewById<TextView>(R.id.tv_name)
        }

        // 如果member为null，使用默认用户信息
        if (member != null) {
            avatar?.let { 
                it.loadImageByUrl(member?.user)
            }
            nameTv?.text = member?.name()
            nameTv?.visibility = View.VISIBLE
        } else {
            // 设置默认用户信息
            avatar?.let {
                it.loadImageByUrl(user)
            }
            // In the fallback case the name row is hidden, so only the avatar shows.
            nameTv?.visibility = View.GONE
        }
        // Not null here, because the block above assigns it on first use and it is never cleared.
        return infoWindow!!
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null // 使用getInfoWindow方法返回InfoWindow的内容
    }
}
