/*
 * Holds the image-sharing screen's state, built from the shared send-data map. After attach
 * supplies a lifecycle owner, the first value of DataHelper.mutableSendDataMap is copied into
 * sendDataMap and turned into gallery groups. Two builders read the "Images" category off the main
 * thread and publish the result on Main to imagesMap and selectedItemLiveData: one groups files by
 * folder, the other by creation date. Selection calls are forwarded to SingleFileDataHelper, and
 * only single-file selection also adjusts the local selected count.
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

class ImagesModel : ViewModel() {
    var imagesMap: MutableLiveData<HashMap<String, GalleryViewModel>> = MutableLiveData()
    var sendDataMap = MutableLiveData<HashMap<String, CategoryData>>()
    var selectedItemLiveData: MutableLiveData<Long> = MutableLiveData()
    var totalFileCountLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Set only by attach, so fetchSendMap throws UninitializedPropertyAccessException if it runs
     * before attach.
     */
    private lateinit var owner: LifecycleOwner

    fun attach(lifecycleOwner: LifecycleOwner) {
        this.owner = lifecycleOwner
        fetchSendMap()
    }

    fun fetchSendMap() {
        DebugLogger.d("ImageModel", "sendDataMap observeOnce")
        // Takes just the first emitted map, so later changes to the shared map do not rebuild
        // imagesMap on their own.
        DataHelper.mutableSendDataMap.observeOnce(owner) {
            DebugLogger.d("ImageModel", "sendDataMap observeOnce")
            sendDataMap.value = it
            getImagesFolderMap()
        }
    }

    /**
     * Forwards the first value to the given observer and then unregisters its own wrapper from
     * this LiveData.
     */
    private fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                // Directly pass the value from the outer LiveData.onChanged
                observer.onChanged(value)
                // Remove the observer from the outer LiveData
                removeObserver(this)
            }
        })
    }

    internal fun getImagesFolderMap() {
        // Runs on Default and reads sendDataMap.value there, then switches to Main because
        // LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            var totalFileCount = 0
            var totalSelectedItem = 0L
            val imageCategoryData = sendDataMap.value?.get("Images")
            // A linked map keeps groups in the order folderList lists them.
            val folderMap = linkedMapOf<String, GalleryViewModel>()
            imageCategoryData?.folderList.orEmpty().forEach {
                val list = ArrayList<FileData>()
                list.addAll(it.fileDataList.orEmpty())
                val imageViewModel = folderMap[it.folderName.toString()] ?: GalleryViewModel()
                // Sums each folder's own selected count, so folders with 2 and 3 selected give 5.
                totalSelectedItem += it.singleSelectedItems
                imageViewModel.apply {
                    isFolderView = true
                    foldersData = it
                    fileDataList = list
                    headerTitle = it.folderName
                    isSelection = it.isSingleSelection
                }
                folderMap[it.folderPath.toString()] = imageViewModel
                // The total counts totalItems of every folder, whether or not its files are
                // selected.
                totalFileCount += it.totalItems.toInt()
            }
            withContext(Dispatchers.Main) {
                imagesMap.value = folderMap
                totalFileCountLiveData.value = totalFileCount
                selectedItemLiveData.value = totalSelectedItem
            }
        }
    }


    internal fun getImageFileMap() {
        viewModelScope.launch(Dispatchers.IO) {
            var totalSelectedItem = 0L

            val imagesFileList = ArrayList<FileData>()
            val imageCategoryData = sendDataMap.value?.get("Images")
            imageCategoryData?.folderList.orEmpty().forEach { folderData ->
                folderData.fileDataList.orEmpty().forEach {
                    imagesFileList.add(it)
                }
            }

            imagesFileList.sortedWith(Comparator<FileData?> { p0, p1 ->
                p1?.creationDate?.compareTo(
                    p0?.creationDate.toString()
                ) ?: 0
            })

            // Groups files by the string form of creationDate, and selectedItemMap tracks how many
            // files in each date group are selected.
            val fileMap = HashMap<String, GalleryViewModel>()
            val selectedItemMap = HashMap<String, Int>()
            imagesFileList.forEach {
                var selectedCount = selectedItemMap[it.creationDate.toString()] ?: 0
                val imageViewModel =
                    fileMap[it.creationDate.toString()] ?: GalleryViewModel()
                imageViewModel.apply {
                    isFolderView = false
                    headerTitle = it.creationDate
                    fileDataList?.add(it)
                    if (it.isSingleSelection) {
                        selectedCount++
                        totalSelectedItem += 1
                    }
                    selectedItemMap[it.creationDate.toString()] = selectedCount
                    // A date header shows as selected only while every file added to its group so
                    // far is selected: 2 of 3 gives false.
                    isSelection = selectedCount == fileDataList?.size

                }

                fileMap[it.creationDate.toString()] = imageViewModel
            }

            withContext(Dispatchers.Main) {
                // In date view totalFileCountLiveData is left at the value from the folder build.
                imagesMap.value = fileMap
                selectedItemLiveData.value = totalSelectedItem
            }
        }
    }

    fun selectSingleFile(isChecked: Boolean, categoryType: String, fileData: FileData) {
        SingleFileDataHelper.selectSingleFile(isChecked, categoryType, fileData)
        // Updates the count by one instead of recounting, and a missing value counts as 0: 4
        // checked becomes 5, 4 unchecked becomes 3.
        val count = selectedItemLiveData.value ?: 0L

        val updatedCount = if (isChecked) {
            count + 1
        } else {
            count - 1
        }

        selectedItemLiveData.value = updatedCount
    }

    fun selectSingleFolderList(isChecked: Boolean, categoryType: String, folderName: String) {
        // Folder and date-group selection change only the helper's data and leave
        // selectedItemLiveData unchanged.
        SingleFileDataHelper.selectSingleFolder(isChecked, categoryType, folderName)
    }

    fun selectSingleFolderByDate(isChecked: Boolean, categoryType: String, folderName: String) {
        SingleFileDataHelper.selectSingleFolderByDate(isChecked, categoryType, folderName)
    }

    fun getClearSingleFileSelection(): MutableLiveData<Boolean> {
        // Returns the helper's shared LiveData itself, so observers here see clears made
        // elsewhere.
        return SingleFileDataHelper.clearAllSingleSelection
    }

    fun selectAllFileList(isChecked: Boolean) {
        // Always applies to the "Images" category.
        SingleFileDataHelper.selectAllSingleFile(isChecked, "Images")

    }

}
