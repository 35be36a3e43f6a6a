/*
 * Builds a feedback request from the user's email and text plus device and app details, and hands
 * it to a NetworkManager to send. initialize must run first: it stores the context used by the
 * RestUtils lookups and creates the NetworkManager around the caller's listener. Before
 * initialize, or after clear, requestToUserFeedback still builds the request, but the safe call
 * sends nothing.
 */
package com.manager

import android.content.Context

import com.network.listner.OnChatBoardListner
import com.network.repository.NetworkManager
import com.network.request.ChatBoardFeedbackRequest

import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.DataHubConstant

object ChatBoardManager : OnChatBoardListner {
    private var context: Context? = null
    private var networkManager: NetworkManager? = null
    private var meditationListner: OnChatBoardListner? = null

    fun initialize(context: Context,listener: OnChatBoardListner) {
        this.context = context
        networkManager = NetworkManager(listener)
        meditationListner = listener
    }


    fun requestToUserFeedback(
        email: String,
        feedback: String,
        isSuggIssue: Boolean,
    ) {
        val chatBoardFeedbackRequest = ChatBoardFeedbackRequest()
        chatBoardFeedbackRequest.appID = DataHubConstant.APP_ID
        chatBoardFeedbackRequest.country = RestUtils.getCountryCode(context)
        chatBoardFeedbackRequest.version = RestUtils.getVersion(context)
        chatBoardFeedbackRequest.os = "1"
        chatBoardFeedbackRequest.launchCount = RestUtils.getAppLaunchCount()
        chatBoardFeedbackRequest.osVersion = RestUtils.getOSVersion(context)
        chatBoardFeedbackRequest.screen = RestUtils.getScreenDimens(context)
        chatBoardFeedbackRequest.deviceVersion = RestUtils.getDeviceVersion(context)
        chatBoardFeedbackRequest.userEmail = email
        chatBoardFeedbackRequest.userFeedback = feedback
        // A true flag marks the request as "Issue" and false marks it as "Suggestion".
        if (isSuggIssue) {
            chatBoardFeedbackRequest.emailtype = "Issue"
        } else {
            chatBoardFeedbackRequest.emailtype = "Suggestion"
        }
        println("ChatBoard ApiCall Request data  .." + chatBoardFeedbackRequest)
        networkManager?.onCallChatBoardFeedbackApi(chatBoardFeedbackRequest)
    }

    /**
     * Only the NetworkManager is dropped, so the context and listener stay referenced until the
     * next initialize.
     */
    fun clear() {
        networkManager = null
    }

    override fun onSubmitChatBoardFeedback() {

    }

}
