package com.ralrovo.phoneswitch.models

/** One call of the call-log export; callDuration is in seconds. */
data class CallLogsModel(
    var phoneNumber: String? = null,
    var callType: String? = null,
    var callDate: Long = 0,
    var callDuration: String? = null
)
