/*
 * Serializable folder record carrying name, path and file entries, extending BaseDataModel.
 */
package com.example.transferdatamodel.models

import kotlinx.serialization.Serializable

/**
 * Defaults: file list starts empty but accepts null; position starts at -1.
 */
@Serializable
data class FoldersData(
    var folderName: String? = null,
    var folderPath: String? = null,
    var fileDataList: ArrayList<FileData>? = arrayListOf(),
    var categoryListPosition: Int = -1
) : BaseDataModel()
