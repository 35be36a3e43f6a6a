/*
 * Gson-serialized body for the feedback call, describing the app, device and user message. Every
 * field is a nullable String defaulting to null, so callers can set just what they have.
 * SerializedName gives each property its wire key, e.g. userFeedback is sent as "emailbody".
 */
package com.network.request

import com.google.gson.annotations.SerializedName

data class ChatBoardFeedbackRequest(
    @SerializedName("app_id")
    var appID: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("version")
    var version: String? = null,

    @SerializedName("os")
    var os: String? = null,

    @SerializedName("launchcount")
    var launchCount: String? = null,

    @SerializedName("osversion")
    var osVersion: String? = null,

    @SerializedName("screen")
    var screen: String? = null,

    @SerializedName("dversion")
    var deviceVersion: String? = null,

    @SerializedName("emailid")
    var userEmail: String? = null,

    @SerializedName("emailbody")
    var userFeedback: String? = null,

    @SerializedName("emailtype")
    var emailtype: String? = null
)
