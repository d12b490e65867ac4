package com.mellalia.push

import android.content.Intent
import com.mellalia.im.core.client.listener.OnKeepEventListener

/**
 * Set through PushManager.setOnKeepEventListener: besides the network and screen events of
 * OnKeepEventListener it hears PushService being created (true) or destroyed (false) and every
 * intent the service is started with.
 */
interface OnPushEventListener : OnKeepEventListener {
    fun onPushServiceLifeEvent(create: Boolean)

    fun onPushServiceIntentActionEvent(intent: Intent?)
}
