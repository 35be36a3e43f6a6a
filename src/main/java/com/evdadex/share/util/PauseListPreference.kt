/*
 * Stores paused transfer records as Gson JSON strings in a private SharedPreferences file, keyed
 * by caller-chosen strings, next to one NEW_ENTRY flag. init must run first: until then setters do
 * nothing, getNewEntry and getAllPauseList return null, and getTransferPauseList returns an empty
 * PauseData.
 */
package com.evdadex.share.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.evdadex.share.models.PauseData

object PauseListPreference {
    private const val MODE = Context.MODE_PRIVATE
    private var preferences: SharedPreferences? = null
    private val gson = GsonBuilder().create()
    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * this.edit() resolves to the member SharedPreferences.edit rather than this extension, so it
     * does not recurse. It never calls apply, so every caller must call apply itself.
     */
    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = this.edit()
        operation(editor)
    }

    fun setNewEntry(isNew: Boolean) {
        preferences?.edit {
            it.putBoolean(NEW_ENTRY, isNew)
            it.apply()
        }
    }

    fun getNewEntry(): Boolean? {
        return preferences?.getBoolean(NEW_ENTRY, false)
    }

    fun setTransferPauseList(key: String, pauseData: PauseData) {
        var json = gson.toJson(pauseData)
        preferences?.edit { it.putString(key, json).apply() }
    }

    fun getTransferPauseList(key: String): PauseData {
        return (if (preferences?.getString(key, "") == null
            || preferences?.getString(key, "") == ""
        )
            PauseData()
        else gson.fromJson(
            preferences?.getString(key, ""), PauseData::class.java
        ))!!
    }

    fun removeTransferPauseList(key: String) {
        preferences?.edit { it.remove(key).apply() }
    }

    /**
     * The map also holds the NEW_ENTRY boolean, so code iterating it meets a value that is not
     * pause JSON.
     */
    fun getAllPauseList(): MutableMap<String, *>?{
        return preferences?.all
    }


    private const val NAME = "PauseTransferList"
    private const val NEW_ENTRY = "NEW_ENTRY"
}
