/*
 * Forwards each observed FileData into DataHelper.fileDataList, replacing whatever value it held
 * before.
 */
package com.ralrovo.phoneswitch.util

import androidx.lifecycle.Observer

import com.example.transferdatamodel.models.FileData

class FileDataListObserver : Observer<FileData> {
    override fun onChanged(t: FileData) {
        DataHelper.fileDataList.value = t
    }
}
