/*
 * Summarises one received transfer: the sender, the categories received, the date, the total size
 * and a key.
 */
package com.evdadex.share.models

import com.example.transferdatamodel.models.CategoryData

data class ReceivedFilesData(
    var senderDevice: String? = null,
    var categoryData: ArrayList<CategoryData> = arrayListOf(),
    var transferDate: String? = null,
    var totalTransferSize: Long? = 0,
    var key: String? = null
)
