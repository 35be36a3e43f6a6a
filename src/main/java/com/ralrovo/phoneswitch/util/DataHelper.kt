/*
 * Keeps one shared, mutable selection tree of categories, folders and files. It turns user select,
 * deselect and remove actions into running byte totals, counts and display strings, published
 * through LiveData fields. Each update runs a loadBackground* callable on an RxJava io thread that
 * changes the tree in place and returns a new selected-byte total. The main thread then applies
 * that total through setSelectedSize and updateEstimateTime and republishes the tree. setDataList
 * has to run first, since every other method reads sendDataList. The build callables copy only the
 * chosen entries into a flat outgoing file list for the share library, putting a JSON form of the
 * whole plan on its first element, and the object also offers storage-size, contact-insert and
 * package-installed helpers.
 */
package com.ralrovo.phoneswitch.util

import android.app.Activity
import android.app.ProgressDialog
import android.app.usage.StorageStatsManager
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.provider.ContactsContract
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.FoldersData
import com.google.gson.GsonBuilder
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.ralrovo.phoneswitch.ui.interfaces.OnFetchAllFilesListener
import com.galrifen.poleshare.R
import com.evdadex.share.Helper.DataShare
import com.evdadex.share.util.DebugLogger
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.ReceivedFIlesPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable

object DataHelper {
    /**
     * Category objects keyed by the same key that the key/keyName parameters take. Every
     * loadBackground* method looks a category up here and changes its CategoryData, FoldersData
     * and FileData objects in place, so the map the UI sees through mutableSendDataMap is the same
     * tree.
     */
    var sendDataList: HashMap<String, CategoryData>? = null
    /**
     * Set by updateEstimateTime through setEstimateTime. The build callables read its current
     * value on an io thread and store it on the first outgoing file entry.
     */
    var estimateTime = MutableLiveData<String>()
    /**
     * Raw byte count behind totalDataSizeTxt. It changes only in setTotalSize.
     */
    var totalDataSize: Long = 0
    var totalDataSizeTxt = MutableLiveData<String>()
    /**
     * Byte total of the current selection. Each update callable reads it on an io thread as the
     * base for its new total, and setSelectedSize then stores that result on the main thread. An
     * update therefore builds on whatever value was stored when its callable ran.
     */
    var selectedDataSize: Long = 0
    var selectedDataSizeTxt = MutableLiveData<String>()
    /**
     * Observers receive the whole tree after setDataList (posted) and after every select, deselect
     * or remove (set on the main thread once the change is done).
     */
    var mutableSendDataMap: MutableLiveData<HashMap<String, CategoryData>> =
        MutableLiveData<HashMap<String, CategoryData>>()
    /**
     * Holds the combined "selected / total" text that setTotalDataSizeTxt rebuilds and the
     * deviceSizeTxt getter exposes.
     */
    var totalDeviceDataSizeTxt = MutableLiveData<String>()
    /**
     * These four text holders are each shared by every key and folder. Whichever background count
     * or size finishes last decides what they show.
     */
    var totalFoldersItemTxt = MutableLiveData<String?>()
    var totalFolderSizeTxt = MutableLiveData<String?>()
    var totalFileItemTxt = MutableLiveData<String?>()
    var totalFileSizeTxt = MutableLiveData<String?>()
    var sharingStatus = MutableLiveData<Int>()
    /**
     * The next four fields mirror the DataShare streams wired up by the matching update*(context,
     * owner) methods.
     */
    var categoryList = MutableLiveData<CategoryData>()
    var folderList = MutableLiveData<FoldersData>()
    var fileDataList = MutableLiveData<FileData>()
    var singleFileList = MutableLiveData<com.evdadex.share.models.FileData>()
    /**
     * Flat outgoing list that setSharingFileList fills. setDataList clears it, and removeFileList
     * drops entries by path. After a build, its first element also carries the plan JSON, the
     * total size and the estimate.
     */
    var fileList = ArrayList<com.evdadex.share.models.FileData>()
    /**
     * Outgoing list for the external path, filled by setExternalSharingFileList and returned by
     * loadBackgroundExternalFileSharing.
     */
    var fileListExternal = ArrayList<com.evdadex.share.models.FileData>()

    /**
     * Category name mapped to the filtered copy built for sending. Writes use ?.set, so while this
     * map is null nothing is stored, and Gson then writes the map as null.
     */
    internal var finalSendDataMap: MutableMap<String?, CategoryData?>? = null
    internal var finalSendExternalDataMap: MutableMap<String?, CategoryData?>? = null
    /**
     * Passed from fetchAllExternalTransferData to loadBackgroundExternalFileSharing through this
     * field, so the fetch call has to come before the callable runs.
     */
    private var externalCatData: CategoryData? = null
    /**
     * Each build callable resets this to 0, and set*SharingFileList adds to it once for each file
     * that exists on disk.
     */
    var totalSharingFileSize: Long = 0

    /**
     * postValue lets this be called from any thread, and observers get the map later on the main
     * thread. Clearing fileList here is the only reset shown, so later builds start from an empty
     * outgoing list. sendDataList itself is set at once, before observers are told.
     */
    fun setDataList(dataList: HashMap<String, CategoryData>, totalFileSize: Long) {
        sendDataList = dataList
        mutableSendDataMap.postValue(dataList)
        fileList.clear()
        DataHelper.totalSharingFileSize = totalFileSize
    }

    /**
     * Uses LiveData.setValue, which throws off the main thread. updateEstimateTime is only reached
     * from main-thread subscribers.
     */
    fun setEstimateTime(time: String) {
        estimateTime.value = time
    }

    /**
     * Main thread only because of setValue. The combined text is rebuilt at the end so it picks up
     * the new total.
     */
    fun setTotalSize(totalSize: Long) {
        totalDataSize = totalSize
        totalDataSizeTxt.value = FileUtils.formatFileSize(totalSize)
        setTotalDataSizeTxt()
    }

    /**
     * Negative totals, which deselecting more bytes than were counted can produce, are clamped.
     * For example, a computed -3,000,000 is stored and shown as 0. The raw value is set on the
     * main thread, so later io-thread callables read the clamped number.
     */
    fun setSelectedSize(selectedSize: Long) {
        selectedDataSize = selectedSize
        if (selectedDataSize < 0) {
            selectedDataSize = 0
        }
        selectedDataSizeTxt.value = FileUtils.formatFileSize(selectedDataSize)
        println("DataaHelper selectedDataSize " + selectedDataSize + " " + FileUtils.formatFileSize(selectedDataSize) + " " + selectedDataSizeTxt.value)
        setTotalDataSizeTxt()
    }

    fun updateCategoryList(
        context: Context,
        owner: LifecycleOwner
    ): MutableLiveData<CategoryData> {
        // Each call adds one more observer bound to owner, and it stays until that owner is
        // destroyed. Every caller gets the same categoryList holder, so all of them see the latest
        // value from any source.
        DataShare.getInstance(context).transferCategoryData
            .observe(owner) { categoryList.value = it }
        return categoryList
    }


    fun updateFolderList(
        context: Context,
        owner: LifecycleOwner
    ): MutableLiveData<FoldersData> {
        DataShare.getInstance(context).transferFoldersData
            .observe(owner) { folderList.value = it }
        return folderList
    }

    fun updateFileDataList(
        context: Context,
        owner: LifecycleOwner
    ): MutableLiveData<FileData> {
        DataShare.getInstance(context).transferFileData
            .observe(owner) { fileDataList.value = it }
        return fileDataList
    }

    fun updateSingleFileDataList(
        context: Context,
        owner: LifecycleOwner
    ): MutableLiveData<com.evdadex.share.models.FileData> {
        DataShare.getInstance(context).singleTransferFileData
            .observe(owner) { singleFileList.value = it }
        return singleFileList
    }

