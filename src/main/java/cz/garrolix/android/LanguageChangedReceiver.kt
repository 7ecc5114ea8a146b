/*
 * Calls restart(false) on the injected RestartWrapper for every broadcast received, without
 * checking its action or extras.
 */
package cz.garrolix.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cz.garrolix.android.mobile.core.util.RestartWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class LanguageChangedReceiver : Hilt_LanguageChangedReceiver() {
    @Inject
    lateinit var restartWrapper: RestartWrapper

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base injects fields here, so this call must come before restartWrapper
        // is used.
        super.onReceive(context, intent)
        restartWrapper.restart(false)
    }
}
