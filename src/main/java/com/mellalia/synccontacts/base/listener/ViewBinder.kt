/*
 * Keeps only a weak reference to a bound view, so that results arriving later reach the view only
 * while it is still reachable; after unbind, getView returns null.
 */
package com.mellalia.synccontacts.base.listener

import java.lang.ref.WeakReference

open class ViewBinder<T> {
    var mViewRef: WeakReference<T>? = null

    open fun bind(view: T) {
        mViewRef = WeakReference(view)
    }

    open fun unbind() {
        mViewRef?.clear()
    }

    open fun getView(): T? {
        return mViewRef?.get()
    }
}
