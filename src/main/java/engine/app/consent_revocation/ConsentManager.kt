/*
 * Persists one yes/no consent flag in a private SharedPreferences file, and reads it back from the
 * same file and key.
 */
package engine.app.consent_revocation

import android.content.Context
import android.content.SharedPreferences

object ConsentManager {
    private const val PREFS_NAME = "UserConsentPrefs"
    private const val KEY_CONSENT_GIVEN = "ConsentGiven"

    fun saveUserConsent(context: Context, isGiven: Boolean) {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(KEY_CONSENT_GIVEN, isGiven).apply()
    }

    fun isConsentGiven(context: Context): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Until a value has been saved, the missing key returns false, so consent counts as not
        // given.
        return prefs.getBoolean(KEY_CONSENT_GIVEN, false)
    }
}
