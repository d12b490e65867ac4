/*
 * Mutable in-memory model of one contact for backup. It holds a list of typed detail items, a
 * structured name and free-text company, job, remark and nickname fields. Both nested classes hold
 * only data, and every string field starts empty or null.
 */
package com.mellalia.synccontacts.bean

/**
 * 电话簿备份联系人信息
 *
 */
class ContactBackupData {
    /**
     * The list and the name object are vals created once per instance, so callers fill them in
     * place rather than replacing them.
     */
    val baseInfos: MutableList<ItemInfo> = mutableListOf()
    val nameInfo: NameInfo = NameInfo()
    var company: String = ""
    var job: String = ""
    var remark: String = ""
    var nickName: String = ""
    /**
     * Computed on each read from nameInfo, so it follows later changes to nameInfo.displayName and
     * stays null until that field is set.
     */
    val displayName: String?
        get() = nameInfo.displayName

    override fun toString(): String {
        return "ContactBackupData(baseInfos=$baseInfos, nameInfo=$nameInfo, company='$company', job='$job', remark='$remark', nickName='$nickName')"
    }


    /**
     * Every part of the name may be null on its own; nothing here derives displayName from the
     * other parts.
     */
    class NameInfo {
        //全名
        var displayName: String? = null

        //前缀
        var prefixName: String? = null

        //名字
        var firstName: String? = null

        //中间名
        var centerName: String? = null

        //名字（未拼音化）
        var name: String? = null

        //姓氏
        var lastName: String? = null

        override fun toString(): String {
            return "NameInfo(displayName=$displayName, prefixName=$prefixName, firstName=$firstName, centerName=$centerName, name=$name, lastName=$lastName)"
        }
    }

    /**
     * 联系人的item数据
     */
    class ItemInfo {
        //联系人属性
        var mimeType = -1

        //类型
        var type = 0

        //值
        var value: String? = null

        override fun toString(): String {
            return "ItemInfo(mimeType=$mimeType, type=$type, value=$value)"
        }
    }
}
