/*
 * Contract for push-message interceptors: each returns STATE_NEXT to continue or STATE_FINISH to
 * stop further handling.
 */
package com.mellalia.push.intercepts

import com.mellalia.push.bean.PushMessage

interface IMessageIntercept {

    fun handler(msg: PushMessage): Int

    companion object {
        const val STATE_NEXT: Int = 0
        const val STATE_FINISH: Int =
            1 //拦截后续处理，调用方可根据这个标记消息是否处理完成，然后决定通知栏是否显示
    }
}
