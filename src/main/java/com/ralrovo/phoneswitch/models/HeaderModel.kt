/*
 * Mutable holder pairing a header name with an optional list of transfer date strings.
 */
package com.ralrovo.phoneswitch.models

data class HeaderModel (
    var headerName: String? = null,
    var transferDate: List<String>? = null
)
