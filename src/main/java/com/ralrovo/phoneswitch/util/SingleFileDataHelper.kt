/*
 * Keeps the per-file selection in the category map held by DataHelper.mutableSendDataMap in line
 * with the folder, category and overall counters as the user ticks files, folders, dates or whole
 * categories. Each public entry wraps a private @Synchronized worker in a Single that runs on the
 * io scheduler, so only one worker at a time mutates the shared map and counters. The main-thread
 * subscriber only logs, or, when clearing, publishes the map. Workers edit the map objects in
 * place, post the same map back, and post the overall totals as "<count> | <formatted size>" text.
 * viewAllSelectionChanges and clearAllSingleSelection carry true as signals to observers of the
 * selection views.
 */
package com.ralrovo.phoneswitch.util

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FileData
import com.evdadex.share.util.DebugLogger
import com.evdadex.share.util.FileUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.HashMap

@SuppressLint("CheckResult", "StaticFieldLeak")
object SingleFileDataHelper {
    /**
     * Overall selected count. The per-file paths add each file's totalItems to it, while the
     * folder path rebuilds it from the category counts of selected files.
     */
    var totalSelectedItems: Long = 0
    /**
     * Overall selected bytes. It is private and leaves this object only as the formatted text.
     */
    private var totalSelectedSize: Long = 0
    /**
     * Text form of the totals. It is nullable, so if it is set to null every write to it is
     * skipped.
     */
    var totalSelectedSizeLiveData: MutableLiveData<String>? = MutableLiveData<String>()
    /**
     * Set to true on the main thread once clearAllSingleFileSelection has published the cleared
     * map.
     */
    var clearAllSingleSelection: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Only true is ever posted here. It signals that a folder-level or view-all selection may have
     * changed.
     */
    var viewAllSelectionChanges: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var isStoragePermission = false

    fun selectAllSingleFile(
        isChecked: Boolean,
        key: String,
    ) {
        // The callable returns Unit because the worker has already posted its results, so the
        // subscriber below only logs.
        Single.fromCallable {
            loadBackgroundSelectAllSingleFile(isChecked, key)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                DebugLogger.d("SingleFileHelper", "SingleFileHelper totalSelectedSize ${totalSelectedSizeLiveData?.value}")
            }
    }

    @Synchronized
    private fun loadBackgroundSelectAllSingleFile(
        isChecked: Boolean,
        key: String,
    ) {
        // The map is edited in place. If the value or the key is missing, no counter moves, but
        // the map and the text are still posted.
        val allData = DataHelper.mutableSendDataMap.value
        val data = allData?.get(key)
        data?.folderList?.forEach { folderData ->
            folderData.isSingleSelection = isChecked
            folderData.fileDataList?.forEach { fileData ->
                if (fileData.isSingleSelection != isChecked) {
                    fileData.isSingleSelection = isChecked
                    if (isChecked) {
                        folderData.singleSelectedItems += 1
                        folderData.singleSelectedSize += fileData.totalSize
                        data.singleSelectedItems += 1
                        data.singleSelectedSize += fileData.totalSize
                    } else {
                        folderData.singleSelectedItems -= 1
                        folderData.singleSelectedSize -= fileData.totalSize
                        data.singleSelectedItems -= 1
                        data.singleSelectedSize -= fileData.totalSize
                    }
                    if (isChecked) {
                        // The folder and category counts move by 1 per file, but the overall count
                        // moves by the file's totalItems.
                        totalSelectedItems += fileData.totalItems
                        totalSelectedSize += fileData.totalSize
                    } else {
                        totalSelectedItems -= fileData.totalItems
                        totalSelectedSize -= fileData.totalSize
                    }
                }
            }
        }

        // postValue hands the map to the main thread later, and observers see the objects as
        // already mutated.
        DataHelper.mutableSendDataMap.postValue(allData)
        val totalSelectedSizeString =
            "$totalSelectedItems" + " | " + FileUtils.formatFileSize(totalSelectedSize)
        totalSelectedSizeLiveData?.postValue(totalSelectedSizeString)
        // Only these two categories raise the view-all signal from this path.
        if (key == "Images" || key == "Videos") {
            viewAllSelectionChanges?.postValue(true)
        }
    }

    fun selectSingleFolder(
        isChecked: Boolean,
        key: String,
        folderName: String,
    ) {
        Single.fromCallable {
            loadBackgroundSelectSingleFolder(isChecked, key, folderName)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                DebugLogger.d("SingleFileHelper", "selectSingleFolder totalSelectedSize ${totalSelectedSizeLiveData?.value}")
            }
    }

