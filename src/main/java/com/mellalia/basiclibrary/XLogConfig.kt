/*
 * Sets up XLog and forwards messages to it. init installs one global configuration with a fixed
 * tag, thread info, a single stack frame and borders, printed through android.util.Log. The i, d,
 * w and e helpers only pass messages on, so what they print depends on the configuration init
 * installed.
 */
package com.mellalia.basiclibrary

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.mellalia.basiclibrary.constant.AppConst

/**
 * 日志
 */
object XLogConfig {
    /**
     * When AppConst.isLogOn() is false the level is NONE, so every helper in this object prints
     * nothing.
     */
    fun init() {
        //日志配置
        val config = LogConfiguration.Builder()
            .logLevel(if (AppConst.isLogOn()) LogLevel.ALL else LogLevel.NONE)
            .tag("陪伴助手")                                         // 指定 TAG
            .enableThreadInfo()                                 // 允许打印线程信息
            .enableStackTrace(1)                                // 允许打印深度为1的调用栈信息
            .enableBorder()                                     // 允许打印日志边框
            .build();

        val androidPrinter = AndroidPrinter(true)    // 通过 android.util.Log 打印日志的打印器
        XLog.init(                                                 // 初始化 XLog
            config,                                                 // 指定日志配置
            androidPrinter                                          // 添加打印器
        );
    }

    fun i(msg: String) {
        XLog.i(msg);
    }

    fun e(msg: String) {
        XLog.e(msg);
    }

    fun d(msg: String) {
        XLog.d(msg)
    }

    fun w(msg: String) {
        XLog.w(msg)
    }

    /**
     * Passes the throwable along so its stack trace is logged with the message.
     */
    fun e(msg: String, error: Throwable) {
        XLog.e(msg, error);
    }
}
