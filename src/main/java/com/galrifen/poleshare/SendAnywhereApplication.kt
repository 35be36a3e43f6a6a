/*
 * Sets up process-wide state when the application starts. onCreate records the display width in
 * the shared screenWidth, installs a StrictMode VM policy and fills a downloader config object
 * before calling b.h.n.b_2.a(). The FileIconResolver is created lazily on first request and then
 * reused.
 */
package com.galrifen.poleshare

import android.os.StrictMode
import com.galrifen.poleshare.settings.FileIconSettings

class SendAnywhereApplication: app.EngineAppApplication() {

    companion object {
        /**
         * Stays 0 until onCreate runs, so reading it earlier gives 0.
         */
        var screenWidth = 0
    }

    var settings: FileIconSettings? = null
    private var fileIconResolver: FileIconResolver? = null

    /**
     * Builds the resolver from the application context on the first call and returns the same
     * instance on later calls.
     */
    fun getFileIconResolver(): FileIconResolver {
        if (fileIconResolver == null) {
            fileIconResolver = FileIconResolver(applicationContext)
        }
        return this.fileIconResolver as FileIconResolver
    }

    override fun onCreate() {
        super.onCreate()

        val dm = resources.displayMetrics
        val displayHeight = dm.heightPixels
        screenWidth = dm.widthPixels

        // The builder has no detections enabled, so this installs an empty VM policy and replaces
        // any earlier one.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Downloader setup
        val requestHeaders = b.h.m.a()
        applicationContext
        val downloaderConfig = b.h.n.a.f
        downloaderConfig.a = 30000
        downloaderConfig.b = 30000
        downloaderConfig.c = "PRDownloader"
        downloaderConfig.d = requestHeaders
        downloaderConfig.e = b.h.k.c_2()
        b.h.n.b_2.a()

    }

}
