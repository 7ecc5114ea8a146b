package cz.garrolix.android.common.util

import android.os.Build
import java.net.URLEncoder
import java.util.Locale
import java.util.MissingResourceException

object MiscUtils {

    /**
     * The device model, sent to the server as the device's product name.
     */
    @JvmStatic
    val productName: String get() = Build.MODEL.orEmpty()

    /**
     * The system language's ISO 639-1 code ("cs", "en").
     */
    @JvmStatic
    @get:JvmName("systemLanguageIso639Value")
    val systemLanguageIso639: String get() = Locale.getDefault().language

    @JvmStatic
    fun getSystemLanguageIso639(): String = systemLanguageIso639

    /**
     * The language the user chose, or the system's when none is chosen.
     */
    @JvmStatic
    fun getDesiredAppLangCode(appLang: String?): String =
        if (appLang.isNullOrBlank()) systemLanguageIso639 else appLang

    /**
     * The one of [keys] that means the audio language [code], whether the two are written as
     * ISO 639-1 ("cs") or 639-2 ("ces"); null when none does.
     */
    @JvmStatic
    fun getCheckDesiredAudioLangCode(code: String, keys: List<String>): String? {
        keys.firstOrNull { it.equals(code, ignoreCase = true) }?.let { return it }
        val wanted = iso3(code) ?: return null
        return keys.firstOrNull { iso3(it) == wanted }
    }

    @JvmStatic
    fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /**
     * A MAC address as "AA:BB:CC:DD:EE:FF", whatever separators or case it came with.
     */
    @JvmStatic
    fun fixMacAddress(mac: String): String {
        val hex = mac.filter { it.isLetterOrDigit() }.uppercase(Locale.ROOT)
        return hex.chunked(2).joinToString(":")
    }

    private fun iso3(code: String): String? = try {
        Locale(code).isO3Language.takeIf { it.isNotEmpty() }
    } catch (e: MissingResourceException) {
        null
    }
}
