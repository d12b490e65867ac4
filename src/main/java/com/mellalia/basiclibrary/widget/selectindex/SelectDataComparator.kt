package com.mellalia.basiclibrary.widget.selectindex

import com.mellalia.basiclibrary.widget.selectindex.decoration.SelectData
import java.util.Comparator
import java.util.Locale

class SelectDataComparator : Comparator<SelectData> {
    override fun compare(lhs: SelectData, rhs: SelectData): Int {
        // Orders by the first letter of pingyin, ignoring case. An empty pingyin
        // becomes "" and sorts first.
        val str1 = if (lhs.pingyin.length >= 1) lhs.pingyin.substring(0, 1) else ""
        val str2 = if (rhs.pingyin.length >= 1) rhs.pingyin.substring(0, 1) else ""
        return str1.lowercase(Locale.getDefault()).compareTo(str2.lowercase(Locale.getDefault()))
    }
}
