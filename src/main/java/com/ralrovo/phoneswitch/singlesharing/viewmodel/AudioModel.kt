/*
 * Keeps the audio file list and its selected count in step with the shared send map for
 * single-file sharing. Call attach first: it observes DataHelper.mutableSendDataMap, and each
 * emission copies the map and rebuilds the list and the count. Selection calls pass through to
 * SingleFileDataHelper and then change only the local count.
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

class AudioModel : ViewModel() {
    private lateinit var owner: LifecycleOwner
    var audioListLiveData = MutableLiveData<ArrayList<FileData>>()
    private var sendDataMap = MutableLiveData<HashMap<String, CategoryData>>()
    var selectedItemLiveData = MutableLiveData<Long>()

    fun attach(lifecycleOwner: LifecycleOwner) {
        owner = lifecycleOwner
        setSendMap()
    }

    private fun setSendMap() {
        DataHelper.mutableSendDataMap.observe(owner, Observer {
            sendDataMap.value = it
            getAudioFileList()
        })


    }

    fun getAudioFileList() {
        // Reads only the "Audio" entry, so a null map or a missing key gives an empty list and a
        // count of 0.
        val sendMap = sendDataMap.value?.get("Audio")
        val list = ArrayList<FileData>()
        var selectedCount = 0L
        sendMap?.folderList?.forEach { folder ->
            folder.fileDataList?.forEach { file ->
                if (file.isSingleSelection) {
                    // Example: two folders of three files with two flagged gives a six-item list
                    // and a count of 2.
                    selectedCount++
                }
                list.add(file)
            }
        }

        audioListLiveData.value = list
        selectedItemLiveData.value = selectedCount

    }


    fun selectSingleFile(isChecked: Boolean, categoryType: String, fileData: FileData) {
        SingleFileDataHelper.selectSingleFile(isChecked, categoryType, fileData)
        if (isChecked) {
            // A count that was never set is taken as 0, so the first check makes it 1; the list is
            // not rebuilt.
            val selectedCount = (selectedItemLiveData.value ?: 0L) + 1
            selectedItemLiveData.value = selectedCount
        } else {
            val selectedCount = (selectedItemLiveData.value ?: 0L) - 1
            selectedItemLiveData.value = selectedCount
        }
    }

    fun selectAllFileList(isChecked: Boolean) {
        val list = audioListLiveData.value
        if (isChecked) {
            // Selecting all sets the count to the list size, or to null if the list has never been
            // built.
            selectedItemLiveData.value = list?.size?.toLong()
        } else {
            selectedItemLiveData.value = 0L
        }
        SingleFileDataHelper.selectAllSingleFile(isChecked, "Audio")


    }

    fun getClearSingleFileSelection() = SingleFileDataHelper.clearAllSingleSelection


}
