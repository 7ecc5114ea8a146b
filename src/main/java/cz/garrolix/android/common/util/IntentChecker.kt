/*
 * Reports whether any installed activity can resolve an intent, asking the package manager through
 * the injected application context.
 */
package cz.garrolix.android.common.util

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class IntentChecker @Inject constructor(
    @ApplicationContext private val appContext: Context
) {

    /**
     * Whether some installed app can handle [intent].
     */
    fun checkIntent(intent: Intent): Boolean = intent.resolveActivity(appContext.packageManager) != null
}
