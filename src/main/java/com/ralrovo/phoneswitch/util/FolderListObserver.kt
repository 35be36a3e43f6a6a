/*
 * Forwards each observed FoldersData into DataHelper.folderList, replacing whatever value it held
 * before.
 */
package com.ralrovo.phoneswitch.util

import androidx.lifecycle.Observer

import com.example.transferdatamodel.models.FoldersData

class FolderListObserver : Observer<FoldersData> {
    override fun onChanged(t: FoldersData) {
        DataHelper.folderList.value = t
    }
}
