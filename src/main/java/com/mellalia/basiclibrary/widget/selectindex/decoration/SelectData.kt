package com.mellalia.basiclibrary.widget.selectindex.decoration

/**
 * 可按字母索引的数据: section 为索引字母，pingyin 为排序用的拼音。
 */
interface SelectData {
    val section: String
    val pingyin: String
}
