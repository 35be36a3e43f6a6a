/*
 * Error handler for the app fetch stream: it logs any message, then marks app loading as no longer
 * started and finished.
 */
package com.ralrovo.phoneswitch.util

import com.evdadex.share.util.DebugLogger
import io.reactivex.rxjava3.functions.Consumer

internal object FetchAppsErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.message?.let {
            DebugLogger.d("FetchData",
                it
            )
        }
        // The app category is marked finished even on failure.
        FetchData.isLoadingAppsStart = false
        FetchData.isLoadingAppsFinish = true
    }
}
