/*
 * Holds one nullable flag, where null is distinct from false and callers must decide how to treat
 * it.
 */
package com.mellalia.basiclibrary.api.bean

data class HasLoginParentRep(val hasLogin: Boolean?)
