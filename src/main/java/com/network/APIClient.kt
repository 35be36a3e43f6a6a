/*
 * Lazily creates one Retrofit ApiService that all callers share, with a Gson converter and an
 * OkHttpClient. The client uses the connect, read and write timeouts from the shared constants and
 * retries on connection failure. The base URL comes from the system property named by
 * BASE_URL_PROPERTY and falls back to a fixed default. getApiService uses double-checked locking
 * on the volatile field, so concurrent first calls create the service only once.
 */
package com.network

import com.utils.CONNECTION_TIMEOUT_MS
import com.utils.READ_TIMEOUT_MS
import com.utils.WRITE_TIMEOUT_MS

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {
    /**
     * Setting: the feedback server's base URL (system property `poleshare.feedback.url`, ending in
     * a slash). Without it the app's own server is used.
     */
    const val BASE_URL_PROPERTY = "poleshare.feedback.url"

    @Volatile
    private var apiService: ApiService? = null

    /**
     * Only the first call pays for the lock; later calls see the volatile field already set and
     * return at once.
     */
    fun getApiService(): ApiService {
        if (apiService == null) {
            synchronized(APIClient::class.java) {
                if (apiService == null) {
                    apiService = setUpRetrofitApiService()
                }
            }
        }
        // The field is set inside the lock before control reaches here and is never reset, so this
        // assertion does not fail.
        return apiService!!
    }
    private fun setUpRetrofitApiService(): ApiService {
        // Retrofit rejects a base URL that does not end in a slash, so an overriding property
        // value needs the trailing slash too.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://backend.example/engine/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Builds the OkHttpClient with the configured timeouts.
     */
    private val okHttpClient : OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
            addTimeout(builder)
            return builder.build()
        }

    /**
     * Adds timeouts.
     */
    private fun addTimeout(builder: OkHttpClient.Builder) {
        builder.connectTimeout(CONNECTION_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
    }

    /**
     * Adds logging functionality for networking requests/responses.
     */
    private fun addLogging(builder: OkHttpClient.Builder) {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The BODY level logs request and response headers and full bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        builder.networkInterceptors().add(loggingInterceptor)
    }
}
