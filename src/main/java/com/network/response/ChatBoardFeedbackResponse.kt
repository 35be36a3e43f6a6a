/*
 * Feedback reply; NetworkManager treats status "0" as success, and "message" fills msz.
 */
package com.network.response

import com.google.gson.annotations.SerializedName

data class ChatBoardFeedbackResponse(

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("message")
    var msz: String? = null
)
