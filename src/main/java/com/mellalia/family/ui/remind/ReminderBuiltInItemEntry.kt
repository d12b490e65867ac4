/*
 * Describes one built-in reminder choice: its icon, tip text, kind and display state.
 */
package com.mellalia.family.ui.remind

import androidx.annotation.DrawableRes

data class ReminderBuiltInItemEntry(
    val id: Int,
    @DrawableRes val icon: Int,
    val tip: String,
    val type: Int? = 0,           // 0：具体机制；1：自定义输入；
    val tipType: Int? = null,                // 0: 今天；1：自定义日期
    val state: Int = 0,
    val colorState: Int = 0
)
