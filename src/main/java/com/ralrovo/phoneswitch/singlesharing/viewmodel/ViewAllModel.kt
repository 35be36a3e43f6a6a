/*
 * Holds the file list and folder shown on a view-all screen. viewAllFiles reads the shared
 * send-data map from DataHelper, finds one folder inside one category and publishes it through the
 * two LiveData fields. Selection changes are passed straight on to SingleFileDataHelper.
 */
package com.ralrovo.phoneswitch.singlesharing.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.FoldersData
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.evdadex.share.util.DebugLogger

class ViewAllModel : ViewModel() {
    var fileListLiveData: MutableLiveData<ArrayList<FileData>> = MutableLiveData()
    var folderListLiveData = MutableLiveData<FoldersData>()
    private var owner: LifecycleOwner? = null
    fun attach(lifecycleOwner: LifecycleOwner) {
        this.owner = lifecycleOwner
    }

    /**
     * Matches folderName against folderPath, not against a display name. If no category or folder
     * matches, both LiveData values keep what they held before. If several folders share the path,
     * the last one is published.
     */
    fun viewAllFiles(folderName: String, categoryName: String) {
        DebugLogger.d("ImageModel", "sendDataMap observeOnce viewAllFiles")
        val fileMap = DataHelper.mutableSendDataMap.value
        val categoryData = fileMap?.get(categoryName)
        categoryData?.folderList?.forEach { folder ->
            if (folder.folderPath == folderName) {
                fileListLiveData.value = folder.fileDataList
                folderListLiveData.value = folder
            }
        }
    }
    fun selectSingleFile(isChecked: Boolean, categoryType: String, fileData: FileData) {
        SingleFileDataHelper.selectSingleFile(isChecked, categoryType, fileData)
    }

    fun getFolderName(): String {
        // Before any folder is published, toString on the null path yields the text "null".
        return folderListLiveData.value?.folderPath.toString()
    }
}
