@file:JvmName("DebugLoggerKt")

package com.evdadex.share.util

/**
 * Global control
 */
var LOGGING = false
