/*
 * Mirrors LiveData from DataHelper and DataShare into this ViewModel's own LiveData. Each upstream
 * value is forwarded through an observer tied to a lifecycle owner. attach must run first, because
 * it sets the lateinit owner that most methods observe with; calling those methods earlier throws.
 * sendDataMap is the shared state: it is filled by the DataHelper observer or by getTransferList,
 * and read by the counting and selection-status methods. Several getters build a fresh LiveData
 * and register a new upstream observer on each call, so repeated calls add observers that last as
 * long as the owner.
 */
package com.ralrovo.phoneswitch.ui.activities.send

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.FoldersData
import com.ralrovo.phoneswitch.util.DataHelper
import com.evdadex.share.Helper.DataShare
import com.evdadex.share.models.FileData as SingleFileData

class SendViewModel : ViewModel() {

    /**
     * Set only by attach and used by every observe call except those in the update methods, which
     * take their own owner.
     */
    private lateinit var owner: LifecycleOwner
    /**
     * Written by both setDeviceData and getTransferList, so whichever source emits last decides
     * its value.
     */
    private var sendDataMap = MutableLiveData<HashMap<String, CategoryData>>()
    val totalSize = MutableLiveData<String>()
    val totalFolderSize = MutableLiveData<String>()
    val totalFolderItems = MutableLiveData<String>()
    val totalFileItems = MutableLiveData<String>()
    val totalFileSize = MutableLiveData<String>()

    private val categoryData = MutableLiveData<CategoryData>()
    private val folderList = MutableLiveData<FoldersData>()
    private val fileDataList = MutableLiveData<FileData>()
    private val singleFileList = MutableLiveData<SingleFileData>()
    private lateinit var estimateTime: MutableLiveData<String>
    /**
     * Plain flag with no observers; only setSelection and getSelection touch it.
     */
    private var isSelection = false
    var folderSelection = MutableLiveData<Boolean>()
    var fileSelection = MutableLiveData<Boolean>()


    fun attach(lifecycleOwner: LifecycleOwner) {
        owner = lifecycleOwner
        setDeviceData()
        setTotalSize()
    }

    private fun setDeviceData() {
        // The observer copies DataHelper's current value instead of using the lambda argument,
        // which is the same value on a normal delivery.
        DataHelper.mutableSendDataMap.observe(owner) {
                sendDataMap.value = DataHelper.mutableSendDataMap.value
            }
    }

    fun getDeviceData(): MutableLiveData<HashMap<String, CategoryData>> {
        return sendDataMap
    }

    fun getTransferList(mContext : Context): MutableLiveData<HashMap<String, CategoryData>> {
        // If DataShare returns no transfer map, nothing is observed and the caller gets
        // sendDataMap with whatever it already holds.
        DataShare.getInstance(mContext).getMutableTransferMap()?.observe(owner) {
            sendDataMap.value = it
        }
        return sendDataMap
    }

    fun getTransferProgress(mContext : Context): MutableLiveData<Int> {
        // A new LiveData is created on every call, so each call adds another observer on the
        // DataShare progress source.
        val temp = MutableLiveData<Int>()
        DataShare.getInstance(mContext).getMutableTransferProgress().observe(owner){
            temp.value = it
        }
        return temp
    }
    fun getTransferProgressSize(mContext : Context): MutableLiveData<String> {
        val temp = MutableLiveData<String>()
        DataShare.getInstance(mContext).getTransferredSize().observe(owner){
            temp.value = it
        }
        return temp
    }

    fun getCurrentTotalTransferSize(mContext : Context): MutableLiveData<Long> {
        val temp = MutableLiveData<Long>()
        DataShare.getInstance(mContext).getCurrentTotalTransferredSize().observe(owner){
            temp.value = it
        }
        return temp
    }


    fun getTransferCompleted(mContext : Context): MutableLiveData<Boolean> {
        val temp = MutableLiveData<Boolean>()
        DataShare.getInstance(mContext).getSharingComplete().observe(owner){
            temp.value = it
        }
        return temp
    }

    private fun setTotalSize() {
        DataHelper.deviceSizeTxt?.observe(
            owner
        ) { s: String ->
            totalSize.value = s
        }
    }


    fun setTotalFolderSize(key: String, mContext: Context) {
        DataHelper.getTotalFolderSize(key)?.observe(
            owner
        ) { s: String? ->
            totalFolderSize.value = s
        }

    }

    fun setTotalFolderItems(key: String) {
        DataHelper.getTotalFolderItems(key)?.observe(
            owner
        ) { s: String? ->
            totalFolderItems.value = s
        }
    }

    fun setTotalFileSize(key: String, filePosition: Int, mContext: Context) {
        DataHelper.getTotalFileSize(key, filePosition, mContext)?.observe(
            owner
        ) { s: String? ->
            totalFileSize.value = s
        }
    }

    fun setTotalFileItems(key: String, filePosition: Int) {
        DataHelper.getTotalFileItems(key, filePosition)?.observe(owner) { s: String? ->
            totalFileItems.value = s
        }
    }

