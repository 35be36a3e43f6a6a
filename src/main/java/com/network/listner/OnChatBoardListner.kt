/*
 * Callback NetworkManager fires once a feedback submission returns status "0".
 */
package com.network.listner

interface OnChatBoardListner {

    fun onSubmitChatBoardFeedback()
}
