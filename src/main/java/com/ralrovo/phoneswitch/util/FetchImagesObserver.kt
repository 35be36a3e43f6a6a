/*
 * Observer for an image fetch that acts only on error, where it logs the message and clears the
 * image start flag. Items, completion and subscription are ignored, and no finish flag is set
 * here.
 */
package com.ralrovo.phoneswitch.util

import com.example.transferdatamodel.models.CategoryData
import com.evdadex.share.util.DebugLogger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class FetchImagesObserver() :
    Observer<CategoryData> {
    override fun onError(e: Throwable) {
        e.message?.let {
            DebugLogger.d("FetchData",
                it
            )
        }
        // Only the start flag changes.
        FetchData.isLoadingImageStart = false
    }

    override fun onComplete() {

    }

    override fun onNext(t: CategoryData) {

    }

    override fun onSubscribe(d: Disposable) {

    }
}
