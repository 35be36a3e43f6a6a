/*
 * Click callbacks a list reports to its host: file taps by media type, path and position, category
 * taps and selection changes by key, and folder taps with their FoldersData.
 */
package com.ralrovo.phoneswitch.ui.interfaces

import com.example.transferdatamodel.models.FoldersData

interface OnClickItemListener {
    fun onItemClick(mediaType: String, filePath: String, filePos: Int)
    fun onCategoryItemClick(key: String, categoryType: String)
    fun onChangeCategorySelection(
        key: String,
        folderPos: Int,
        filePos: Int,
        isSelection: Boolean
    )

    fun onFoldersItemClick(
        pos: Int,
        folderName: String,
        foldersData: FoldersData
    )
}
