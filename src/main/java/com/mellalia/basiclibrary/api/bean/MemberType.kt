package com.mellalia.basiclibrary.api.bean

/**
 * 家人关系状态
 */
enum class MemberType(val value: Int) {
    NORMAL(0),
    WAIT_AFFIRM(1),
    WAIT_ACCEPT(2),
    REFUSED(3),
    SELF_REFUSED(4),
    UNKNOWN(-1);
}
