/*
 * Does for the "Documents" category what the audio model does for audio. attach has to come before
 * anything else, because the observer it registers is what fills docListLiveData and the count. A
 * check or uncheck moves the count up or down by one. Select-all sets the count from the list size
 * or clears it to 0.
 */
package com.ralrovo.phoneswitch.singlesharing.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.SingleFileDataHelper

import java.util.ArrayList
import java.util.HashMap

class DocModel : ViewModel() {
    /**
     * Set in attach and then used as the observer's lifecycle, so the observer is removed when
     * that owner is destroyed.
     */
    private lateinit var owner: LifecycleOwner
    var docListLiveData = MutableLiveData<ArrayList<FileData>>()
    private var sendDataMap = MutableLiveData<HashMap<String, CategoryData>>()
    var selectedItemLiveData = MutableLiveData<Long>()

    fun attach(lifecycleOwner: LifecycleOwner) {
        owner = lifecycleOwner
        setSendMap()
    }

    private fun setSendMap() {
        DataHelper.mutableSendDataMap.observe(owner, Observer {
            sendDataMap.value = it
            getDocFileList()
        })


    }

    fun getDocFileList() {
        // Files in every folder are flattened into one list in folder order, and a null folder or
        // file list is skipped.
        val sendMap = sendDataMap.value?.get("Documents")
        val list = ArrayList<FileData>()
        var selectedCount = 0L
        sendMap?.folderList?.forEach { folder ->
            folder.fileDataList?.forEach { file ->
                if (file.isSingleSelection) {
                    // The count starts from the isSingleSelection flags, so a rebuild replaces any
                    // count kept by selectSingleFile.
                    selectedCount++
                }
                list.add(file)
            }
        }

        docListLiveData.value = list
        selectedItemLiveData.value = selectedCount
    }


    fun selectSingleFile(isChecked: Boolean, categoryType: String, fileData: FileData) {
        SingleFileDataHelper.selectSingleFile(isChecked, categoryType, fileData)
        if (isChecked) {
            val selectedCount = (selectedItemLiveData.value ?: 0L) + 1
            selectedItemLiveData.value = selectedCount
        } else {
            // Unchecking takes one away from the current count, or from 0 if it is unset, which
            // makes -1.
            val selectedCount = (selectedItemLiveData.value ?: 0L) - 1
            selectedItemLiveData.value = selectedCount
        }
    }

    fun selectAllFileList(isChecked: Boolean) {
        // The helper is called before the count changes, whereas AudioModel calls it afterwards.
        SingleFileDataHelper.selectAllSingleFile(isChecked, "Documents")
        val list = docListLiveData.value
        if (isChecked) {
            selectedItemLiveData.value = list?.size?.toLong()
        } else {
            selectedItemLiveData.value = 0L
        }
    }

    fun getClearSingleFileSelection() = SingleFileDataHelper.clearAllSingleSelection
}
