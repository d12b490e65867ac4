/*
 * A service that cannot be bound, because onBind returns null.
 */
package com.mellalia.family.guard

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DaemonService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
