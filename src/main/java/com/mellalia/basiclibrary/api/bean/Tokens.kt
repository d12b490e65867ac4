/*
 * Groups three read-only strings with one mutable Int named first.
 */
package com.mellalia.basiclibrary.api.bean

data class Tokens(val zalnolioId: String, val login: String, val uid: String, var first: Int)
