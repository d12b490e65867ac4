/*
 * Declares a singleton object that has no members.
 */
package com.mellalia.basiclibrary.util

object NotificationUtil {

}
