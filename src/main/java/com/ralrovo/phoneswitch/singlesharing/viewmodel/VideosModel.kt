/*
 * Turns the "Videos" entry of a shared send-data map into display groups, either by folder or by
 * file creation date, and keeps a running count of selected files in selectedItemLiveData. attach
 * must be called first: it stores the lifecycle owner, takes a single value from
 * DataHelper.mutableSendDataMap, copies it into sendDataMap and builds the folder grouping. Both
 * grouping methods read sendDataMap, build a fresh map and publish it to videoMap with the
 * selection count on the main thread. Selection changes go to SingleFileDataHelper, and the local
 * count is adjusted by the number of files changed.
 */
package com.ralrovo.phoneswitch.singlesharing.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.GalleryViewModel
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.evdadex.share.util.DebugLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideosModel : ViewModel() {
    var videoMap = MutableLiveData<HashMap<String, GalleryViewModel>>()
    var sendDataMap = MutableLiveData<HashMap<String, CategoryData>>()
    var selectedItemLiveData = MutableLiveData<Long>()
    var totalFileCountLiveData = MutableLiveData<Int>()
    /**
     * Set only by attach, so calling fetchSendMap before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var owner: LifecycleOwner

    fun attach(lifecycleOwner: LifecycleOwner) {
        owner = lifecycleOwner
        fetchSendMap()
    }

    fun fetchSendMap() {
        DebugLogger.d("ImageModel", "sendDataMap observeOnce")
        // Only the first value delivered is used, so later changes to the shared map do not
        // rebuild videoMap unless fetchSendMap is called again.
        DataHelper.mutableSendDataMap.observeOnce(owner, Observer { sendData ->
            DebugLogger.d("ImageModel", "sendDataMap observeOnce")
            sendDataMap.value = sendData
            getVideoFolderMap()
        })
    }

    // Utility to observe only once
    private fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                // The wrapper removes itself after forwarding one value, so the caller's observer
                // runs at most once for each call.
                removeObserver(this)
            }
        })
    }

    internal fun getVideoFolderMap() {
        // The grouping is built on Dispatchers.Default, and LiveData is only written inside the
        // withContext(Dispatchers.Main) block below.
        viewModelScope.launch(Dispatchers.Default) {
            var selectedItemCount = 0L
            var totalFileCount = 0
            val videoData: CategoryData? = sendDataMap.value?.get("Videos")
            // LinkedHashMap keeps the groups in the same order as folderList.
            val mainFolder: HashMap<String, GalleryViewModel> = LinkedHashMap()
            videoData?.folderList?.forEach { singleFolder ->
                val singleFolderFileDataList: ArrayList<FileData> = arrayListOf()
                var mainFolderData = mainFolder[singleFolder.folderName.toString()]
                if (mainFolderData == null) mainFolderData = GalleryViewModel()
                singleFolder.fileDataList?.forEach { singleFile ->
                    singleFolderFileDataList.add(singleFile)
                }
                // The counts come from the folder's own totals rather than from its file list,
                // e.g. folders with totalItems 3 and 5 give a totalFileCount of 8.
                selectedItemCount += singleFolder.singleSelectedItems
                mainFolderData.apply {
                    isFolderView = true
                    foldersData = singleFolder
                    fileDataList = singleFolderFileDataList
                    headerTitle = singleFolder.folderName
                    isSelection = singleFolder.isSingleSelection
                }
                // Keyed by folderPath, so two folders that share a name stay separate, while a
                // repeated path replaces the earlier entry even though its counts were already
                // added.
                mainFolder[singleFolder.folderPath.toString()] = mainFolderData
                totalFileCount += singleFolder.totalItems.toInt()
            }
            withContext(Dispatchers.Main)
            {
                videoMap.value = mainFolder
                totalFileCountLiveData.value = totalFileCount
                selectedItemLiveData.value = selectedItemCount
            }

        }
    }

    internal fun getVideoFileMap() {
        // No dispatcher is given, so this runs on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            val videoData: CategoryData? = sendDataMap.value?.get("Videos")
            val allFileDataList: ArrayList<FileData> = arrayListOf()
            var selectedItemCount = 0L
            videoData?.folderList?.forEach { singleFolder ->
                singleFolder.fileDataList?.forEach {
                    allFileDataList.add(it)
                }
            }
            // Comparing rhs to lhs sorts creationDate strings in descending order, and a null rhs
            // date compares as equal.
            allFileDataList.sortWith { lhs, rhs ->
                rhs?.creationDate?.compareTo(lhs?.creationDate.toString()) ?: 0
            }
            // A plain HashMap does not keep the date order, so the sort only orders files within
            // each date group.
            val mainFolder = HashMap<String, GalleryViewModel>()
            val singleDateFolderSelection = HashMap<String, Int>()
            allFileDataList.forEach { singleFileData ->
                var dateFolderData = mainFolder[singleFileData.creationDate]
                if (dateFolderData == null) dateFolderData = GalleryViewModel()
                dateFolderData.isFolderView = false
                dateFolderData.headerTitle = singleFileData.creationDate
                // A file is added only when the group's fileDataList is not null.
                dateFolderData.fileDataList?.apply {
                    add(singleFileData)
                }
                var totalSelectItem = singleDateFolderSelection[singleFileData.creationDate] ?: 0
                if (singleFileData.isSingleSelection) {
                    totalSelectItem++
                    selectedItemCount++
                }
                singleDateFolderSelection[singleFileData.creationDate] = totalSelectItem
                // Recomputed after each file, so it ends true only when every file with that date
                // is selected, e.g. 1 selected out of 2 gives false.
                dateFolderData.isSelection =
                    (dateFolderData.fileDataList != null && totalSelectItem == dateFolderData.fileDataList?.size)

                mainFolder[singleFileData.creationDate] = dateFolderData
            }
            withContext(Dispatchers.Main)
            {
                videoMap.value = mainFolder
                selectedItemLiveData.value = selectedItemCount
            }
        }
    }

    fun selectSingleFile(isChecked: Boolean, categoryType: String, fileData: FileData) {
        SingleFileDataHelper.selectSingleFile(isChecked, categoryType, fileData)
        var totalSelectItem = selectedItemLiveData.value ?: 0L
        // Moves by exactly one without checking whether the file's selection actually changed, and
        // a null count starts from 0.
        if (isChecked) totalSelectItem++ else totalSelectItem--
        selectedItemLiveData.value = totalSelectItem
    }

    fun selectSingleFolderList(isChecked: Boolean, categoryType: String, folderName: String) {
        var totalSelectItem = selectedItemLiveData.value ?: 0L
        // Every folder whose path matches changes the count by the number of its files whose
        // selection changes, e.g. 2 selected plus a checked 5-file folder with none selected gives 7.
        sendDataMap.value?.get(categoryType)?.folderList?.forEach { singleFolderData ->
            if (singleFolderData.folderPath == folderName) {
                // Read before SingleFileDataHelper.selectSingleFolder runs, so the flags seen are
                // the state before this call.
                val changedCount = singleFolderData.fileDataList?.count { it.isSingleSelection != isChecked } ?: 0
                if (isChecked)
                    totalSelectItem += changedCount
                else
                    totalSelectItem -= changedCount
            }
        }
        SingleFileDataHelper.selectSingleFolder(isChecked, categoryType, folderName)
        selectedItemLiveData.value = totalSelectItem
    }


    /**
     * Hands out the helper's shared LiveData, so observers see clear-all signals from any user of
     * the helper.
     */
    fun getClearSingleFileSelection(): MutableLiveData<Boolean> {
        return SingleFileDataHelper.clearAllSingleSelection
    }

    fun selectAllFileList(isChecked: Boolean) {
        // selectedItemLiveData is not updated here, so the count stays as it was until a grouping
        // method recomputes it.
        SingleFileDataHelper.selectAllSingleFile(isChecked, "Videos")
    }
}
