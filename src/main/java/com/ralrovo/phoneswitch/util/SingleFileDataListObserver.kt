/*
 * Forwards each observed FileData into DataHelper.singleFileList, replacing whatever value it held
 * before.
 */
package com.ralrovo.phoneswitch.util

import androidx.lifecycle.Observer

import com.evdadex.share.models.FileData

class SingleFileDataListObserver : Observer<FileData> {
    override fun onChanged(t: FileData) {
        DataHelper.singleFileList.value = t
    }
}
