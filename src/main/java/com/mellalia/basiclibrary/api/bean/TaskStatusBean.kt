/*
 * Holds a task's id, success flag and error code together.
 */
package com.mellalia.basiclibrary.api.bean

class TaskStatusBean(val taskId: Long, val success: Boolean, val errorCode: Int)
