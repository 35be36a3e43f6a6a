/*
 * Sends chat-board feedback and passes a successful submission on to the injected
 * OnChatBoardListner. The request is built through APIClient's service and run by
 * NetworkHelper.makeAPICall, with this manager as the result listener. Only a
 * ChatBoardFeedbackResponse whose status is "0" triggers onSubmitChatBoardFeedback.
 */
package com.network.repository

import android.util.Log
import com.network.APIClient
import com.network.NetworkHelper
import com.network.listner.OnChatBoardListner
import com.network.listner.OnNetworkListener
import com.network.request.ChatBoardFeedbackRequest
import com.network.response.ChatBoardFeedbackResponse
import com.network.response.ErrorResponse
import retrofit2.Call

class NetworkManager(private val onChatBoardListner: OnChatBoardListner) :
    OnNetworkListener {

    fun onCallChatBoardFeedbackApi(chatBoardFeedbackRequest: ChatBoardFeedbackRequest) {

        val call: Call<ChatBoardFeedbackResponse> =
            APIClient.getApiService().callChatBoardFeedback(chatBoardFeedbackRequest)
        // This manager is the listener, so results arrive in onSuccess or onError below.
        NetworkHelper.makeAPICall(call, this, ErrorResponse::class.java)
    }

    override fun onSuccess(httpCode: Int, response: Any?) {
        if (response is ChatBoardFeedbackResponse) {
            Log.e("NetworkCalling", "ChatBoard ApiCall Api Call onSuccess $response")
            // Case-sensitive match; a null status, any other value, or another response type gets
            // no callback.
            if (response.status.equals("0", false)) {
                onChatBoardListner.onSubmitChatBoardFeedback()
            }
        }
    }

    override fun onError(httpCode: Int, error: Any?) {
        // Errors are only logged; the chat-board listener is never notified.
        Log.e("NetworkCalling", "ChatBoard ApiCall Api Call onSuccess $error")
    }
}
