package com.mellalia.family.widget.indicatorview

/**
 * Sentinel for no index; it lies below any zero-based position.
 */
const val NO_INDEX = -1
