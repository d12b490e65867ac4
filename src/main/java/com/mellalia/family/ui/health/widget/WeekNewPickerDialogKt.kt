/*
 * Sets how many past years the year wheel lists.
 */
@file:JvmName("WeekNewPickerDialogKt")

package com.mellalia.family.ui.health.widget

const val range = 10
