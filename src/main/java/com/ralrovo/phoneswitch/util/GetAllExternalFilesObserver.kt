/*
 * Receives the external-file list from an RxJava stream and passes it, together with
 * DataHelper.finalSendExternalDataMap, to the DataShare instance. On either terminal event it
 * dismisses the progress dialog and tells the listener whether that map holds any entries.
 * GetAllExternalFilesStartConsumer shows the dialog and empties the same map on subscription, so
 * when both are used the result reflects only the current fetch.
 */
package com.ralrovo.phoneswitch.util

import android.app.ProgressDialog
import android.content.Context

import com.ralrovo.phoneswitch.ui.interfaces.OnFetchAllFilesListener
import com.evdadex.share.Helper.DataShare
import com.example.transferdatamodel.models.CategoryData
import com.evdadex.share.models.FileData

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetAllExternalFilesObserver(
    private val progressDialog: ProgressDialog,
    private val onFetchAllFilesListener: OnFetchAllFilesListener,
    private val isSingleFileSharing: Boolean,
    private val context: Context
) : Observer<ArrayList<FileData>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ArrayList<FileData>) {
        // Only the first item carries the sharing flag, and the size check keeps an empty list
        // from throwing an index error.
        if (t.size > 0) t[0].sharingType = isSingleFileSharing
        DataShare.getInstance(context).fileDataList = t
        DataShare.getInstance(context)
            .setTransferDataMap(DataHelper.finalSendExternalDataMap as HashMap<String, CategoryData>)
    }

    override fun onError(e: Throwable) {
        if (DataHelper.finalSendExternalDataMap.isNullOrEmpty()) {
            onFetchAllFilesListener.onFetchCompleted(false)
        } else {
            onFetchAllFilesListener.onFetchCompleted(true)
        }
        progressDialog.dismiss()
    }

    override fun onComplete() {
        if (progressDialog?.isShowing == true) progressDialog.dismiss()
        if (DataHelper.finalSendExternalDataMap.isNullOrEmpty()) {
            onFetchAllFilesListener.onFetchCompleted(false)
        } else {
            onFetchAllFilesListener.onFetchCompleted(true)
        }
    }

}