    @Synchronized
    private fun loadBackgroundSelectSingleFolder(
        isChecked: Boolean,
        key: String,
        folderName: String,
    ) {
        // The overall totals are zeroed here and rebuilt below from every category, so any earlier
        // values in them are dropped.
        totalSelectedItems = 0
        totalSelectedSize = 0
        val allData = DataHelper.mutableSendDataMap.value
        val data = allData?.get(key)

        // folderName is compared with folderPath. When no folder matches, only the recompute below
        // takes effect.
        data?.folderList?.forEach { folderData ->
            if (folderName == folderData.folderPath) {
                folderData.isSingleSelection = isChecked
                if (isChecked) {
                    // Zeroing before the loop makes a checked folder end with a count equal to its
                    // file count. For example, 4 files with 1 already ticked gives 4, not 5.
                    folderData.singleSelectedItems = 0
                    folderData.singleSelectedSize = 0
                }
                folderData.fileDataList?.forEach { fileData ->
                    val wasSelected = fileData.isSingleSelection
                    fileData.isSingleSelection = isChecked
                    if (isChecked) {
                        folderData.singleSelectedItems += 1
                        folderData.singleSelectedSize += fileData.totalSize
                    } else if (wasSelected) {
                        folderData.singleSelectedItems -= 1
                        folderData.singleSelectedSize -= fileData.totalSize
                    }
                }
            }
        }

        // Recompute every category's and the overall totals from the folder selections
        allData?.keys.let { _ ->
            allData?.keys?.forEach { mainkey ->
                val data = allData.get(mainkey)
                // Category counts are rebuilt as the sum of their folders. The overall count then
                // becomes a number of selected files rather than a sum of totalItems.
                data?.singleSelectedItems = 0
                data?.singleSelectedSize = 0
                data?.folderList?.forEach { folderData ->
                    data.singleSelectedItems += folderData.singleSelectedItems
                    data.singleSelectedSize += folderData.singleSelectedSize
                }
                totalSelectedItems += data?.singleSelectedItems ?: 0L
                totalSelectedSize += data?.singleSelectedSize ?: 0L
            }
        }
        DataHelper.mutableSendDataMap.postValue(allData)
        // This path always raises the view-all signal, whatever the category.
        viewAllSelectionChanges?.postValue(true)
        val totalSelectedSizeString =
            "$totalSelectedItems" + " | " + FileUtils.formatFileSize(totalSelectedSize)
        totalSelectedSizeLiveData?.postValue(totalSelectedSizeString)
    }

    fun selectSingleFolderByDate(
        isChecked: Boolean,
        key: String,
        creationDate: String,
    ) {
        Single.fromCallable {
            loadBackgroundSelectSingleFolderByDate(isChecked, key, creationDate)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                DebugLogger.d("SingleFileHelper", "selectSingleFolderByDate totalSelectedSize ${totalSelectedSizeLiveData?.value}")
            }
    }

    @Synchronized
    private fun loadBackgroundSelectSingleFolderByDate(
        isChecked: Boolean,
        key: String,
        creationDate: String,
    ) {
        val allData = DataHelper.mutableSendDataMap.value
        val data = allData?.get(key)

        // Every folder of the category is scanned, since files with the same creationDate may sit
        // in different folders.
        data?.folderList?.forEach { folderData ->
            folderData.fileDataList?.forEach { fileData ->
                if (creationDate == fileData.creationDate && fileData.isSingleSelection != isChecked) {
                    fileData.isSingleSelection = isChecked
                    if (isChecked) {
                        folderData.singleSelectedItems += 1
                        folderData.singleSelectedSize += fileData.totalSize
                        data.singleSelectedItems += 1
                        data.singleSelectedSize += fileData.totalSize
                    } else {
                        folderData.singleSelectedItems -= 1
                        folderData.singleSelectedSize -= fileData.totalSize
                        data.singleSelectedItems -= 1
                        data.singleSelectedSize -= fileData.totalSize
                    }
                    if (isChecked) {
                        totalSelectedItems += fileData.totalItems
                        totalSelectedSize += fileData.totalSize
                    } else {
                        totalSelectedItems -= fileData.totalItems
                        totalSelectedSize -= fileData.totalSize
                    }
                }
            }
            // The folder flag is re-derived for every folder, touched or not. A folder with
            // totalItems 5 is flagged only when its selected count reaches 5.
            folderData.isSingleSelection =
                folderData.singleSelectedItems == folderData.totalItems
        }
        DataHelper.mutableSendDataMap.postValue(allData)
        viewAllSelectionChanges?.postValue(true)
        val totalSelectedSizeString =
            "$totalSelectedItems" + " | " + FileUtils.formatFileSize(totalSelectedSize)
        totalSelectedSizeLiveData?.postValue(totalSelectedSizeString)
    }

    fun selectSingleFile(
        isChecked: Boolean,
        key: String,
        fileData: FileData,
    ) {
        Single.fromCallable {
            loadBackgroundSelectSingleFile(isChecked, key, fileData)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                DebugLogger.d("SingleFileHelper", "selectSingleFile totalSelectedSize ${totalSelectedSizeLiveData?.value}")
            }
    }

