/*
 * Receives the SMS category from a fetch stream and stores each item through
 * FetchData.setSendDataMap. Completion and error both mark SMS loading as stopped and finished,
 * and only completion then recomputes the toolbar data.
 */
package com.ralrovo.phoneswitch.util

import com.example.transferdatamodel.models.CategoryData
import com.evdadex.share.util.DebugLogger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class FetchSmsObserver() :
    Observer<CategoryData> {
    override fun onError(e: Throwable) {
        e.message?.let {
            DebugLogger.d("FetchData",
                it
            )
        }
        FetchData.isLoadingSmsStart = false
        FetchData.isLoadingSmsFinish = true
    }

    override fun onComplete() {
        FetchData.isLoadingSmsStart = false
        FetchData.isLoadingSmsFinish = true
        // Runs after the flags are set.
        FetchData.calculateSendToolBarData()
    }

    override fun onNext(t: CategoryData) {
        FetchData.setSendDataMap(t)
    }

    override fun onSubscribe(d: Disposable) {

    }
}
