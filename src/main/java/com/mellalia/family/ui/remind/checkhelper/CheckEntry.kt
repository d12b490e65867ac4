/*
 * Pairs a nullable entry with a mutable checked flag for selection lists.
 */
package com.mellalia.family.ui.remind.checkhelper

class CheckEntry<T> {
    var entry :T?= null
    var isChecked:Boolean = false
}