    @Synchronized
    private fun loadBackgroundSelectSingleFile(
        isChecked: Boolean,
        key: String,
        fileData: FileData,
    ) {
        val allData = DataHelper.mutableSendDataMap.value
        val data = allData?.get(key)

        data?.folderList?.forEach { folderData ->
            val folderDataSelection = folderData.isSingleSelection
            var containsFile = false
            folderData.fileDataList?.forEach { fileChildData ->
                if (fileChildData.filePath == fileData.filePath) {
                    containsFile = true
                    // Matching is by filePath. Counts move on each match whatever the file's
                    // earlier flag, so the same call made twice moves them twice.
                    fileChildData.isSingleSelection = isChecked
                    if (isChecked) {
                        folderData.singleSelectedItems += 1
                        folderData.singleSelectedSize += fileChildData.totalSize
                        data.singleSelectedItems += 1
                        data.singleSelectedSize += fileChildData.totalSize
                    } else {
                        folderData.singleSelectedItems -= 1
                        folderData.singleSelectedSize -= fileChildData.totalSize
                        data.singleSelectedItems -= 1
                        data.singleSelectedSize -= fileChildData.totalSize
                    }
                }
            }
            // For Audio and Documents the flag of the folder holding the file follows the click;
            // other categories derive it from the counts.
            if (key == "Audio" || key == "Documents") {
                // A folder that does not hold the file keeps its flag here.
                if (containsFile) folderData.isSingleSelection = isChecked
            } else {
                folderData.isSingleSelection =
                    folderData.singleSelectedItems == folderData.totalItems
            }
            // The signal is posted once per folder whose flag flipped, so one click can post it
            // more than once.
            if (folderDataSelection != folderData.isSingleSelection) {
                viewAllSelectionChanges?.postValue(true)
            }
        }
        // The overall totals come from the passed fileData, not from a match, so they move even
        // when no file in the category has that path.
        if (isChecked) {
            totalSelectedItems += fileData.totalItems
            totalSelectedSize += fileData.totalSize
        } else {
            totalSelectedItems -= fileData.totalItems
            totalSelectedSize -= fileData.totalSize
        }

        val totalSelectedSizeString =
            "$totalSelectedItems" + " | " + FileUtils.formatFileSize(
                totalSelectedSize
            )
        totalSelectedSizeLiveData?.postValue(totalSelectedSizeString)
        DataHelper.mutableSendDataMap.postValue(allData)
        // This may still log the earlier text, because postValue delivers the new one on the main
        // thread later.
        DebugLogger.d("SingleFileHelper", "totalSelectedSize ${totalSelectedSizeLiveData?.value}")
    }

    fun clearAllSingleFileSelection() {
        Single.fromCallable {
            loadBackgroundClearFileSelection()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread, so setValue is used. If no map was held before, an
                // empty map is published.
                DataHelper.mutableSendDataMap.value = it
                val totalSelectedSizeString =
                    "$totalSelectedItems" + " | " + FileUtils.formatFileSize(
                        totalSelectedSize
                    )
                totalSelectedSizeLiveData?.postValue(totalSelectedSizeString)
                // Raised after the map and totals are set, so observers of this flag read the
                // cleared state.
                clearAllSingleSelection?.value = true
            }
    }

    @Synchronized
    private fun loadBackgroundClearFileSelection(): HashMap<String, CategoryData> {
        // Every category is cleared, not only one key. Category, folder and file flags and counts
        // all go to false and 0.
        val allData = DataHelper.mutableSendDataMap.value
        allData?.keys?.forEach { key ->
            val data = allData.get(key)
            data?.isSingleSelection = false
            data?.singleSelectedSize = 0
            data?.singleSelectedItems = 0
            data?.folderList?.forEach { folderData ->
                folderData.isSingleSelection = false
                folderData.singleSelectedSize = 0
                folderData.singleSelectedItems = 0
                folderData.fileDataList?.forEach { fileChildData ->
                    fileChildData.isSingleSelection = false
                    fileChildData.singleSelectedSize = 0
                    fileChildData.singleSelectedItems = 0
                }
            }
        }
        totalSelectedSize = 0
        totalSelectedItems = 0

        return allData ?: hashMapOf()
    }

    /**
     * Runs on the caller's thread without the lock, and its setValue needs the main thread.
     */
    fun clearAll() {
        totalSelectedSize = 0
        totalSelectedItems = 0
        // Only the counters and their text are reset; the selection flags in the map are left as
        // they are. The text has the "<count> | <size>" form the selection bars render.
        totalSelectedSizeLiveData?.value = "0 | " + FileUtils.formatFileSize(0)
    }
}
