/*
 * Error handler for the hidden files fetch stream: it logs any message, then marks hidden file
 * loading as no longer started and finished.
 */
package com.ralrovo.phoneswitch.util

import com.evdadex.share.util.DebugLogger
import io.reactivex.rxjava3.functions.Consumer

internal object FetchHiddenFilesErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.message?.let {
            DebugLogger.d("FetchData",
                it
            )
        }
        FetchData.isLoadingHiddenStart = false
        // Hidden files count as finished even on failure.
        FetchData.isLoadingHiddenFinish = true
    }
}
