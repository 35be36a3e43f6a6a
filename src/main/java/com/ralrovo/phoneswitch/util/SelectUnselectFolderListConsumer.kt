/*
 * Subscription callback for the select or unselect folder stream; it does nothing.
 */
package com.ralrovo.phoneswitch.util

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal object SelectUnselectFolderListConsumer : Consumer<Disposable> {
    override fun accept(it: Disposable) {
    }
}
