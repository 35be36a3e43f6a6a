/*
 * Declares the single feedback call as a POST to feedback/support with engv=6, resolved against
 * the base URL, sending the request as a JSON body and parsing a ChatBoardFeedbackResponse.
 */
package com.network

import com.network.request.ChatBoardFeedbackRequest
import com.network.response.ChatBoardFeedbackResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("feedback/support?engv=6")
    fun callChatBoardFeedback(
        @Body chatBoardFeedbackRequest: ChatBoardFeedbackRequest
    ): Call<ChatBoardFeedbackResponse>

}
