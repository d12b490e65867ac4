/*
 * Maps built-in reminder ids to reminder categories and pulls a typeId value out of an
 * ampersand-joined remark string.
 */
package com.mellalia.family.ui.remind

import com.mellalia.basiclibrary._loge

object RemindTypeIdUtil {

    /** 普通 */
    const val TYPE_NORMAL = 1

    /** 生日 */
    const val TYPE_BIRTHDAY = 2

    /** 节日 */
    const val TYPE_FESTIVAL = 3

    /** 其他 */
    const val TYPE_OTHER = 4

    const val TYPEID = "typeId="

    const val TYPE_ID_OTHER = 108

    // 101: 喝水, 102: 吃药, 103: 接孩子, 104: 测血糖, 105: 节日, 106: 生日, 107: 体检
    fun getType(id: Int): Int {
        // For example 103 and 107 give TYPE_NORMAL, 105 gives TYPE_FESTIVAL, 106 gives
        // TYPE_BIRTHDAY, and 108 or any unknown id gives TYPE_OTHER.
        return when (id) {
            in 101..104, 107 -> TYPE_NORMAL
            105 -> TYPE_FESTIVAL
            106 -> TYPE_BIRTHDAY
            else -> TYPE_OTHER
        }
    }

    /**
     * 从以 & 分隔的 contentRemark 中解析 typeId，解析不到返回 -1
     */
    @JvmStatic
    fun getContentRemarkTypeId(contentRemark: String?): Int {
        // For "a=1&typeId=105" the second part matches and 105 is returned. Only the first
        // matching part is used, and a null remark gives -1. A non-numeric value throws, is logged
        // and leaves -1.
        var catId = -1
        try {
            val split = contentRemark?.split("&")
            if (!split.isNullOrEmpty()) {
                for (s in split) {
                    if (s.startsWith(TYPEID)) {
                        val id = s.replace(TYPEID, "")
                        catId = id.toInt()
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _loge("错误：", "aaa", e)
            return catId
        }
        return catId
    }
}
