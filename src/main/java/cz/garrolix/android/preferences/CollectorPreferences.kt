/*
 * Stores a crash flag and a crash message in the app's default shared preferences so a later run
 * can read them back; each setter opens its own editor and commits with apply().
 */
package cz.garrolix.android.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import javax.inject.Inject

class CollectorPreferences @Inject constructor(context: Context) {
    var crashMessage: String?
        get() = mPreferences.getString(MESSAGE, null)
        set(message) {
            val editor = mPreferences.edit()
            editor.putString(MESSAGE, message)
            // apply() updates the in-memory values at once, so the getter sees the new message
            // straight away while the disk write finishes in the background.
            editor.apply()
        }

    var isCrash: Boolean
        get() = mPreferences.getBoolean(CRASH, false)
        set(crash) {
            val editor = mPreferences.edit()
            editor.putBoolean(CRASH, crash)
            editor.apply()
        }

    private val mPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        private const val MESSAGE = "message"
        private const val CRASH = "crash"
    }
}
