/*
 * Builds the fixed set of eight built-in reminder choices, ids 101 to 108, each with an icon and a
 * label, in two shapes. getReminderBuiltInHDate splits them into two ReminderBuiltInEntry rows of
 * five and three. getReminderBuiltInVDate returns them as one flat list in the same order. The
 * JvmName annotation fixes the class name Java callers use.
 */
@file:JvmName("ReminderBuiltInEntryKt")

package com.mellalia.family.ui.remind

import com.mellalia.family.R

/**
 * Each call creates new lists, so a caller may change the result without affecting later calls.
 */
fun getReminderBuiltInHDate() = mutableListOf<ReminderBuiltInEntry>().apply {
    add(ReminderBuiltInEntry(mutableListOf<ReminderBuiltInItemEntry>().apply {
        add(ReminderBuiltInItemEntry(101, R.mipmap.ic_remind_drinking, "喝水"))
        add(ReminderBuiltInItemEntry(102, R.mipmap.ic_remind_take_pills, "吃药"))
        add(ReminderBuiltInItemEntry(103, R.mipmap.ic_remind_pick_up_the_kids, "接孩子"))
        add(ReminderBuiltInItemEntry(104, R.mipmap.ic_remind_take_bs, "测血糖"))
        // Festival and birthday both set state to 1 but differ in colorState, 1 versus 0.
        add(ReminderBuiltInItemEntry(105, R.mipmap.ic_remind_festival, "节日", state = 1, colorState = 1))
    }))
    add(ReminderBuiltInEntry(mutableListOf<ReminderBuiltInItemEntry>().apply {
        add(ReminderBuiltInItemEntry(106, R.mipmap.ic_remind_birthday, "生日", state = 1, colorState = 0))
        add(ReminderBuiltInItemEntry(107, R.mipmap.ic_remind_take_bp, "体检"))
        // 108 matches RemindTypeIdUtil.TYPE_ID_OTHER and passes 1 as its fourth positional
        // argument rather than by name.
        add(ReminderBuiltInItemEntry(108, R.mipmap.ic_remind_add, "添加", 1))
    }))
}

fun getReminderBuiltInVDate() = mutableListOf<ReminderBuiltInItemEntry>().apply {
    add(ReminderBuiltInItemEntry(101, R.mipmap.ic_remind_drinking, "喝水"))
    add(ReminderBuiltInItemEntry(102, R.mipmap.ic_remind_take_pills, "吃药"))
    add(ReminderBuiltInItemEntry(103, R.mipmap.ic_remind_pick_up_the_kids, "接孩子"))
    add(ReminderBuiltInItemEntry(104, R.mipmap.ic_remind_take_bs, "测血糖"))
    add(ReminderBuiltInItemEntry(105, R.mipmap.ic_remind_festival, "节日", state = 1, colorState = 1))
    add(ReminderBuiltInItemEntry(106, R.mipmap.ic_remind_birthday, "生日", state = 1, colorState = 0))
    add(ReminderBuiltInItemEntry(107, R.mipmap.ic_remind_take_bp, "体检"))
    add(ReminderBuiltInItemEntry(108, R.mipmap.ic_remind_add, "添加", 1))
}
