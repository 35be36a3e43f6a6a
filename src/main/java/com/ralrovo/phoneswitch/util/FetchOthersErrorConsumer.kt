/*
 * Error handler for the others fetch stream: it logs any message, then marks others loading as no
 * longer started and finished.
 */
package com.ralrovo.phoneswitch.util

import com.evdadex.share.util.DebugLogger
import io.reactivex.rxjava3.functions.Consumer

internal object FetchOthersErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.message?.let {
            DebugLogger.d("FetchData",
                it
            )
        }
        FetchData.isLoadingOthersStart = false
        // Others count as finished even on failure.
        FetchData.isLoadingOthersFinish = true
    }
}
