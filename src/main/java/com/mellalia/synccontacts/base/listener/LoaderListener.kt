/*
 * Callback contract through which a loader hands its finished result to one listener.
 */
package com.mellalia.synccontacts.base.listener

interface LoaderListener<T> {
    fun onLoadFinished(data: T)
}
