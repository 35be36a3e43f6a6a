/*
 * Matches a FileData whose filePath equals the path of the entry at filePosition in fileDataList.
 * If that list is null, each path is compared against null.
 */
package com.ralrovo.phoneswitch.util

import com.example.transferdatamodel.models.FileData

internal class ReceivedFileListPredicate(
    private val fileDataList: java.util.ArrayList<FileData>?,
    private val filePosition: Int
) :
    ((com.evdadex.share.models.FileData) -> Boolean) {
    override fun invoke(it: com.evdadex.share.models.FileData): Boolean {
        return it.filePath == fileDataList?.get(filePosition)?.filePath
    }
}
