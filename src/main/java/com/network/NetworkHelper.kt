package com.network

import com.google.gson.Gson
import com.network.listner.OnNetworkListener
import com.utils.NETWORK_NOT_FOUND
import com.utils.RETROFIT_FAILURE
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/** Runs a Retrofit call and reports its body, or its error body parsed as errorClass. */
object NetworkHelper {
    fun <T> makeAPICall(call: Call<T>, listener: OnNetworkListener, errorClass: Class<*>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    val error = try {
                        Gson().fromJson(response.errorBody()?.charStream(), errorClass)
                    } catch (e: Exception) {
                        null
                    }
                    listener.onError(response.code(), error)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                listener.onError(if (t is IOException) NETWORK_NOT_FOUND else RETROFIT_FAILURE, t)
            }
        })
    }
}
