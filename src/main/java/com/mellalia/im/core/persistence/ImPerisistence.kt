package com.mellalia.im.core.persistence

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * Keeps a client's in-flight messages and its disconnected buffer in memory, for the life of the
 * process; what the broker queues for the session (cleanSession false) is kept by the broker.
 */
class ImPerisistence : MemoryPersistence()
