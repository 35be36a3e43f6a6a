/*
 * Describes one file's transfer metadata as a kotlinx-serializable data class; every field is
 * mutable and defaulted, so an empty instance can be filled later.
 */
package com.example.transferdatamodel.models

import kotlinx.serialization.Serializable

/**
 * Defaults differ by field: folderListPosition starts at -1, and the string fields start at either
 * null or empty.
 */
@Serializable
data class FileData(
    var fileName: String? = null,
    var filePath: String? = null,
    var fileMimeType: String? = null,
    var folderListPosition: Int = -1,
    var categoryName: String? = "",
    var finalTransferHashMap: String? = "",
    var isSystemApps: Boolean? = false,
    var packageName: String? = "",
    var iosReceivePlatform: Boolean = false
) : BaseDataModel()
