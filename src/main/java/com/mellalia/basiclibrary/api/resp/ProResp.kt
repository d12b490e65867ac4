/*
 * Integer level codes 0, 1 and 2, kept as compile-time constants.
 */
package com.mellalia.basiclibrary.api.resp

//级别
const val LEVEL_ZDY = 0
const val LEVEL_QZ = 1
const val LEVEL_SN = 2
