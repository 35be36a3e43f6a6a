/*
 * Result callbacks carrying the HTTP code and an untyped success or error body.
 */
package com.network.listner

interface OnNetworkListener {
    fun onSuccess(httpCode: Int, response: Any?)

    fun onError(httpCode: Int, error: Any?)
}
