/*
 * Holds mutable, serializable progress state for a transfer: byte and item counts, percent
 * progress, completion and cancel flags, size text and sharing status, all defaulted so an
 * instance can be built empty.
 */
package com.example.transferdatamodel.models

import kotlinx.serialization.Serializable

/**
 * The kotlinx plugin builds a serializer from these constructor properties, and because each has a
 * default, decoding fills any field missing from the input.
 */
@Serializable
open class BaseDataModel(
    var currentTransferredSize: Long = 0,
    var totalSize: Long = 0,
    var selectedSize: Long = 0,
    var currentTransferredItems: Long = 0,
    var selectedItems: Long = 0,
    var totalItems: Long = 0,
    var currentProgress: Int = 0,
    var isCompleted: Boolean = false,
    var isCanceled: Boolean = false,
    var currentTransferredSizeTxt: String? = "0 KB",
    var totalSizeTxt: String? = "",
    var selectedSizeTxt: String? = "",
    var mediaType: Int = 0,
    var isSelection: Boolean = false,
    var isCompared: Boolean = false,
    var sharingStatus: STATUS = STATUS.Send,
    var creationDate: String = "",
    var fileDuration: String = ""
) : SingleFileBaseModel()
