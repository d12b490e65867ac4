/*
 * Holds one row of built-in reminder items as a mutable list.
 */
package com.mellalia.family.ui.remind

data class ReminderBuiltInEntry(val list: MutableList<ReminderBuiltInItemEntry> = mutableListOf())
