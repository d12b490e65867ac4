/*
 * Holds a reminder's content text and its datetime string, either possibly null.
 */
package com.mellalia.basiclibrary.api.bean

data class RemindNULResult(val content: String?, val datetime: String?)
