package com.mellalia.basiclibrary.api.bean

data class ConfirmRemind(
    val id: String
)
