/*
 * Applies the user's chosen app language to a context's resource configuration. The code comes
 * from the stored app language, mapped by MiscUtils. When no Preferences is at hand, one is built
 * directly from the default shared preferences. A code of "default" leaves the configuration
 * unchanged. Otherwise the code is turned into a Locale and pushed through updateConfiguration, by
 * a path that depends on the SDK level.
 */
package cz.garrolix.android.util

import android.annotation.TargetApi
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.preference.PreferenceManager
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.dependencies.modules.ConstantsModule
import cz.garrolix.android.repository.preferences.Preferences
import java.util.Locale

fun updateConfiguration(context: Context) {
    val language = getDesiredLanguageCode(context)
    changeLocale(context, language)
}

fun getDesiredLanguageCode(context: Context): String {
    val constantsModule = ConstantsModule()
    // The arguments after the shared preferences are fixed values and build constants; only
    // appLang is read from this instance afterwards.
    val preferences = Preferences(
        PreferenceManager.getDefaultSharedPreferences(context),
        true,
        true,
        "0",
        false,
        constantsModule.provideBuildApiUnit(),
        constantsModule.provideBuildApiUrl(),
    )
    return getDesiredLanguageCode(preferences)
}

fun getDesiredLanguageCode(preferences: Preferences): String =
    MiscUtils.getDesiredAppLangCode(preferences.appLang)

private fun changeLocale(context: Context, lang: String) {
    when {
        // Oreo and above set the locale with setLocale. Older versions assign the locale field
        // directly. Both then call updateConfiguration on the same resources.
        VERSION.SDK_INT >= VERSION_CODES.O -> changeLocaleOreo(context, lang)
        else -> changeLocaleLollipop(context, lang)
    }
}

private fun changeLocaleLollipop(context: Context, language: String) {
    if ("default" == language) {
        return
    }

    val resources = context.resources
    val dm = resources.displayMetrics
    val config = resources.configuration
    config.locale = getLocale(language)
    resources.updateConfiguration(config, dm)
}

@TargetApi(VERSION_CODES.O)
private fun changeLocaleOreo(newBase: Context, language: String) {
    if ("default" == language) {
        return
    }
    val config = newBase.resources.configuration
    config.setLocale(getLocale(language))
    newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)
}

private fun getLocale(locale: String): Locale {
    // "pt-BR" gives Locale("pt", "BR"). Without a hyphen, as in "cs", only the language is set.
    // Text after a second hyphen is ignored.
    val parts = locale.split("-")
    return parts.getOrNull(1)?.let { parts[0].let { Locale(it, parts[1]) } } ?: Locale(parts[0])
}
