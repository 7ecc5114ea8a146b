package cz.garrolix.android.repository

import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.TranslationBulk
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.Time
import cz.garrolix.android.entities.alert.AlertActionEvent
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.CheckAlertResponse
import cz.garrolix.androidapi.model.RequestPairSmsLoginResponse
import cz.garrolix.androidapi.model.RequestSmsLoginResponse
import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.awaitFirst
import org.joda.time.DateTimeZone
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Calls of the start and the session that belong to no other repository: the server's clock
 * (api/time), the app config (get-app-config), the app language and its translations
 * (set-locale, translate-bulk).
 */
@Singleton
class MiscRepository @Inject constructor(
    private val api: Api,
    private val baseRepository: BaseRepository,
    private val preferences: Preferences,
    private val timeUtil: TimeUtil,
    private val stringProvider: Provider<StringProvider>
) {

    /**
     * The server time asked from [apiUrl] (the API URL screen's check of a URL before saving it);
     * the time zone is left as it is.
     */
    fun getTimeOnly(apiUrl: String): Single<Time> =
        baseRepository.uncachedSingle(api.getTime(false, apiUrl))

    /**
     * The server time; its zone, when sent, becomes the server zone. A new request on each read.
     */
    val timeAndSetTimeZone: Single<Time>
        get() = baseRepository.uncachedSingle(api.getTime(true, null))

    suspend fun getTimeAndSetTimeZoneSuspend(): Time = api.getTimeSuspend(true)

    /**
     * The server's zone when the provider time setting is on and the server has sent one, else the
     * device's.
     */
    fun getUsedTimeZoneOrDefault(): DateTimeZone {
        val serverTimeZone = timeUtil.serverTimeZone
        return if (preferences.isProviderTimeEnabled() && serverTimeZone != null) {
            serverTimeZone
        } else {
            TimeUtil.getDeviceTimeZone()
        }
    }

    /**
     * The app config, or the failure that kept it from loading.
     */
    suspend fun getAppConfig(): Result<AppConfig> = try {
        Result.success(api.getAppConfigSuspend())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * The language code the app runs in: the chosen one ([flavorLang], "default" when none is
     * chosen), else the system's; either only while [appConfig] offers it (when it lists its
     * languages), otherwise the config's default language, else English.
     */
    fun resolveCurrentAppLang(flavorLang: String?, appConfig: AppConfig?): String {
        val wanted = if (flavorLang.isNullOrBlank() || flavorLang == DEFAULT_LANG) {
            MiscUtils.systemLanguageIso639
        } else {
            flavorLang
        }
        val offered = appConfig?.languageSettingsEntryValues?.takeIf { it.isNotEmpty() }
        if (offered == null || offered.any { it.equals(wanted, ignoreCase = true) }) {
            return wanted
        }
        return appConfig.defaultLanguage?.takeIf { it.isNotBlank() } ?: FALLBACK_LANG
    }

    /**
     * Every phrase of [Translation] in language [langCode]; on success they become the texts of
     * the string provider.
     */
    fun loadTranslations(langCode: String): Single<TranslationBulk> =
        baseRepository.uncachedSingle(api.getTranslations(Translation.values().map { it.translationId }, langCode))
            .doOnSuccess { stringProvider.get().setUp(it, langCode) }

    /**
     * Sets the session's language (EPG names...); true when the server took it.
     */
    fun changeSessionLanguage(languageCode: String): Single<Boolean> =
        baseRepository.uncachedSingle(api.changeSessionLanguage(languageCode))

    suspend fun changeSessionLanguageSuspend(languageCode: String): Boolean =
        api.changeSessionLanguageSuspend(languageCode)

    /**
     * Asks the server (public-api) to send an SMS login code to [phone] for the pairing
     * [deviceId]/[password]; the answer says when a resend is allowed and the code's form.
     * The app holds no public-API key, so the request goes without a bearer header.
     */
    suspend fun getSmsPairingCode(deviceId: Long, password: String, phone: String): RequestSmsLoginResponse =
        api.requestSmsPairingCode(deviceId, password, phone, "").awaitFirst()

    /**
     * Pairs the device [deviceId]/[password] with the SMS [code] sent to [phone] (public-api
     * v1/device/pair); the answer names the paired device. Also without a bearer header.
     */
    suspend fun pairViaSmsCode(deviceId: String, password: String, phone: String, code: String): RequestPairSmsLoginResponse =
        api.requestPairViaSmsCode(deviceId.toLong(), password, phone, code, "").awaitFirst()

    companion object {
        /** The stored app language that means "follow the system". */
        const val DEFAULT_LANG = "default"
        const val FALLBACK_LANG = "en"
    }

    /**
     * One poll of an alert's backend check (api/v1/alert/{id}/check): its collector status and
     * specification id. [type] and [timeout] are the alert's own check settings; the server knows
     * them by the alert id.
     */
    suspend fun alertCollector(alertId: Long, type: String?, timeout: Long?): Resource<CheckAlertResponse> =
        resource { api.checkAlert(alertId, null).awaitFirst() }

    /**
     * Calls an alert page's background URL (GET) and reads its answer as an alert event; an
     * empty answer gives no event.
     */
    suspend fun alertActions(url: String): Resource<AlertActionEvent> = resource {
        val body = api.pingAlertBackgroundAction(url, "GET", null).awaitFirst()
        if (body.isBlank()) null else alertActionParser.fromJson(body, AlertActionEvent::class.java)
    }

    private val alertActionParser by lazy { MoshiParser() }

    private suspend fun <T> resource(block: suspend () -> T?): Resource<T> = try {
        Resource.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Resource.Error(e)
    }
}