    /**
     * String concatenation turns a missing value into the text null. Before setTotalSize or
     * setSelectedSize has run, that part of the combined text reads "null".
     */
    private fun setTotalDataSizeTxt() {
        println("DataaHelper selectedDataSize 111 " + selectedDataSize + " " + FileUtils.formatFileSize(selectedDataSize) + " " + selectedDataSizeTxt.value)
        totalDeviceDataSizeTxt.value = selectedDataSizeTxt.value + " / " + totalDataSizeTxt.value
    }

    /**
     * The getter only logs and returns the holder. The text itself changes only in
     * setTotalDataSizeTxt.
     */
    val deviceSizeTxt: MutableLiveData<String>
        get() {
            println("DataaHelper selectedDataSize 222 " + selectedDataSize + " " + FileUtils.formatFileSize(selectedDataSize) + " " + totalDeviceDataSizeTxt.value)
            return totalDeviceDataSizeTxt
        }

    /**
     * From API 29 (Q) the size comes from StorageStatsManager for the volume found by
     * getTotalInternal. Older releases use StatFs on the data directory.
     */
    fun getTotalMemory(context: Context): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getTotalInternal(context)
        } else {
            getTotalInternalMemorySize()
        }
    }

    /**
     * Returns the holder at once, and the text arrives later on the main thread. The subscription
     * is not stored, so it cannot be cancelled, and the update methods call this from io threads
     * as a follow-up refresh.
     */
    fun getTotalFolderSize(key: String): MutableLiveData<String?> {
        Single.fromCallable {
            loadBackgroundFolderSize(key)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { string: String? ->
                totalFolderSizeTxt.value = string
            }
        return totalFolderSizeTxt
    }

    /**
     * The total sums every folder's totalSize, but the selected part counts only folders with
     * isSelection set and uses their stored selectedSize, which loadBackgroundFileSize writes. An
     * unknown key or an empty folder list leaves both sums at 0.
     */
    private fun loadBackgroundFolderSize(keyName: String): String {
        var totalFilesSize: Long = 0
        var selectedSize: Long = 0
        val data: CategoryData? = sendDataList?.get(keyName)
        val folderList: ArrayList<FoldersData>? = data?.folderList
        if (folderList != null && folderList.size > 0) {
            for (folderPosition in folderList.indices) {
                totalFilesSize += folderList[folderPosition].totalSize
                if (folderList[folderPosition].isSelection) {
                    selectedSize += folderList[folderPosition].selectedSize
                }
            }
        }

        val loadBackgroundSelecteddSize = FileUtils.formatFileSize(selectedSize)
        val loadBackgroundTotalSelecteddSize = FileUtils.formatFileSize(totalFilesSize)

        // The unit is read as the second space-separated token. If formatFileSize gives "2 MB" and
        // "5 MB", the result is "2/5 MB". With "512 KB" and "5 MB" the units differ and both full
        // strings are kept, "512 KB/5 MB".
        val selectedSizeUit = loadBackgroundSelecteddSize.split(" ")
        val totalSelectedSizeUit = loadBackgroundTotalSelecteddSize.split(" ")

        // Share the unit when both sizes use the same one, e.g. "2/5 MB"
        return if (
            selectedSizeUit.size > 1 && totalSelectedSizeUit.size > 1 &&
            selectedSizeUit[1] == totalSelectedSizeUit[1]
        ) {
            selectedSizeUit[0] + "/" + totalSelectedSizeUit[0] + " " + totalSelectedSizeUit[1]
        } else {
            "$loadBackgroundSelecteddSize/$loadBackgroundTotalSelecteddSize"
        }
    }

    /**
     * Same async pattern as getTotalFolderSize, with a result text of the form selected/total
     * folder count.
     */
    fun getTotalFolderItems(key: String): MutableLiveData<String?> {
        Single.fromCallable {
            loadBackgroundFolderItems(key)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { string: String? ->
                totalFoldersItemTxt.value = string
            }
        return totalFoldersItemTxt
    }

    /**
     * The text is the number of folders with isSelection set over the number of folders, for
     * example "2/5". An unknown key gives "0/0".
     */
    private fun loadBackgroundFolderItems(keyName: String): String {
        var totalFolderItems = 0
        var selectedItems = 0
        val data: CategoryData? = sendDataList?.get(keyName)
        val folderList: ArrayList<FoldersData>? = data?.folderList
        if (folderList != null) {
            totalFolderItems = folderList.size
            for (folderPosition in folderList.indices) {
                var isSelection = false
                if (folderList != null) {
                    val folderData: FoldersData? = folderList[folderPosition]
                    if (folderData?.isSelection == true) {
                        isSelection = true
                    }
                }
                if (isSelection) {
                    ++selectedItems
                }
            }
        }
        return selectedItems.toString() + "/" + totalFolderItems.toString()
    }

    /**
     * Async wrapper. Besides the text, the callable also writes the folder's selectedSize, which
     * the folder-level size text then reads.
     */
    fun getTotalFileSize(
        key: String,
        folderPosition: Int,
        mContext: Context
    ): MutableLiveData<String?> {
        Single.fromCallable {
            loadBackgroundFileSize(key, folderPosition, mContext)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { string: String? ->
                totalFileSizeTxt.value = string
            }
        return totalFileSizeTxt
    }

    /**
     * Sums totalSize over every file of one folder, and over the selected files only for the
     * selected part. It then stores that selected part as the folder's selectedSize. A
     * folderPosition past the end skips everything, leaving both sums at 0 and the folder
     * unchanged.
     */
    private fun loadBackgroundFileSize(
        keyName: String,
        folderPosition: Int,
        mContext: Context
    ): String {
        var totalFilesSize: Long = 0
        var selectedSize: Long = 0
        val data: CategoryData? = sendDataList?.get(keyName)
        val folderList: ArrayList<FoldersData>? = data?.folderList
        if (folderList != null && folderList.size > folderPosition) {
            val folderData: FoldersData? = folderList[folderPosition]
            val fileList: java.util.ArrayList<FileData>? = folderData?.fileDataList
            if (fileList != null) {
                for (position in fileList.indices) {
                    totalFilesSize += fileList[position].totalSize
                    if (fileList[position].isSelection) {
                        selectedSize += fileList[position].totalSize
                    }
                }
            }
            folderList[folderPosition]?.selectedSize = selectedSize
        }

        val loadBackgroundSelecteddSize = FileUtils.formatFileSize(selectedSize)
        val loadBackgroundTotalSelecteddSize = FileUtils.formatFileSize(totalFilesSize)

        val selectedSizeUit = loadBackgroundSelecteddSize.split(" ")
        val totalSelectedSizeUit = loadBackgroundTotalSelecteddSize.split(" ")

        val loadBackgroundFolderSizeTxt: String =
            if (selectedSizeUit.size > 1 && totalSelectedSizeUit.size > 1 && selectedSizeUit[1] == totalSelectedSizeUit[1]) {
                selectedSizeUit[0] + "/" + totalSelectedSizeUit[0] + " " + totalSelectedSizeUit[1]
            } else {
                "$loadBackgroundSelecteddSize/$loadBackgroundTotalSelecteddSize"
            }
        return loadBackgroundFolderSizeTxt
    }

    /**
     * The doOnError step only reads the message. The error still travels down to the subscribe
     * call after it.
     */
    fun getTotalFileItems(key: String, folderPosition: Int): MutableLiveData<String?> {
        Single.fromCallable {
            loadBackgroundFileItems(key, folderPosition)
        }.subscribeOn(Schedulers.io()).doOnError(Consumer {
            it.message
        }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe { string: String? ->
                totalFileItemTxt.value = string
            }
        return totalFileItemTxt
    }

    /**
     * The text is the number of selected files over the number of files in the folder, for example
     * "3/7". A missing category, an empty folder list, a position out of range or a null file list
     * gives "0/0".
     */
    private fun loadBackgroundFileItems(keyName: String, folderPosition: Int): String {
        var totalFileItems = 0
        var selectedItems = 0
        val data: CategoryData? = sendDataList?.get(keyName)
        val folderList: ArrayList<FoldersData>? = data?.folderList
        if (folderList != null && folderList.size > 0) {
            if (folderList.size > folderPosition) {
                val folderData: FoldersData? = folderList[folderPosition]
                val fileList: java.util.ArrayList<FileData>? = folderData?.fileDataList
                if (fileList != null) {
                    totalFileItems = fileList.size
                    for (i in 0 until fileList.size) {
                        if (fileList[i].isSelection) {
                            ++selectedItems
                        }
                    }
                }
            }
        }
        return selectedItems.toString() + "/" + totalFileItems.toString()
    }

    /**
     * On the main thread the new byte total is stored first, so the estimate and the republished
     * tree match it. A null result from the callable would fail at !!.
     */
    fun updateCategoryList(key: String, isSelection: Boolean, mContext: Context) {
        Single.fromCallable {
            loadBackgroundUpdateCategoryList(key, isSelection, mContext)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { mSelectedSize: Long? ->
                setSelectedSize(mSelectedSize!!)
                updateEstimateTime(mSelectedSize)
                mutableSendDataMap.value = sendDataList
            }
    }

    /**
     * Sets the category, each folder and each file to one state. A folder's selectedItems ends as
     * its file count when selecting and 0 when clearing, and the category's selectedItems becomes
     * the sum of these, or 0. A missing category, folder list or file list throws at !!.
     */
    private fun loadBackgroundUpdateCategoryList(
        keyName: String,
        isSelection: Boolean,
        mContext: Context
    ): Long {
        val data: CategoryData? = sendDataList?.get(keyName)
        data?.isSelection = isSelection
        var selectedItems: Long = 0
        val folderList: ArrayList<FoldersData> = data!!.folderList!!
        for (folderPosition in folderList.indices) {
            folderList[folderPosition]?.isSelection = isSelection
            Log.e("DataHelper selected", selectedItems.toString())
            val fileList: java.util.ArrayList<FileData>? = folderList[folderPosition]?.fileDataList!!
            for (filePosition in fileList!!.indices) {
                fileList[filePosition].isSelection = isSelection
                if (fileList[filePosition].isSelection) {
                    fileList[filePosition].selectedItems = 1
                    folderList[folderPosition]?.selectedItems =
                        folderList[folderPosition]?.fileDataList!!.size.toLong()
                } else {
                    fileList[filePosition].selectedItems = 0
                    folderList[folderPosition]?.selectedItems = 0
                }
            }
            // Adds the folder's count as it stands after its file loop. A folder with no files
            // keeps whatever selectedItems it already had.
            selectedItems += folderList[folderPosition]?.selectedItems!!
        }
        if (isSelection) {
            data.selectedItems = selectedItems
        } else {
            data.selectedItems = 0
        }

        // The whole category size is added or removed from the current total without checking the
        // earlier state. Example: a base of 10,000,000 plus a 4,000,000-byte category gives
        // 14,000,000 on select and 6,000,000 on deselect.
        return if (isSelection) selectedDataSize + data.totalSize else selectedDataSize - data.totalSize


    }

    /**
     * Same main-thread follow-up as the category update: store the total, refresh the estimate,
     * republish the tree.
     */
    fun updateFolderList(
        key: String,
        folderPosition: Int,
        isSelection: Boolean,
        mContext: Context
    ) {
        Single.fromCallable {
            loadBackgroundUpdateFolderList(
                key,
                folderPosition,
                isSelection,
                mContext
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { mSelectedSize: Long? ->
                setSelectedSize(mSelectedSize!!)
                updateEstimateTime(mSelectedSize)
                mutableSendDataMap.value = sendDataList
            }
    }

    /**
     * Works in whole seconds using integer division, so anything under 4,096,000 bytes shows "0
     * Sec". Example: 8,192,000,000 bytes / 1024 / 4 / 1000 gives 2000 s, which is 0 h, 33 min and
     * 20 s, so the text is "33 Min 20 Sec". Hours appear only when at least 3600 s is reached.
     */
    private fun updateEstimateTime(mSelectedSize: Long) {
        val totalSize = if (mSelectedSize < 0) {
            0L
        } else {
            mSelectedSize
        }
        var estimateTime = ""

        if (totalSize == 0L) {
            estimateTime = "0 Sec"
        } else {
            // Estimated at roughly 4 MB transferred per second
            val totalSeconds = totalSize / 1024 / 4 / 1000
            val seconds = (totalSeconds % 60).toInt()
            val minutes = (totalSeconds / 60 % 60).toInt()
            val hours = (totalSeconds / 3600).toInt()

            if (hours != 0) {
                estimateTime = "$hours hr $minutes Min $seconds Sec"
            } else if (minutes != 0) {
                estimateTime = "$minutes Min $seconds Sec"
            } else {
                estimateTime = "$seconds Sec"
            }
        }
        setEstimateTime(estimateTime)
    }

    /**
     * Flips one folder and all of its files, and moves the category's selectedItems by the number
     * of files whose flag actually changes. Example: 5 files with 2 already selected, then select
     * the folder, gives 3 changes, so the category count goes up by 3 and the folder's count
     * becomes 5. A null category or file list throws.
     */
    private fun loadBackgroundUpdateFolderList(
        keyName: String,
        folderPosition: Int,
        isSelection: Boolean,
        mContext: Context
    ): Long {
        val data: CategoryData? = sendDataList?.get(keyName)
        val folderList: ArrayList<FoldersData>? = data?.folderList
        val folderData: FoldersData? = folderList?.get(folderPosition)
        folderData?.isSelection = isSelection

        var selected: Long = data!!.selectedItems

        val totalFolderSize = data.totalSize
        val fileList: java.util.ArrayList<FileData>? = folderData?.fileDataList
        // Despite its type this counts files, not bytes. It holds only the files whose flag
        // differs from the new state.
        var selectedFilesSize = 0
        for (position in fileList!!.indices) {
            val fileData: FileData = fileList[position]
            if (isSelection) {
                if (!fileData.isSelection) {
                    ++selectedFilesSize
                }
                fileData.selectedItems = 1
                totalFolderSize + folderData!!.totalSize
            } else {
                if (fileData.isSelection) {
                    ++selectedFilesSize
                }
                fileData.selectedItems = 0
                totalFolderSize - folderData!!.totalSize
            }
            fileData.isSelection = isSelection
        }
        if (isSelection) {
            folderData?.selectedItems = fileList.size.toLong()
            selected += selectedFilesSize.toLong()
        } else {
            selected -= selectedFilesSize.toLong()
            folderData?.selectedItems = 0
        }
        data.selectedItems = selected

        // The category counts as selected exactly while at least one of its files is counted as
        // selected.
        if (selected == 0L) {
            data.isSelection = false
        } else {
            data.isSelection = true
        }

        // These start the async refreshes of the folder count and size texts for this key. They
        // finish on the main thread some time after this callable has returned.
        getTotalFolderItems(keyName)
        getTotalFolderSize(keyName)

        // The folder's full totalSize is added to or removed from the base total, whatever part of
        // it was selected before.
        return if (isSelection) {
            selectedDataSize + folderData!!.totalSize
        } else {
            selectedDataSize - folderData!!.totalSize
        }
    }

    /**
     * Single-file toggle with the same main-thread follow-up as the other update methods.
     */
    fun updateFileList(
        key: String,
        folderPosition: Int,
        filePosition: Int,
        isSelection: Boolean,
        mContext: Context
    ) {
        Single.fromCallable {
            loadBackgroundUpdateFileList(
                key,
                folderPosition,
                filePosition,
                isSelection,
                mContext
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { mSelectedSize: Long? ->
                setSelectedSize(mSelectedSize!!)
                updateEstimateTime(mSelectedSize)
                mutableSendDataMap.value = sendDataList
            }
    }

    /**
     * Moves the category and folder counts by exactly one and then derives both isSelection flags
     * from whether the count is 0. Example: a folder at 2 of 4 files, deselect one, goes to 1 and
     * stays selected, and deselecting one more makes it 0 and unselected. Counting does not check
     * the earlier flag, so a repeated toggle counts twice.
     */
    private fun loadBackgroundUpdateFileList(
        keyName: String,
        folderPosition: Int,
        filePosition: Int,
        isSelection: Boolean,
        mContext: Context
    ): Long {
        val data: CategoryData? = sendDataList?.get(keyName)
        var selected: Long = data!!.selectedItems
        val folderList: java.util.ArrayList<FoldersData>? = data.folderList
        val folderData: FoldersData? = folderList?.get(folderPosition)
        val fileList: java.util.ArrayList<FileData>? = folderData?.fileDataList
        val fileData: FileData? = fileList?.get(filePosition)
        fileData?.isSelection = isSelection
        val filePath: String? = fileData?.filePath

        if (isSelection) {
            ++selected
            fileData?.selectedItems = 1
            folderData?.selectedItems = folderData?.selectedItems!! + 1
        } else {
            --selected
            fileData?.selectedItems = 0
            folderData?.selectedItems = folderData?.selectedItems!! - 1
        }
        if (folderData?.selectedItems == 0L) {
            folderData?.isSelection = false
        } else {
            folderData?.isSelection = true
        }
        data.selectedItems = selected
        if (selected == 0L) {
            data.isSelection = false
        } else {
            data.isSelection = true
        }

        // Start async refreshes of the folder-size, file-count and file-size texts. The file-size
        // one also rewrites the folder's selectedSize.
        getTotalFolderSize(keyName)
        getTotalFileItems(keyName, folderPosition)
        getTotalFileSize(keyName, folderPosition, mContext)
        // Example: a base of 6,000,000 with a 1,500,000-byte file gives 7,500,000 when selected
        // and 4,500,000 when cleared.
        if (isSelection) {
            return selectedDataSize + fileData!!.totalSize
        } else {
            return selectedDataSize - fileData!!.totalSize
        }
    }

    /**
     * Removes one file from the working tree and applies the new total on the main thread like the
     * update methods.
     */
    fun removeFileList(key: String, folderPosition: Int, filePosition: Int, mContext: Context) {
        Single.fromCallable {
            loadBackgroundRemoveFileList(
                key,
                folderPosition,
                filePosition,
                mContext
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { mSelectedSize: Long? ->
                setSelectedSize(mSelectedSize!!)
                updateEstimateTime(mSelectedSize)
                mutableSendDataMap.value = sendDataList

            }
    }

    /**
     * The counts are only lowered when the folder or category is currently selected, but the
     * totals and item counts are always lowered. A missing category, folder or file throws at !!.
     */
    private fun loadBackgroundRemoveFileList(
        keyName: String,
        folderPosition: Int,
        filePosition: Int,
        mContext: Context
    ): Long {
        val data: CategoryData? = sendDataList?.get(keyName)
        val folderList: java.util.ArrayList<FoldersData>? = data?.folderList
        val folderData: FoldersData? = folderList?.get(folderPosition)
        val fileList: ArrayList<FileData>? = folderData?.fileDataList
        if (folderList!![folderPosition]?.isSelection!!) {
            folderList[folderPosition]?.selectedItems =
                folderList[folderPosition]?.selectedItems!! - 1
            folderList[folderPosition]?.selectedSize =
                folderList[folderPosition]?.totalSize!! - fileList!![filePosition]?.selectedSize!!
        }
        if (data!!.isSelection) {
            data.selectedItems = data.selectedItems - 1
        }
        // These three writes use the file size before removal, so they have to come before
        // removeAt.
        folderList?.get(folderPosition)?.totalItems = folderList[folderPosition]?.totalItems!! - 1
        folderList?.get(folderPosition)?.totalSize = folderList[folderPosition]?.totalSize!! - fileList!![filePosition]?.totalSize!!
        folderList?.get(folderPosition)?.totalSizeTxt =
            FileUtils.formatFileSize(folderList[folderPosition]?.totalSize!!)
        data.totalItems = data.totalItems - 1
        // removeAt shifts every later file in this folder down by one index. Folder and file
        // positions the UI holds for them then point one step too far until it re-reads the tree.
        val removed = fileList?.removeAt(filePosition)
        try {
            // Every outgoing entry with the same path is dropped, not only one. Any exception here
            // is printed and the removal from the tree still counts.
            DataHelper.fileList.removeAll { it.filePath == removed?.filePath }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getTotalFileItems(keyName, folderPosition)
        getTotalFileSize(keyName, folderPosition, mContext)

        // The removed file's size is subtracted whether or not it was selected. With a base of
        // 3,000,000 and a 1,000,000-byte file the result is 2,000,000, and setSelectedSize clamps
        // anything below 0.
        return selectedDataSize - (removed?.totalSize ?: 0)
    }

    /**
     * Runs the stored-list edit on an io thread. The empty subscribe ignores the result, and there
     * is no error callback.
     */
    fun removeReceivedFileList(
        key: String,
        categoryType: String,
        folderPosition: Int,
        filePosition: Int,
        mContext: Context
    ) {
        Single.fromCallable {
            loadBackgroundRemoveReceivedFileList(
                key,
                categoryType,
                folderPosition,
                filePosition,
                mContext
            )

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
        }
    }

    private fun loadBackgroundRemoveReceivedFileList(
        keyName: String,
        catType: String,
        folderPosition: Int,
        filePosition: Int,
        mContext: Context
    ) {
        // Reads the stored received list and applies the removal to the category whose name
        // equals catType. It then clears the pending import list for the key and writes the list
        // back. folderList!! and fileList!! throw when missing.
        val categoryList = ReceivedFIlesPreference.getReceivedFiles(keyName)
        // The same folderPosition and filePosition are applied to every stored category whose name
        // equals catType, so duplicate names each lose an entry.
        for (category in categoryList.categoryData) {
            if (category.categoryName == catType) {
                val folderList: java.util.ArrayList<FoldersData>? = category.folderList
                val folderData: FoldersData? = folderList?.get(folderPosition)
                val fileList: ArrayList<FileData>? = folderData?.fileDataList
                if (folderList!![folderPosition]?.isSelection!!) {
                    folderList[folderPosition]?.selectedItems =
                        folderList[folderPosition]?.selectedItems!! - 1
                    folderList[folderPosition]?.selectedSize =
                        folderList[folderPosition]?.selectedSize!! - fileList!![filePosition]?.selectedSize!!
                }
                if (category.isSelection) {
                    category.selectedItems = category.selectedItems - 1
                }
                folderList?.get(folderPosition)?.totalItems =
                    folderList[folderPosition]?.totalItems!! - 1
                folderList?.get(folderPosition)?.totalSize =
                    folderList[folderPosition]?.totalSize!! - fileList!![filePosition]?.totalSize!!
                folderList?.get(folderPosition)?.totalSizeTxt =
                    FileUtils.formatFileSize(folderList[folderPosition]?.totalSize!!)
                category.totalItems = category.totalItems - 1
                val removed = fileList?.removeAt(filePosition)
                try {
                    DataHelper.fileList.removeAll { it.filePath == removed?.filePath }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The pending import list is cleared before the edited list is written back under the same
        // key.
        ReceivedFIlesPreference.removePendingImportList(keyName, mContext)
        ReceivedFIlesPreference.setReceivedFiles(keyName, categoryList)


    }

    private fun getTotalInternal(context: Context): Long {
        val statsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val volumes = manager.storageVolumes
        for (volume in volumes) {
            // Only the first volume whose user-visible description contains "internal" is used. A
            // failing getTotalBytes gives 0. The description is localized, so with no match the
            // data directory's StatFs figures are used.
            if (volume.getDescription(context).lowercase().contains("internal")) {
                val uuidStr: String? = volume.uuid
                // A null uuid marks the primary shared volume, which StorageStatsManager addresses
                // as UUID_DEFAULT. Other volumes are looked up by their parsed UUID.
                val uuid = if (uuidStr == null) StorageManager.UUID_DEFAULT else UUID.fromString(
                    uuidStr
                )
                try {
                    println("StorageHelper.getTotalInternal storage:" + uuid + " : " + volume.getDescription(
                        context
                    ) + " : " + volume.state)
                    return statsManager.getTotalBytes(uuid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 0
            }
        }
        return getTotalInternalMemorySize()
    }

    private fun getAvailableInternal(context: Context): Long {
        val statsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val volumes = manager.storageVolumes
        for (volume in volumes) {
            println("StorageHelper.getAvailableInternal " + volume.getDescription(context))
            // Same volume match and fallback as getTotalInternal. A failure gives 0 free bytes.
            if (volume.getDescription(context).lowercase().contains("internal")) {
                val uuidStr: String? = volume.uuid
                val uuid = if (uuidStr == null) StorageManager.UUID_DEFAULT else UUID.fromString(
                    uuidStr
                )
                try {
                    println("StorageHelper.getTotalInternal storage:" + uuid + " : " + volume.getDescription(
                        context
                    ) + " : " + volume.state)
                    return statsManager.getFreeBytes(uuid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 0
            }
        }
        return getAvailableInternalMemorySize()
    }

    /**
     * Follows the same API 29 split as getTotalMemory, but reports free bytes instead of capacity.
     */
    fun getAvailableMemory(context: Context): Long {
        println("StorageHelper.getAvailableMemory " + Build.VERSION.SDK_INT)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getAvailableInternal(context)
        } else {
            getAvailableInternalMemorySize()
        }
    }

    /**
     * The product is computed in Long. Example: 4096-byte blocks times 1,000,000 blocks gives
     * 4,096,000,000 bytes.
     */
    private fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    /**
     * Counts only the blocks the app can use, which StatFs reports as available, times the block
     * size.
     */
    private fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    /**
     * The sharing type is passed to DataShare before the build starts. The dialog goes both to
     * GetAllFilesStartConsumer, which runs on subscribe, and to GetAllFilesObserver, which gets
     * the finished list on the main thread.
     */
    fun getAllFiles(
        mContext: Context,
        isSingleFileSharing: Boolean,
        onFetchAllFilesListener: OnFetchAllFilesListener
    ) {
        val mProgressDialog = ProgressDialog(mContext, R.style.MyDialogTheme).apply {
            setTitle("Phone Switch")
            setMessage("Preparing data, please wait...")
        }
        DataShare.getInstance(mContext).setSharingType(isSingleFileSharing)
        fetchAllTransferData(isSingleFileSharing).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(GetAllFilesStartConsumer(mProgressDialog))
            .subscribe(GetAllFilesObserver(mProgressDialog, onFetchAllFilesListener, isSingleFileSharing, mContext))
    }

    /**
     * Same flow as getAllFiles, but the outgoing list is built from the one given category instead
     * of the selection tree.
     */
    fun getAllExternalFiles(
        mContext: Context, categoryData: CategoryData, isSingleFileSharing: Boolean,
        onFetchAllFilesListener: OnFetchAllFilesListener
    ) {

        val mProgressDialog = ProgressDialog(mContext, R.style.MyDialogTheme).apply {
            setTitle("Phone Switch")
            setMessage("Preparing data, please wait...")
        }

        DataShare.getInstance(mContext).setSharingType(isSingleFileSharing)
        fetchAllExternalTransferData(categoryData).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(GetAllExternalFilesStartConsumer(mProgressDialog))
            .subscribe(GetAllExternalFilesObserver(mProgressDialog, onFetchAllFilesListener, isSingleFileSharing, mContext))
    }

    /**
     * Chooses one of the two build callables by the flag. Nothing runs until the caller
     * subscribes, and then the callable runs once on the io scheduler.
     */
    private fun fetchAllTransferData(isSingleFileSharing: Boolean): Observable<ArrayList<com.evdadex.share.models.FileData>> {
        return if (!isSingleFileSharing) {
            Observable.fromCallable(loadBackgroundSingleFileSharing)
        } else {
            Observable.fromCallable(loadBackgroundAllFiles)
        }
    }

    /**
     * Stores the category before the Observable is built, because the callable reads
     * externalCatData only once it runs.
     */
    private fun fetchAllExternalTransferData(cData: CategoryData): Observable<ArrayList<com.evdadex.share.models.FileData>> {
        externalCatData = cData
        return Observable.fromCallable(loadBackgroundExternalFileSharing)
    }

    /**
     * Copies status and selection from the source into a fresh object, so the outgoing plan does
     * not share the CategoryData instance from sendDataList. Totals and the folder list are not
     * copied here, and the caller fills them from the filtered folders.
     */
    private fun setCategoryDataFinal(
        categoryDataFinal: CategoryData,
        categoryData: CategoryData,
        isSingleFileSharing: Boolean
    ): CategoryData {
        categoryDataFinal.isCanceled = categoryData.isCanceled
        categoryDataFinal.isCompleted = categoryData.isCompleted
        categoryDataFinal.currentProgress = categoryData.currentProgress
        if (isSingleFileSharing) {
            categoryDataFinal.isSelection = true
            categoryDataFinal.selectedItems = categoryData.singleSelectedItems
            categoryDataFinal.selectedSize = categoryData.singleSelectedSize
            categoryDataFinal.selectedSizeTxt = categoryData.singleSelectedSizeTxt
        } else {
            categoryDataFinal.isSelection = categoryData.isSelection
            categoryDataFinal.selectedItems = categoryData.selectedItems
            categoryDataFinal.selectedSize = categoryData.selectedSize
            categoryDataFinal.selectedSizeTxt = categoryData.selectedSizeTxt
        }
        categoryDataFinal.categoryName = categoryData.categoryName
        categoryDataFinal.import = categoryData.import
        categoryDataFinal.isLoading = categoryData.isLoading
        categoryDataFinal.mediaType = categoryData.mediaType
        categoryDataFinal.sharingStatus = categoryData.sharingStatus
        return categoryDataFinal
    }

    /**
     * selectedItems is taken from the source's totalItems, so every copied file counts all its
     * items as selected. A null totalSizeTxt throws, and packageName is only copied when present.
     */
    private fun setFileDataFinal(fileDataFinal: FileData?, fData: FileData): FileData {
        fileDataFinal?.fileName = fData.fileName
        fileDataFinal?.filePath = fData.filePath
        fileDataFinal?.fileMimeType = fData.fileMimeType
        fileDataFinal?.isCanceled = fData.isCanceled
        fileDataFinal?.isCompleted = fData.isCompleted
        fileDataFinal?.currentProgress = fData.currentProgress
        fileDataFinal?.selectedItems = fData.totalItems
        fileDataFinal?.totalItems = fData.totalItems
        fileDataFinal?.totalSize = fData.totalSize
        fileDataFinal?.totalSizeTxt = fData.totalSizeTxt!!
        if (fData.packageName != null) {
            fileDataFinal?.packageName = fData.packageName!!
        }
        fileDataFinal?.isSystemApps = fData.isSystemApps
        fileDataFinal?.mediaType = fData.mediaType
        fileDataFinal?.categoryName = fData.categoryName
        return fileDataFinal!!
    }

    /**
     * Copies state and selection only. The build callables then set totalItems, totalSize,
     * totalSizeTxt and the filtered file list.
     */
    private fun setFolderDataFinal(
        folderDataFinal: FoldersData,
        folderData: FoldersData
    ): FoldersData {

        folderDataFinal.folderName = folderData.folderName
        folderDataFinal.isCanceled = folderData.isCanceled
        folderDataFinal.isCompleted = folderData.isCompleted
        folderDataFinal.currentProgress = folderData.currentProgress
        folderDataFinal.isSelection = folderData.isSelection
        folderDataFinal.selectedItems = folderData.selectedItems
        folderDataFinal.mediaType = folderData.mediaType
        return folderDataFinal
    }

    /**
     * Flattens the filtered folders into share-model entries appended to fileList. A null folder
     * list or file list throws.
     */
    private fun setSharingFileList(
        folderdDataList: ArrayList<FoldersData>?,
        categoryData: CategoryData
    ) {
        for (position in folderdDataList!!.indices) {
            val folderData = folderdDataList[position]

            val fileDatas = folderData.fileDataList

            for (j in fileDatas!!.indices) {
                val fpath = fileDatas[j].filePath
                DebugLogger.d("FetchData FilePath1", fpath.toString())
                val file = File(fpath)
                val fData = com.evdadex.share.models.FileData()

                fData.filePath = fileDatas[j].filePath
                fData.folderName = folderData.folderName
                fData.categoryData = categoryData.categoryName
                // These positions are indexes into the filtered copies built by the callables, not
                // into sendDataList.
                fData.selectedFilePosition = j
                fData.selectedFolderPosition = position
                fData.filePath = fileDatas[j].filePath
                // fileName is taken from the path's last part on disk, not from the tree's
                // fileName.
                fData.fileName = file.name
                if (file.exists()) {
                    DebugLogger.d("FetchData FilePath2", fData.filePath.toString())
                    fData.isCanceled = false
                    fData.fileSize = fileDatas[j].totalSize
                    fData.transferProgress = 0
                    fData.isCompleted = false
                    fData.transferTxt = null
                    fData.packageName = fileDatas[j].packageName
                    fData.mediaType = FileUtils.getMediaType(file)
                    // Every existing file is added to the total, but only files larger than 0
                    // bytes become outgoing entries. Files missing from disk are skipped entirely.
                    totalSharingFileSize += fData.fileSize
                    if (fData.fileSize > 0) {
                        Log.d("FetchData FilePath3", categoryData.categoryName!!)
                        fileList.add(fData)
                    }
                }
            }
        }
    }

    /**
     * Same flattening as setSharingFileList, but entries go to fileListExternal.
     */
    private fun setExternalSharingFileList(
        folderdDataList: ArrayList<FoldersData>?,
        categoryData: CategoryData
    ) {
        for (position in folderdDataList!!.indices) {
            val folderData = folderdDataList[position]

            val fileDatas = folderData.fileDataList

            for (j in fileDatas!!.indices) {
                val fpath = fileDatas[j].filePath
                DebugLogger.d("FetchData FilePath1", fpath.toString())
                val file = File(fpath)
                val fData = com.evdadex.share.models.FileData()

                fData.filePath = fileDatas[j].filePath
                fData.folderName = folderData.folderName
                fData.categoryData = categoryData.categoryName
                fData.selectedFilePosition = j
                fData.selectedFolderPosition = position
                fData.filePath = fileDatas[j].filePath
                fData.fileName = file.name
                if (file.exists()) {
                    DebugLogger.d("FetchData FilePath2", fData.filePath.toString())
                    fData.isCanceled = false
                    fData.fileSize = fileDatas[j].totalSize
                    fData.transferProgress = 0
                    fData.isCompleted = false
                    fData.transferTxt = null
                    fData.packageName = fileDatas[j].packageName
                    fData.mediaType = FileUtils.getMediaType(file)
                    totalSharingFileSize += fData.fileSize
                    if (fData.fileSize > 0) {
                        Log.d("FetchData FilePath3", categoryData.categoryName!!)
                        fileListExternal.add(fData)
                    }
                }
            }
        }
    }

    /**
     * Builds one raw contact and two data rows, then applies them as a single batch. Any
     * exception, for example a missing contacts permission, makes the method return false.
     */
    fun insertContact(contactAdder: ContentResolver, firstName: String?, mobileNumber: String?): Boolean {
        val ops: MutableList<ContentProviderOperation> = ArrayList()

        //------------------------------------------------------ Names
        run {
            // Null account type and name create the raw contact with no account attached.
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build()
            )
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.Data.RAW_CONTACT_ID,
                        0
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DATA2, firstName).build()
            )
        }

        //------------------------------------------------------ Mobile Number
        run {
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.Data.RAW_CONTACT_ID,
                        0
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobileNumber)
                    .withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    )
                    .build()
            )
        }
        try {
            // The cast holds because ops was created as an ArrayList.
            contactAdder.applyBatch(ContactsContract.AUTHORITY, ops as ArrayList<ContentProviderOperation>)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is installed,
     * which gives false. Any other exception propagates to the caller.
     */
    fun isPoleShareInstalled(uri: String, activity: Activity): Boolean {
        val pm = activity.packageManager
        var flag = false
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            flag = true
        } catch (e: PackageManager.NameNotFoundException) {
            flag = false
        }
        return flag
    }

    /**
     * Applies select or clear to every category, then hides the fragment's progress dialog and
     * stores the new total on the main thread.
     */
    fun selectUnselectAllCategoryList(
        isSelection: Boolean, fragment: BaseFragment
    ) {
        Single.fromCallable {
            loadBackgroundSelectUnSelectAllCategoryList(isSelection)
        }.subscribeOn(Schedulers.io()).doOnSubscribe {
            Log.e("DataHelper doOnSubscribe", "Select/UnSelect")
        }.doOnDispose {
        }.observeOn(AndroidSchedulers.mainThread()).subscribe { mSelectedSize: Long? ->
            fragment.hideProgressDialog()
            setSelectedSize(mSelectedSize!!)
            updateEstimateTime(mSelectedSize)
            mutableSendDataMap.value = sendDataList
        }
    }

    /**
     * Unlike the other updates, this sets the total outright instead of building on
     * selectedDataSize. It is the sum of every category's totalSize when selecting and 0 when
     * clearing. Example: categories of 2,000,000 and 3,000,000 bytes give 5,000,000. A category
     * with a null folder or file list throws.
     */
    private fun loadBackgroundSelectUnSelectAllCategoryList(
        isSelection: Boolean
    ): Long {
        var totalSize: Long = 0

        sendDataList?.keys?.forEach {
            var selected: Long = 0
            val data: CategoryData? = sendDataList?.get(it)
            data?.isSelection = isSelection
            val folderList: ArrayList<FoldersData>? = data?.folderList
            for (folderPosition in folderList!!.indices) {
                folderList[folderPosition]?.isSelection = isSelection
                Log.e("DataHelper selected", selected.toString())
                val fileList: ArrayList<FileData>? = folderList[folderPosition]?.fileDataList

                for (filePosition in fileList!!.indices) {
                    fileList[filePosition].isSelection = isSelection
                    if (fileList[filePosition].isSelection) {
                        fileList[filePosition].selectedItems = 1
                        folderList[folderPosition]?.selectedItems =
                            folderList[folderPosition]?.fileDataList!!.size.toLong()
                    } else {
                        fileList[filePosition].selectedItems = 0
                        folderList[folderPosition]?.selectedItems = 0
                    }
                }
                // A folder's count after its file loop is its file count when selecting and 0 when
                // clearing. A folder with no files adds its earlier value.
                selected += folderList[folderPosition]?.selectedItems!!
            }
            // Everything selected is the sum of all totals; nothing selected leaves 0.
            if (isSelection) {
                data?.selectedItems = selected
                totalSize += data?.totalSize!!
            } else {
                data?.selectedItems = 0
            }
        }

        return totalSize
    }

    /**
     * Selects or clears every folder of one category. It then hides the fragment's dialog and
     * stores the total on the main thread.
     */
    fun selectUnselectFolderList(
        key: String, isSelection: Boolean, fragment: BaseFragment
    ) {
        Single.fromCallable {
            loadBackgroundSelectUnselectFolderList(
                key,
                isSelection
            )
        }.subscribeOn(Schedulers.io()).doOnSubscribe {
            Log.e("DataHelper doOnSubscribe", "Select/UnSelect")
        }.doOnDispose {
        }.observeOn(AndroidSchedulers.mainThread()).subscribe { mSelectedSize: Long? ->
            fragment.hideProgressDialog()
            setSelectedSize(mSelectedSize!!)
            updateEstimateTime(mSelectedSize)
            mutableSendDataMap.value = sendDataList
        }
    }

    /**
     * The category's selectedItems moves by the number of files whose flag changes in each folder.
     * Example: folders of 3 and 2 files with 1 file already selected, then select, gives a change
     * of 4.
     */
    private fun loadBackgroundSelectUnselectFolderList(
        keyName: String,
        isSelection: Boolean
    ): Long {
        var selected: Long? = null
        var totalSize: Long? = null

        val data: CategoryData? = sendDataList?.get(keyName)
        selected = data?.selectedItems
        totalSize = data?.totalSize
        val folderList: ArrayList<FoldersData>? = data?.folderList
        folderList?.forEach {
            var selectedFilesSize = 0
            it?.isSelection = isSelection
            val fileList: java.util.ArrayList<FileData>? = it?.fileDataList
            for (position in fileList!!.indices) {
                val fileData: FileData = fileList[position]
                if (isSelection) {
                    if (!fileData.isSelection) {
                        ++selectedFilesSize
                    }
                    fileData.selectedItems = 1
                    totalSize = totalSize?.plus(it?.totalSize!!)
                } else {
                    if (fileData.isSelection) {
                        ++selectedFilesSize
                    }
                    fileData.selectedItems = 0
                    totalSize = totalSize?.minus(it?.totalSize!!)
                }
                fileData.isSelection = isSelection
            }
            if (isSelection) {
                it?.selectedItems = fileList.size.toLong()
                selected = selected?.plus(selectedFilesSize.toLong())
            } else {
                selected = selected?.minus(selectedFilesSize.toLong())
                it?.selectedItems = 0
            }
        }

        // selected is null only when the key was not found. Then the category is left as it is,
        // and the later data!! throws.
        if (selected != null) {
            data?.selectedItems = selected!!

            if (selected == 0L) {
                data?.isSelection = false
            } else {
                data?.isSelection = true
            }
        }

        // Async refreshes of the folder count and size texts for this key, started before the
        // total is returned.
        getTotalFolderItems(keyName)
        getTotalFolderSize(keyName)

        // The result is recomputed from the whole category size and the base, so the per-file sums
        // gathered in the loop are dropped. Example: base 1,000,000 and category 4,000,000 give
        // 5,000,000 on select.
        totalSize = if (isSelection) {
            selectedDataSize + data!!.totalSize!!
        } else {
            selectedDataSize - data!!.totalSize!!
        }

        return totalSize!!
    }

    /**
     * Selects or clears every file of one folder and stores the new total on the main thread. The
     * fragment is not used here.
     */
    fun selectUnselectAllFileList(
        key: String, folderPosition: Int, isSelection: Boolean, fragment: BaseFragment,
        mContext: Context
    ) {
        Single.fromCallable {
            loadBackgroundselectUnselectAllFileList(
                key,
                folderPosition,
                isSelection,
                mContext
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { mSelectedSize: Long? ->
                setSelectedSize(mSelectedSize!!)
                updateEstimateTime(mSelectedSize)
                mutableSendDataMap.value = sendDataList
            }
    }

    /**
     * Only files whose flag changes move the counters, and their sizes are summed before the sign
     * is applied. Example: files of 1, 2 and 3 MB with the 1 MB file already selected, then select
     * all, adds 5 MB and 2 items. Clearing afterwards removes those 5 MB plus the 1 MB file.
     */
    private fun loadBackgroundselectUnselectAllFileList(
        keyName: String,
        folderPosition: Int,
        isSelection: Boolean, mContext: Context
    ): Long {
        var selected = 0L
        var totalSize = 0L
        var filePath: String?

        val data: CategoryData? = sendDataList?.get(keyName)
        selected = data!!.selectedItems

        val folderList: java.util.ArrayList<FoldersData>? = data.folderList
        val folderData: FoldersData? = folderList?.get(folderPosition)
        val fileList: java.util.ArrayList<FileData>? = folderData?.fileDataList

        fileList?.forEach {
            // Only files whose state changes move the counters and the size.
            if (it.isSelection == isSelection) return@forEach
            it?.isSelection = isSelection
            filePath = it?.filePath

            if (isSelection) {
                selected++
                it?.selectedItems = 1
                folderList?.get(folderPosition)?.selectedItems =
                    folderList?.get(folderPosition)?.selectedItems!! + 1
                // Both branches add to the positive change sum, and the sign is applied only once
                // the loop has finished.
                totalSize += it?.totalSize!!

            } else {
                selected--
                it?.selectedItems = 0
                folderList?.get(folderPosition)?.selectedItems =
                    folderList?.get(folderPosition)?.selectedItems!! - 1
                totalSize += it?.totalSize!!

            }
            // The folder and category flags are re-derived after each changed file and once more
            // after the loop. A folder with no changes still gets its flag re-derived from its
            // count.
            if (folderList?.get(folderPosition)?.selectedItems == 0L) {
                folderList?.get(folderPosition)?.isSelection = false
            } else {
                folderList?.get(folderPosition)?.isSelection = true
            }
            data.selectedItems = selected
            if (selected == 0L) {
                data.isSelection = false
            } else {
                data.isSelection = true
            }

            // These refreshes start once for each changed file and once more after the loop. The
            // texts settle on whichever finishes last.
            getTotalFolderSize(keyName)
            getTotalFileItems(keyName, folderPosition)
            getTotalFileSize(keyName, folderPosition, mContext)
        }
        if (folderList?.get(folderPosition)?.selectedItems == 0L) {
            folderList?.get(folderPosition)?.isSelection = false
        } else {
            folderList?.get(folderPosition)?.isSelection = true
        }
        data.selectedItems = selected

        if (selected == 0L) {
            data.isSelection = false
        } else {
            data.isSelection = true
        }

        getTotalFolderSize(keyName)
        getTotalFileItems(keyName, folderPosition)
        getTotalFileSize(keyName, folderPosition, mContext)

        // The size of the files that changed is added or removed.
        totalSize = if (isSelection) {
            selectedDataSize + totalSize
        } else {
            selectedDataSize - totalSize
        }

        return totalSize
    }

    /**
     * Builds the outgoing plan from the selection tree. It keeps categories, folders and files
     * that are selected and larger than 0 bytes, and recomputes each copied folder's and
     * category's item count and byte size from the kept files. A copied folder can end with an
     * empty file list, since its inclusion depends on its own flag, not on its files.
     */
    private val loadBackgroundAllFiles: Callable<ArrayList<com.evdadex.share.models.FileData>>
        get() = Callable {
            val gson = GsonBuilder().create()
            totalSharingFileSize = 0
            val keys = sendDataList?.keys?.toTypedArray()
            keys!!.forEach {
                val data: CategoryData? = sendDataList?.get(it)
                val fileSize = data!!.totalSize
                if (data.isSelection && fileSize > 0) {
                    // Passing false makes setCategoryDataFinal copy isSelection and the regular
                    // counters. loadBackgroundSingleFileSharing passes true, which forces
                    // isSelection to true and copies the single* counters.
                    val finalData = setCategoryDataFinal(CategoryData(), data, false)
                    val folderListFinal: ArrayList<FoldersData> = ArrayList()
                    val folderList = data.folderList
                    var itemsSize = 0
                    // Running sums of kept bytes and kept files across all folders of this
                    // category, used for its copied totals below.
                    var folderFileSize: Long = 0
                    folderList?.forEach {
                        if (it.isSelection && it.totalSize > 0) {
                            var fileDataFinal: FileData?
                            val folderData: FoldersData =
                                setFolderDataFinal(FoldersData(), it)
                            val fileListFinal: ArrayList<FileData> = ArrayList()
                            val fileList = it.fileDataList
                            var itemSize = 0
                            var totalSize: Long = 0
                            fileList?.forEach { fData ->
                                if (fData.isSelection && fData.totalSize > 0) {
                                    fileDataFinal =
                                        setFileDataFinal(FileData(), fData)
                                    fileListFinal += fileDataFinal!!
                                    totalSize += fileDataFinal!!.totalSize
                                }
                            }
                            // The copied folder's totals describe only the kept files. Example: a
                            // folder of 4 files with 2 selected of 1 MB each becomes 2 items and 2
                            // MB.
                            folderData?.totalItems = fileListFinal.size.toLong()
                            folderData?.totalSize = totalSize
                            folderData?.totalSizeTxt =
                                FileUtils.formatFileSize(totalSize)
                            folderData?.fileDataList = fileListFinal
                            itemSize += fileListFinal.size
                            folderFileSize += totalSize
                            itemsSize += itemSize

                            folderListFinal += folderData
                        }
                    }

                    finalData.totalItems = itemsSize.toLong()
                    finalData.totalSize = folderFileSize
                    finalData.totalSizeTxt = FileUtils.formatFileSize(folderFileSize)
                    finalData.folderList = folderListFinal

                    // Flattening uses the filtered copy, so the recorded positions index into the
                    // copy that goes into the JSON.
                    setSharingFileList(folderListFinal, finalData)

                    // Categories whose kept files add up to 0 bytes are left out of the plan map.
                    if (finalData.totalSize > 0) {
                        finalSendDataMap?.set(finalData.categoryName!!, finalData)
                    }
                }
            }
            // The plan JSON, the total and the estimate are attached to the first outgoing entry
            // only. If nothing was kept, fileList is empty and indexing it throws.
            val finalDataJson = gson.toJson(finalSendDataMap)
            fileList[0]?.sharingData = finalDataJson
            fileList[0]?.totalFileSize = totalSharingFileSize
            fileList[0]?.estimateTime = estimateTime.value
            println("DataaHelper totalFileSize " + totalSharingFileSize + " " + FileUtils.formatFileSize(totalSharingFileSize))

            fileList
        }

    private val loadBackgroundExternalFileSharing: Callable<ArrayList<com.evdadex.share.models.FileData>>
        get() = Callable {
            val gson = GsonBuilder().create()
            // The external category is sent as given, not rebuilt from selections. fileSize!!
            // throws when externalCatData is null. The total is added up file by file below.
            totalSharingFileSize = 0
            val fileSize = externalCatData?.totalSize
            if (fileSize!! > 0) {
                if (externalCatData?.folderList != null) {
                    setExternalSharingFileList(externalCatData?.folderList, externalCatData!!)
                }

                if (externalCatData?.totalSize!! > 0) {
                    finalSendExternalDataMap?.set(
                        externalCatData?.categoryName!!,
                        externalCatData!!
                    )
                }
            }
            val finalDataJson = gson.toJson(finalSendExternalDataMap)
            // As with the main list, fileListExternal has to hold at least one entry, or indexing
            // the first one throws.
            fileListExternal[0]?.sharingData = finalDataJson
            fileListExternal[0]?.totalFileSize = totalSharingFileSize
            fileListExternal[0]?.estimateTime = estimateTime.value
            println("DataaHelper totalFileSize " + totalSharingFileSize + " " + finalSendExternalDataMap)

            fileListExternal
        }

    /**
     * Builds the plan from the files marked with isSingleSelection, ignoring the category and
     * folder flags. A folder is added only when at least one of its files is kept. The category
     * copy is made with the single* counters and isSelection forced on.
     */
    private val loadBackgroundSingleFileSharing: Callable<ArrayList<com.evdadex.share.models.FileData>>
        get() = Callable {
            val gson = GsonBuilder().create()
            totalSharingFileSize = 0
            val keys = sendDataList?.keys?.toTypedArray()
            keys!!.forEach {
                val data: CategoryData? = sendDataList?.get(it)
                val fileSize = data!!.totalSize
                if (fileSize > 0) {
                    val finalData = setCategoryDataFinal(CategoryData(), data, true)
                    val folderListFinal: ArrayList<FoldersData> = ArrayList()
                    val folderList = data.folderList
                    var itemsSize = 0
                    var folderFileSize: Long = 0
                    folderList?.forEach {
                        if (it.totalSize > 0) {
                            var fileDataFinal: FileData?
                            val folderData: FoldersData =
                                setFolderDataFinal(FoldersData(), it)
                            val fileListFinal: ArrayList<FileData> = ArrayList()
                            val fileList = it.fileDataList
                            var itemSize = 0
                            var totalSize: Long = 0
                            fileList?.forEach { fData ->
                                if (fData.isSingleSelection && fData.totalSize > 0) {
                                    fileDataFinal =
                                        setFileDataFinal(FileData(), fData)
                                    fileListFinal += fileDataFinal!!
                                    totalSize += fileDataFinal!!.totalSize
                                }
                            }
                            // Folders where no file was kept are dropped here, unlike in
                            // loadBackgroundAllFiles, where a selected folder is added even if it
                            // ends up empty.
                            if (fileListFinal.size > 0) {
                                folderData?.totalItems = fileListFinal.size.toLong()
                                folderData?.totalSize = totalSize
                                folderData?.totalSizeTxt =
                                    FileUtils.formatFileSize(totalSize)
                                folderData?.fileDataList = fileListFinal
                                itemSize += fileListFinal.size
                                folderFileSize += totalSize
                                itemsSize += itemSize
                                folderListFinal += folderData
                            }
                        }
                    }
                    finalData.totalItems = itemsSize.toLong()
                    finalData.totalSize = folderFileSize
                    finalData.totalSizeTxt = FileUtils.formatFileSize(folderFileSize)
                    finalData.folderList = folderListFinal

                    setSharingFileList(folderListFinal, finalData)
                    if (finalData.totalSize > 0) {
                        finalSendDataMap?.set(finalData.categoryName!!, finalData)
                    }
                }
            }
            // Same precondition as the other builds: fileList must be non-empty, because the first
            // entry carries the plan JSON, the total and the estimate.
            val finalDataJson = gson.toJson(finalSendDataMap)
            fileList[0]?.sharingData = finalDataJson
            fileList[0]?.totalFileSize = totalSharingFileSize
            fileList[0]?.estimateTime = estimateTime.value

            println("DataaHelper totalFileSize " + totalSharingFileSize + " " + FileUtils.formatFileSize(totalSharingFileSize))

            fileList
        }
}
