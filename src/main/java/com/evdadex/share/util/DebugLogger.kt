/*
 * Wraps android.util.Log so every level, with or without a Throwable, writes only while the global
 * LOGGING flag is true. Since LOGGING starts false, nothing is logged until some code sets it.
 */
package com.evdadex.share.util

import android.util.Log

/**
 * LOGGING is read on each call, so changing it takes effect on the next log call with no setup.
 */
object DebugLogger {
    fun d(tag: String, logMsg: String) {
        if (LOGGING) {
            Log.d(tag, logMsg)
        }
    }

    fun v(tag: String, logMsg: String) {
        if (LOGGING) {
            Log.v(tag, logMsg)
        }
    }

    fun i(tag: String, logMsg: String) {
        if (LOGGING) {
            Log.i(tag, logMsg)
        }
    }

    fun e(tag: String, logMsg: String) {
        if (LOGGING) {
            Log.e(tag, logMsg)
        }
    }

    fun w(tag: String, logMsg: String) {
        if (LOGGING) {
            Log.w(tag, logMsg)
        }
    }

    /**
     * These overloads pass the Throwable on to Log, so its stack trace is printed with the
     * message.
     */
    fun d(tag: String, logMsg: String, t: Throwable) {
        if (LOGGING) {
            Log.d(tag, logMsg, t)
        }
    }

    fun v(tag: String, logMsg: String, t: Throwable) {
        if (LOGGING) {
            Log.v(tag, logMsg, t)
        }
    }

    fun i(tag: String, logMsg: String, t: Throwable) {
        if (LOGGING) {
            Log.i(tag, logMsg, t)
        }
    }

    fun e(tag: String, logMsg: String, t: Throwable) {
        if (LOGGING) {
            Log.e(tag, logMsg, t)
        }
    }

    fun w(tag: String, logMsg: String, t: Throwable) {
        if (LOGGING) {
            Log.w(tag, logMsg, t)
        }
    }
}
