/*
 * Serializable error value that pairs a BleExceptionCode with a description. It is not a
 * Throwable, so it is handed to callbacks rather than thrown. Both fields may be null at
 * construction, while the setters take non-null values and return the same instance for chaining.
 */
package com.mellalia.ble.exception

import com.mellalia.ble.common.BleExceptionCode
import java.io.Serializable

open class BleException(private var code: BleExceptionCode?, private var description: String?) :
    Serializable {
    fun getCode(): BleExceptionCode? {
        return code
    }

    fun setCode(code: BleExceptionCode): BleException {
        this.code = code
        return this
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String): BleException {
        this.description = description
        return this
    }

    override fun toString(): String {
        return "BleException{code=" + code + ", description='" + description + '\'' + '}'
    }
}
