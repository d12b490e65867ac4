/*
 * Holds a single nullable phone string in a data class.
 */
package com.mellalia.basiclibrary.api.bean

data class NoticeParentUploadLocationRep(val phone: String?)
