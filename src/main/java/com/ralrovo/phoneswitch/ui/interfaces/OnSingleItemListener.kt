/*
 * Callbacks from single-item views: opening a folder's detail, and selection changes for a folder
 * grouped by date or by name, or for one file, each tagged with its category type.
 */
package com.ralrovo.phoneswitch.ui.interfaces

import com.example.transferdatamodel.models.FileData

interface OnSingleItemListener {
    fun openDetail(folderPath: String, folderName: String, categoryName: String)

    fun onFolderSelectionByDate(isChecked: Boolean, categoryType: String, folderName: String)
    fun onFolderSelectionByName(isChecked: Boolean, categoryType: String, folderName: String)
    fun onFileSelection(isChecked: Boolean, categoryType: String, fileData: FileData)
}
