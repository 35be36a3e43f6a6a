/*
 * Runs when the external-file fetch is subscribed to. It shows the progress dialog and creates
 * DataHelper.finalSendExternalDataMap if it is null. It then empties that map and
 * fileListExternal, so earlier results do not carry into the new fetch.
 */
package com.ralrovo.phoneswitch.util

import android.app.ProgressDialog

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class GetAllExternalFilesStartConsumer(
    private val progressDialog: ProgressDialog
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        progressDialog.show()
        if (DataHelper.finalSendExternalDataMap == null) DataHelper.finalSendExternalDataMap =
            mutableMapOf()
        DataHelper.finalSendExternalDataMap?.clear()
        DataHelper.fileListExternal.clear()
    }
}
