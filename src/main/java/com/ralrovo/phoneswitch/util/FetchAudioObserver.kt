/*
 * Receives the audio category from a fetch stream and feeds it into FetchData. Each onNext item is
 * stored through setSendDataMap. Completion clears the start flag, sets the finish flag and then
 * recomputes the toolbar data. An error sets the same flags but skips the recompute. onSubscribe
 * keeps no Disposable, so this observer cannot cancel its source.
 */
package com.ralrovo.phoneswitch.util

import com.example.transferdatamodel.models.CategoryData
import com.evdadex.share.util.DebugLogger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class FetchAudioObserver() :
    Observer<CategoryData> {
    override fun onError(e: Throwable) {
        DebugLogger.d("FetchData", "FetchAudio onError " + System.currentTimeMillis())
        e.message?.let {
            DebugLogger.d("FetchData",
                it
            )
        }
        FetchData.isLoadingAudioStart = false
        FetchData.isLoadingAudioFinish = true
    }

    override fun onComplete() {
        FetchData.isLoadingAudioStart = false
        FetchData.isLoadingAudioFinish = true
        // Called only after both audio flags are updated.
        FetchData.calculateSendToolBarData()
    }

    override fun onNext(t: CategoryData) {
        DebugLogger.d("FetchData", "FetchAudio onNext " +( System.currentTimeMillis()))
        FetchData.setSendDataMap(t)
    }

    override fun onSubscribe(d: Disposable) {

    }
}
