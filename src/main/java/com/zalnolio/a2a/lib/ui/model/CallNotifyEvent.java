/*
 * An event holding one isTop flag, fixed when the object is built.
 */
package com.zalnolio.a2a.lib.ui.model;

public class CallNotifyEvent {
    boolean isTop = false;

    public CallNotifyEvent(boolean isTop) {
        this.isTop = isTop;
    }
}
