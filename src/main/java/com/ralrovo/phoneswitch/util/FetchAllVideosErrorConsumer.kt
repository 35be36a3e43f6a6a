/*
 * Error handler for the video fetch stream that only logs the throwable's message under the
 * FetchData tag.
 */
package com.ralrovo.phoneswitch.util

import com.evdadex.share.util.DebugLogger
import io.reactivex.rxjava3.functions.Consumer

internal object FetchAllVideosErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // A null message is printed as the text null by the string template.
        DebugLogger.d("FetchData", "Video error ${it.message}")
    }
}
