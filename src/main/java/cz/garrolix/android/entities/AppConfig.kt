package cz.garrolix.android.entities

import com.squareup.moshi.Json

/**
 * The operator's app configuration (public-api app-config): update state, login and pairing
 * methods, languages and contact data.
 *
 * @property status update urgency (JSON `statusType`: the answer's `status` is its success flag), by
 *   [AppConfigStatus] name; unknown or missing means OK.
 * @property pairingMethods login options of the login screen (LoginOptions ids).
 * @property devicePairingMethods ways to pair another device ([PairingMethod] ids).
 * @property languageSettingsEntryValues app language codes offered in the settings.
 * @property languageSettingsEntries their display names, in the same order.
 * @property areaCodeDigitsLength digits of the phone area code (a number must be longer).
 * @property fullPhonePlaceholder the phone number input's mask.
 */
data class AppConfig(
    @Json(name = "statusType") val status: String? = null,
    val messageTitle: String? = null,
    val messageText: String? = null,
    val buttonText: String? = null,
    val buttonUrl: String? = null,
    val checkIntervalMinutes: Long? = null,
    val defaultLanguage: String? = null,
    val languageSettingsEntryValues: List<String>? = null,
    val languageSettingsEntries: List<String>? = null,
    val pairingMethods: List<String>? = null,
    val devicePairingMethods: List<String>? = null,
    val pairingSetupUrl: String? = null,
    val forgottenPinMethods: List<String>? = null,
    val supportEmail: String? = null,
    val phone: Phone? = null,
    val areaCodeDigitsLength: Int? = null,
    val fullPhonePlaceholder: String? = null,
    val phoneNumberMaxSize: Int? = null
) {
    data class Phone(
        val areaCode: String? = null
    )

    val statusType: AppConfigStatus
        get() = AppConfigStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) }
            ?: AppConfigStatus.OK

    /**
     * Unknown ids are skipped.
     */
    val pairingMethodsTyped: List<PairingMethod>
        @JvmName("pairingMethodsTyped")
        get() = devicePairingMethods.orEmpty().mapNotNull { PairingMethod.fromId(it) }

    // Callers use both the property and this accessor form
    fun getPairingMethodsTyped(): List<PairingMethod> = pairingMethodsTyped

    /**
     * The names of [languageSettingsEntryValues], index for index: the server's names, the code
     * itself where the server sends none. The names come translated from the server, so the
     * caller's string provider is not needed.
     */
    fun getLanguageSettingsEntries(@Suppress("UNUSED_PARAMETER") stringProvider: Any): List<String> =
        languageSettingsEntryValues.orEmpty().mapIndexed { index, code ->
            languageSettingsEntries?.getOrNull(index) ?: code
        }
}

/**
 * What the update screen shows for this config.
 */
fun AppConfig.toAppUpdateInfo() = AppUpdateInfo(
    status = statusType,
    messageTitle = messageTitle,
    messageText = messageText,
    buttonText = buttonText,
    buttonUrl = buttonUrl
)
