package com.mellalia.basiclibrary.api.bean

data class UpdateRemind(
    val id: String,
    val remindUid: String,
    val remindTime: String,
    val content: String
)
