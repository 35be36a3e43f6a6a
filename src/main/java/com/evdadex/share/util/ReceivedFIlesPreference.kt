/*
 * Persists received-file records as Gson JSON in a private SharedPreferences file, keyed by caller
 * strings, together with a NEW_ENTRY flag and the last saved key. init must be called first;
 * before that, writes are dropped and reads give null or an empty ReceivedFilesData. Marking an
 * import works through Prefs, not this file.
 */
package com.evdadex.share.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.evdadex.share.models.ReceivedFilesData
import com.evdadex.share.models.TransferDataHistory

object ReceivedFIlesPreference {
    private const val MODE = Context.MODE_PRIVATE
    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * Unlike the pause-list helper, this extension calls apply itself, so callers only stage
     * changes. apply writes asynchronously.
     */
    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    fun setNewEntry(isNew: Boolean) {
        preferences?.edit {
            it.putBoolean(NEW_ENTRY, isNew)
        }

    }

    fun setLastSavedKey(key: String) {
        preferences?.edit {
            it.putString(LAST_SAVED_KEY, key)
        }
    }

    /**
     * Returns an empty string when no key was saved, and null before init.
     */
    fun getLastSavedKey(): String? {
        return preferences?.getString(LAST_SAVED_KEY, "")
    }

    fun setReceivedFiles(key: String, receivedFilesData: ReceivedFilesData) {
        val gson = Gson()
        val json = gson.toJson(receivedFilesData)
        preferences?.edit {
            it.putString(key, json)
        }
    }

    fun getNewEntry(): Boolean? {
        return preferences?.getBoolean(NEW_ENTRY, false)
    }

    fun getReceivedFiles(key: String): ReceivedFilesData {
        return (if (preferences?.getString(key, "") == null
            || preferences?.getString(key, "") == ""
        )
            ReceivedFilesData()
        else Gson().fromJson(
            preferences?.getString(key, ""),
            ReceivedFilesData::class.java
        ))!!
    }

    /**
     * Finds the transfer history whose lastTransferDate equals key; if several match, the last one
     * wins. It then flags the first file in that history's listMap entry for key as imported and
     * replaces the object stored under key through Prefs. If nothing matches, no file is flagged.
     */
    fun removePendingImportList(key: String, context: Context) {
        val list = Prefs.getDeviceTransferInfoList(context)
        var histoy: TransferDataHistory? = null
        if (list!=null && list.size > 0) {
            list.forEach {
                if (it.lastTransferDate == key) {
                    histoy = it
                }
            }
        }
        val fileData = histoy?.listMap?.get(key)?.get(0)
        fileData?.importData = true

        Prefs.removeObject(context,key)
        Prefs.saveObject(context,histoy,key)
    }

    fun getAllReceivedFilesList(): MutableMap<String, *>?{
        return preferences?.all
    }

    private const val NAME = "ReceivedFilesList"
    private const val NEW_ENTRY = "NEW_ENTRY"
    private const val LAST_SAVED_KEY = "Last_saved_key"
}
