/*
 * Runs when the file fetch is subscribed to. It shows the progress dialog and creates
 * DataHelper.finalSendDataMap if it is null. It then empties that map and DataHelper.fileList, so
 * each fetch starts from nothing.
 */
package com.ralrovo.phoneswitch.util

import android.app.ProgressDialog

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class GetAllFilesStartConsumer(
    private val progressDialog: ProgressDialog
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        progressDialog.show()
        if (DataHelper.finalSendDataMap == null) DataHelper.finalSendDataMap = mutableMapOf()
        DataHelper.finalSendDataMap?.clear()
        DataHelper.fileList.clear()

    }
}
