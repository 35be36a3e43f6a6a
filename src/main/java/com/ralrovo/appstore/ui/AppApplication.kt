/*
 * Runs once at process start: the base application starts first, then three preference helpers are
 * initialised with the application context, Calldorado is started, and Prefs.getPriviousData loads
 * stored data.
 */
package com.ralrovo.appstore.ui

import com.calldorado.Calldorado
import com.ralrovo.phoneswitch.util.AppPreference
import com.evdadex.share.util.PauseListPreference
import com.evdadex.share.util.Prefs
import com.evdadex.share.util.ReceivedFIlesPreference
import engine.app.EngineAppApplication

class AppApplication : EngineAppApplication() {

    override fun onCreate() {
        // The base onCreate must run first, before the helpers below start.
        super.onCreate()
        AppPreference.init(applicationContext)
        PauseListPreference.init(applicationContext)
        ReceivedFIlesPreference.init(applicationContext)
        Calldorado.start(this)
        Prefs.getPriviousData(this)

    }
}
