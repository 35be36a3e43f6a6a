/*
 * Holds one category with its folder list and import and loading flags, serializable through both
 * Gson and kotlinx.serialization.
 */
package com.example.transferdatamodel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps categoryName to the key categoryType and import to imports, while
 * kotlinx.serialization uses the property names as keys.
 */
@Serializable
data class CategoryData(
    @SerializedName("categoryType")
    var categoryName: String? = null,
    var folderList: ArrayList<FoldersData>? = arrayListOf(),
    @SerializedName("imports")
    var import: Boolean = false,
    var isLoading: Boolean = true
) : BaseDataModel()
