/*
 * Accepts errors from the total file item stream and ignores them.
 */
package com.ralrovo.phoneswitch.util

import io.reactivex.rxjava3.functions.Consumer

internal object GetTotalFileItemsErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
