/*
 * Holds alert detail arguments in memory under random UUID string keys, so only the short id has
 * to be passed between screens.
 */
package cz.garrolix.android.screens.alert.args

import cz.garrolix.android.app_common.alerts.AlertDetailWrapperArgs
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertScreenArgsProvider @Inject constructor() {
    private val args = mutableMapOf<String, AlertDetailWrapperArgs>()

    fun createArg(arg: AlertDetailWrapperArgs): String {
        val argId = UUID.randomUUID().toString()
        args[argId] = arg
        return argId
    }

    /**
     * Throws IllegalStateException for an unknown id, including any id created before clear().
     */
    fun requireArg(id: String): AlertDetailWrapperArgs =
        args[id] ?: error("Missing arg value.")

    fun clear() {
        args.clear()
    }
}
