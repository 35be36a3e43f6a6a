/*
 * Sends a Retrofit request asynchronously and relays its outcome to an OnNetworkListener through a
 * Handler on the main looper. Only one listener method runs per call: onSuccess for a successful
 * HTTP status, or onError for an HTTP error or a transport failure.
 */
package com.network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.network.listner.OnNetworkListener
import com.utils.NETWORK_NOT_FOUND
import com.utils.RETROFIT_FAILURE
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Runs a Retrofit call and reports its body, or its error body parsed as errorClass, on the main
 * thread (the listeners update views).
 */
object NetworkHelper {
    fun <T> makeAPICall(call: Call<T>, listener: OnNetworkListener, errorClass: Class<*>) {
        val mainHandler = Handler(Looper.getMainLooper())
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                mainHandler.post { report(response) }
            }

            private fun report(response: Response<T>) {
                if (response.isSuccessful) {
                    // body may be null, for example for a response that has no content.
                    listener.onSuccess(response.code(), response.body())
                } else {
                    val error = try {
                        // A missing or unparsable error body gives null instead of an exception,
                        // so onError still runs with the status code.
                        Gson().fromJson(response.errorBody()?.charStream(), errorClass)
                    } catch (e: Exception) {
                        null
                    }
                    listener.onError(response.code(), error)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // An IOException gets NETWORK_NOT_FOUND and any other throwable gets
                // RETROFIT_FAILURE; the throwable itself goes along as the error object.
                mainHandler.post { listener.onError(if (t is IOException) NETWORK_NOT_FOUND else RETROFIT_FAILURE, t) }
            }
        })
    }
}
