/*
 * Serializable open base whose four selection fields are all @Transient, so kotlinx serialization
 * skips them and decoding leaves each at its default.
 */
package com.example.transferdatamodel.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class SingleFileBaseModel(
    @Transient var isSingleSelection: Boolean = false,
    @Transient var singleSelectedItems: Long = 0L,
    @Transient var singleSelectedSize: Long = 0L,
    @Transient var singleSelectedSizeTxt: String? = ""
)
