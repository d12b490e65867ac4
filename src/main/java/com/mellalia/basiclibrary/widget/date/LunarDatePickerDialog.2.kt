package com.mellalia.basiclibrary.widget.date

/**
 * Package-level constant, visible to every file in this package.
 */
const val range = 1
