/*
 * Callback that A2aRecordCache calls after its stored records change.
 */
package com.mellalia.a2a;

public interface OnA2aRecordChangeListener {
    void onRecordChanged();
}
