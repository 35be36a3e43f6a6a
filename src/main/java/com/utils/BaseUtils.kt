/*
 * Holds app-wide constants: string keys for chat-board sharing modes and platforms, the engine
 * base URL, negative error codes for failed requests, and timeouts in milliseconds. It also holds
 * one screen-size helper.
 */
package com.utils

import java.util.concurrent.TimeUnit

const val CHATBORADSHARINGTYPE : String  = "ChatBoardSharingType"
const val SHARINGTYPESINGLEFILE : String = "ChatBoardSharingType_silgle_file_sharing"
const val SHARINGTYPEPS: String = "ChatBoardSharingType_ps"
const val SHARINGTYPERECEIVER: String = "ChatBoardSharingType_receiving"
const val SHARINGTYPEPSHISTORY: String = "ChatBoardSharingType_history"
const val SHARINGTYPECHATBOARDINIT: String = "ChatBoard-Sharing-initialized"
const val SHARINGTYPECHATBOARD_PLATEFORMTYPE: String = "ChatBoard-staringtype-plateform"
const val SHARINGTYPECHATBOARD_ANDROID: String = "ChatBoard-staringtype-plateform_android"
const val SHARINGTYPECHATBOARD_IOS: String = "ChatBoard-staringtype-plateform_ios"

private const val DOMAIN_NAME = "https://engine-host.example/"
const val BASE_URL = DOMAIN_NAME + "engine/"

// global
const val RETROFIT_FAILURE = -1
const val BAD_REQUEST_FIELD = -2
const val NETWORK_NOT_FOUND = -3

/**
 * TimeUnit converts seconds to milliseconds, so 1500 seconds becomes 1,500,000 ms, and the read
 * and write timeouts become 1,000,000 ms each.
 */
val CONNECTION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1500)
val READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1000)
val WRITE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1000)

object BaseUtils {
    /** The collapsed height of a bottom sheet: two thirds of the screen. */
    fun getBottomSheetDialogDefaultHeight(context: android.content.Context): Int =
        context.resources.displayMetrics.heightPixels * 2 / 3
}
