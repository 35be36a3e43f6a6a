/*
 * Stores app-wide boolean flags in one private SharedPreferences file through a singleton object.
 * init must run before any getter or setter, since each of them reads the lateinit preferences
 * field and throws otherwise. Each flag is a key and default pair, and getters fall back to the
 * default when the key was never written. Setters write through a local edit helper that applies
 * changes asynchronously.
 */
package com.ralrovo.phoneswitch.util

import android.content.Context
import android.content.SharedPreferences

object AppPreference {

    private const val NAME = "PhoneSwitch"

    private const val MODE = Context.MODE_PRIVATE

    private lateinit var preferences: SharedPreferences

    /**
     * Calling init again just reassigns the instance the framework returns for the same file name,
     * which is the same object within a process.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * first is the stored key and second the default read back when the key is absent; only this
     * flag defaults to true, so a fresh install reports first time until setFirstTime(false).
     */
    private val IS_FIRST_TIME = Pair("isFirstTimeNew", true)
    private val IS_TUTORIAL = Pair("isTutorialNew", false)
    private val IS_PERMISSION_PAGE = Pair("isPermissionPageNew", false)
    private val IS_POLESHARE_INSTALLED = Pair("isPoleShareInstalledNew", false)
    private val IS_SHARING_RATE_APP = Pair("isSharingRateAppNew", false)
    private val IS_NEW_FEATURE_ALERT = Pair("isNewFeatureAlert", false)

    /**
     * Inside, this.edit() resolves to the SharedPreferences member rather than this extension, so
     * it does not recurse; apply updates memory at once and disk later, so a get right after a set
     * already sees the new value.
     */
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    fun setFirstTime(value: Boolean) = preferences.edit {
        it.putBoolean(IS_FIRST_TIME.first, value)
    }

    fun getFirstTime(): Boolean {
        val res = IS_FIRST_TIME
        return preferences.getBoolean(res.first, res.second)
    }

    fun setTutorials(value: Boolean) = preferences.edit {
        it.putBoolean(IS_TUTORIAL.first, value)
    }

    fun getTutorials(): Boolean {
        val res = IS_TUTORIAL
        return preferences.getBoolean(res.first, res.second)
    }

    fun setPermissionPage(value: Boolean) = preferences.edit {
        it.putBoolean(IS_PERMISSION_PAGE.first, value)
    }

    fun getPermissionPage(): Boolean {
        val res = IS_PERMISSION_PAGE
        return preferences.getBoolean(res.first, res.second)
    }

    fun setPoleShareInstalled(value: Boolean) = preferences.edit {
        it.putBoolean(IS_POLESHARE_INSTALLED.first, value)
    }

    fun getPoleShareInstalled(): Boolean {
        val res = IS_POLESHARE_INSTALLED
        return preferences.getBoolean(res.first, res.second)
    }

    fun setSharingRateApp(value: Boolean) = preferences.edit {
        it.putBoolean(IS_SHARING_RATE_APP.first, value)
    }
    fun getSharingRateApp(): Boolean {
        val res = IS_SHARING_RATE_APP
        return preferences.getBoolean(res.first, res.second)
    }

    fun setNewFeatureAlert(value: Boolean) = preferences.edit {
        it.putBoolean(IS_NEW_FEATURE_ALERT.first, value)
    }

    fun getNewFeatureAlert(): Boolean {
        val res = IS_NEW_FEATURE_ALERT
        return preferences.getBoolean(res.first, res.second)
    }
}
