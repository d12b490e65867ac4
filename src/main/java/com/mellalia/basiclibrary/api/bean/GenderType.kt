/*
 * Maps each gender to an Int code v: WOMAN is 0, MEN is 1 and OTHER is 2.
 */
package com.mellalia.basiclibrary.api.bean

/**
 * 性别枚举
 */
enum class GenderType(val v: Int) {
    MEN(1),
    WOMAN(0),
    OTHER(2);
}
