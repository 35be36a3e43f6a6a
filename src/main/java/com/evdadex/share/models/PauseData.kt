/*
 * Holds the state of a paused transfer: the devices and platform involved, the category, folder
 * and file being sent, and current progress against the total size. The default transferMap is a
 * linked map, so its keys keep insertion order.
 */
package com.evdadex.share.models

import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FoldersData

data class PauseData(
    var key: String? = null,
    var senderDevice: String? = null,
    var receiverDevice: String? = null,
    var senderPlatform: String? = null,
    var categoryData: CategoryData? = null,
    var foldersData: FoldersData? = null,
    var FileData: com.example.transferdatamodel.models.FileData? = null,
    var transferDate: String? = null,
    var totalTransferSize: Long? = 0,
    var currentTransferSize: Long? = 0,
    var shareType:Int= 0,
    var transferMap: HashMap<String, CategoryData>? = linkedMapOf(),
    var fileList:ArrayList<FileData>? = arrayListOf()
)
