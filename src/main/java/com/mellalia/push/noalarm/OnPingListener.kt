/*
 * Callbacks a ping scheduler implements: schedule a ping, start, close, and reconnect check.
 */
package com.mellalia.push.noalarm

interface OnPingListener {

  fun addPing(delayTime: Long)

  fun close()

  /**
   * 开启该监听类
   */
  fun start()

  /**
   *是否需要重连服务器
   */
  fun canReconnect(): Boolean

}
