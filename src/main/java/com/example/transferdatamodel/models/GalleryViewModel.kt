/*
 * Bundles a title, a FoldersData, a FileData list and three nullable flags, starting in folder
 * view with selection and hidden switched off.
 */
package com.example.transferdatamodel.models

data class GalleryViewModel(
    var headerTitle: String? = null,
    var foldersData: FoldersData? = FoldersData(),
    var fileDataList: ArrayList<FileData>? = arrayListOf(),
    var isFolderView: Boolean? = true,
    var isSelection: Boolean? = false,
    var isHidden: Boolean? = false
)