    /**
     * The owner parameter shadows the field, so the four update methods work without attach. Each
     * call returns the same categoryData object but registers one more observer.
     */
    fun updateCategoryData(context: Context, owner: LifecycleOwner): MutableLiveData<CategoryData> {
        val map = DataHelper.updateCategoryList(context, owner)
        map?.observe(owner) { categoryData1 ->
            categoryData.value = categoryData1
        }
        return categoryData
    }

    fun updateFolderData(context: Context, owner: LifecycleOwner): MutableLiveData<FoldersData> {
        val map = DataHelper.updateFolderList(context, owner)
        map?.observe(owner) { folderLists ->
            folderList.value = folderLists
        }
        return folderList
    }

    fun updateFileData(context: Context, owner: LifecycleOwner): MutableLiveData<FileData> {
        val map = DataHelper.updateFileDataList(context, owner)
        map?.observe(owner) { fileData ->
            fileDataList.value = fileData
        }
        return fileDataList
    }

    fun updateSingleFileData(
        context: Context,
        owner: LifecycleOwner
    ): MutableLiveData<SingleFileData> {
        val map = DataHelper.updateSingleFileDataList(context, owner)
        // Unlike the other update methods, this result is observed without a null check.
        map.observe(owner) { fileData ->
            singleFileList.value = fileData
        }

        return singleFileList
    }

    fun getEstimateTime(): MutableLiveData<String> {
        // The observer lambda reads the estimateTime property when it runs, not the object created
        // here. Observers left from earlier calls therefore write into the newest LiveData, and
        // instances returned earlier stop updating.
        estimateTime = MutableLiveData()
        DataHelper.estimateTime?.observe(
            owner
        ) { s: String ->
            estimateTime.value = s
        }
        return estimateTime
    }

    // Key 1 holds the system apps, key 2 the user apps
    fun getSystemApps(appsList: ArrayList<FileData>): HashMap<Int, ArrayList<FileData>> {
        val map = HashMap<Int, ArrayList<FileData>>()
        val systemApps = ArrayList<FileData>()
        val userApps = ArrayList<FileData>()

        for (item in appsList) {
            // A null isSystemApps throws here. For example, items a (system), b and c (user) give
            // {1: [a], 2: [b, c]}.
            if (item.isSystemApps!!) {
                systemApps.add(item)
            } else {
                userApps.add(item)
            }
        }

        map[1] = systemApps
        map[2] = userApps
        return map
    }

    /**
     * Counts items whose isSelection is true. An empty list gives 0.
     */
    fun getSelectedApps(appsList: ArrayList<FileData>): Int {
        var selectedApps = 0
        for (item in appsList) {
            if (item.isSelection) {
                selectedApps++
            }
        }
        return selectedApps
    }

    fun setSelection(selection: Boolean) {
        isSelection = selection
    }

    fun getSelection(): Boolean {
        return isSelection
    }

    /**
     * Counts categories whose isSelection is exactly true. When sendDataMap has no value yet, the
     * result is 0.
     */
    fun getCategorySelectionCount(): Int {
        var selectionCount = 0
        val keys = sendDataMap.value?.keys
        keys?.let {
            for (key in it) {
                if (sendDataMap.value?.get(key)?.isSelection == true) {
                    selectionCount++
                }
            }
        }
        return selectionCount
    }

    /**
     * Throws if sendDataMap has never received a value, unlike getCategorySelectionCount, which
     * returns 0 in that case.
     */
    fun getCategoryCount() = sendDataMap.value?.keys?.size!!

    fun getSingleSharingList(mContext : Context): MutableLiveData<ArrayList<SingleFileData>> {
        val temp = MutableLiveData<ArrayList<SingleFileData>>()
        DataShare.getInstance(mContext).getMutableFileList().observe(owner){
            temp.value = it
        }
        return temp
    }

    /**
     * Posts false at the first folder whose selected count differs from its total, for example 3
     * of 5. It posts true when every folder matches, or when the key or its folder list is absent.
     * A null count in any folder throws.
     */
    fun getFolderSelectionStatus(key: String) {
        val foldersDataList = sendDataMap.value?.get(key)?.folderList
        if (foldersDataList != null) {
            for (item in foldersDataList) {
                if (item.selectedItems!!.toInt() != item.totalItems!!.toInt()) {
                    folderSelection.value = false
                    return
                }
            }
        }
        folderSelection.value = true

    }

    /**
     * Clears the folder flag without checking any data.
     */
    fun onSetfolderSelection() {
        folderSelection.value = false
    }

    /**
     * Posts false at the first file in the chosen folder whose isSelection equals false. It posts
     * true when all files pass, or when the map, key or file list is missing.
     */
    fun getFileSelectionStatus(key: String, folderPosition: Int) {
        val dataList = sendDataMap.value?.get(key)?.folderList
        val fileDataList = dataList?.get(folderPosition)?.fileDataList
        if (fileDataList != null) {
            for (item in fileDataList) {
                if (item.isSelection == false) {
                    fileSelection.value = false
                    return
                }
            }
        }
        fileSelection.value = true
    }
}
