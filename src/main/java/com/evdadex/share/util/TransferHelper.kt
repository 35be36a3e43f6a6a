/*
 * Holds transfer state shared across threads; isResumed is volatile.
 */
package com.evdadex.share.util

object TransferHelper {
    @Volatile
    var isResumed = true
    var estimateTime: String? = null
}
