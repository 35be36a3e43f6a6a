/*
 * Mirrors the shared selected-size LiveData in SingleFileDataHelper into a LiveData owned by this
 * ViewModel, and hands the helper's view-all and clear-selection LiveData straight to callers.
 */
package com.ralrovo.phoneswitch.singlesharing.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.ralrovo.phoneswitch.util.SingleFileDataHelper

class MainViewModel : ViewModel() {
    private var totalSingleFileSelectedSize : MutableLiveData<String> = MutableLiveData()
    private lateinit var owner: LifecycleOwner

    /**
     * Must run before the mirrored size updates, because owner is lateinit and is read by the
     * observer; each call registers one more observer on the helper's LiveData.
     */
    fun attach(lifecycleOwner: LifecycleOwner){
         owner = lifecycleOwner
        observeSingleFileSelectedSize()
    }

    private fun observeSingleFileSelectedSize(){
        var singleSelectedFileSizeSelectedSizeData =   SingleFileDataHelper.totalSelectedSizeLiveData
         singleSelectedFileSizeSelectedSizeData?.observe(owner, Observer {
            totalSingleFileSelectedSize.value = it
        })
    }

    fun getSingleFileSelectedSize(): MutableLiveData<String> {
        return totalSingleFileSelectedSize
    }

    fun getViewAllSelection():MutableLiveData<Boolean>{
        return  SingleFileDataHelper.viewAllSelectionChanges
    }

    fun getClearSelection():MutableLiveData<Boolean>{
        return  SingleFileDataHelper.clearAllSingleSelection
    }

}
