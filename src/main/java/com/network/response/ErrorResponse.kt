/*
 * Error body type handed to NetworkHelper.makeAPICall; JSON key "msz" fills message.
 */
package com.network.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code") var errorCode: Int,
    @SerializedName("msz") val message: String,
    @SerializedName("data") val data: String
)
