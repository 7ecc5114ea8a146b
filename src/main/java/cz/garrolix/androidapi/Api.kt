/*
 * Builds HTTP requests for the TV back end and passes them to ApiRequestExecutor, which returns
 * each parsed response as an RxJava Observable or a suspend result. Most calls go through one of
 * three URL builders (main, public and VOD API). Each builder adds a fixed suffix to the mutable
 * apiUrl and hands off to rawRequest, which drops null query values, URL-encodes the rest and
 * switches to POST when a body is given. Two kinds of state are shared across calls: two one-shot
 * debug flags that the next deviceLogin reads and clears, and the server time zone that getTime
 * can store in TimeUtil for getEpgWindow to read later. The suspend wrappers run the matching
 * Observable on the IO dispatcher and return its first value.
 */
package cz.garrolix.androidapi

import android.os.Build
import cz.garrolix.android.common.extensions.mapIfTrue
import cz.garrolix.android.common.extensions.toInt
import cz.garrolix.android.common.extensions.withEndSlash
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.common.translations.TranslationBulk
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.common.util.lowerCaseUsingDefaultLocale
import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.Playlist
import cz.garrolix.android.entities.Status
import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.entities.Time
import cz.garrolix.android.entities.alert.AlertData
import cz.garrolix.android.entities.drm.DrmRegistration
import cz.garrolix.android.entities.drm.RegisterForDrm
import cz.garrolix.android.entities.eventdetail.response.EpgEventWithSeries
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.entities.login.FinishPairing
import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.android.entities.login.registration.RegistrationEmail
import cz.garrolix.android.entities.login.registration.RegistrationEmailBody
import cz.garrolix.android.entities.login.registration.RegistrationProvider
import cz.garrolix.android.entities.login.sms.RequestPairSmsLoginBody
import cz.garrolix.android.entities.login.sms.RequestPairSmsLoginBodyData
import cz.garrolix.android.entities.login.sms.RequestSmsLoginBody
import cz.garrolix.android.entities.marketing_messages.Heartbeat
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.entities.mdb.MdbTitleInfo
import cz.garrolix.android.entities.pairing.PairDeviceResponse
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.TimeShift
import cz.garrolix.android.entities.profile.ForgottenPinResponse
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileFull
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.profile.UserProfilesResponse
import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.entities.pvr.Pvr2Response
import cz.garrolix.android.entities.timeddata.TimedData
import cz.garrolix.android.entities.userinfo.ActivatedServiceInfo
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.entities.userinfo.VoucherInfo
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.entities.vod.VodEvent
import cz.garrolix.android.entities.vod.VodEventStream
import cz.garrolix.androidapi.model.AlertResponse
import cz.garrolix.androidapi.model.BackdropSize
import cz.garrolix.androidapi.model.Capability
import cz.garrolix.androidapi.model.ChannelEpgResponse
import cz.garrolix.androidapi.model.CheckAlertResponse
import cz.garrolix.androidapi.model.CreateRuleResponse
import cz.garrolix.androidapi.model.DefaultProfileImagesResponse
import cz.garrolix.androidapi.model.DeviceLoginResponse
import cz.garrolix.androidapi.model.EpgResponse
import cz.garrolix.androidapi.model.IsPinValidResponse
import cz.garrolix.androidapi.model.MarketingMessagesResponse
import cz.garrolix.androidapi.model.PosterSize
import cz.garrolix.androidapi.model.ProfileIdResponse
import cz.garrolix.androidapi.model.RecordEventResponse
import cz.garrolix.androidapi.model.RegisterDevice
import cz.garrolix.androidapi.model.ReportProblemResponse
import cz.garrolix.androidapi.model.RequestPairSmsLoginResponse
import cz.garrolix.androidapi.model.RequestSmsLoginResponse
import cz.garrolix.androidapi.model.SearchEpgResponse
import cz.garrolix.androidapi.model.StreamQualitiesResponse
import cz.garrolix.androidapi.model.TranslationBody
import cz.garrolix.androidapi.model.UnregisterDevice
import cz.garrolix.androidapi.model.UserProfileTypesResponse
import cz.garrolix.androidapi.model.VodCategoryEntriesResponse
import cz.garrolix.androidapi.request.ApiRequestExecutor
import cz.garrolix.androidapi.util.PostBodyHelper
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime

/**
 * Holds API logic - makes hand-crafted calls to the API.
 */
@Suppress("TooManyFunctions")
@Singleton
class Api @Inject constructor(
        private val requestExecutor: ApiRequestExecutor,
        @Named("deviceType") private val deviceType: String,
        @Named("apiUrl") var apiUrl: String,
        @Named("unit") var unit: String,
        @Named("onlyAccessibleVODs")
        var onlyAccessibleVODs: Int,
        @Named("versionNameWithoutSuffix") val versionNameWithoutSuffix: String,
        @Named("customizationId") val customizationIdProvider: Provider<String>,
        @Named("languageCode") val languageCode: Provider<String>,
        @Named("appConfigSystemName") val appConfigSystemName: String,
        private val moshiParser: MoshiParser,
        private val timeUtil: TimeUtil
) {

    /**
     * Path segments placed after apiUrl (passed through withEndSlash) by mainApiRequest,
     * publicApiRequest and vodApiRequest, so endpoints resolve as "<apiUrl>/api/<name>",
     * "<apiUrl>/public-api/<name>" and "<apiUrl>/vod-api/<name>".
     */
    companion object {
        const val MAIN_API_SUFFIX = "api"
        const val PUBLIC_API_SUFFIX = "public-api"
        const val VOD_API_SUFFIX = "vod-api"

        /**
         * Media type for every JSON body built here: translations, push registration, e-mail
         * registration, SMS requests, SMS pairing and alert background actions.
         */
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * One-shot debug switches, set by the two debug methods at the end of the class. deviceLogin
     * copies and clears both on each call, so a flag set once affects exactly one login.
     */
    private var returnBadLoginOnNextDeviceLogin = false
    private var returnHttp500OnNextDeviceLogin = false

    /**
     * The base URL is customApiUrl when given, otherwise the current apiUrl; only getTime passes a
     * custom one. apiUrl is a var read at build time, so changing it affects only requests built
     * afterwards. Example: mainApiRequest("verify-pin", "pin" to "1234") gives
     * "<apiUrl>/api/verify-pin?pin=1234".
     */
    private fun mainApiRequest(
        request: String,
        vararg params: Pair<String, Any?>,
        postBody: RequestBody? = null,
        customApiUrl: String? = null
    ): Request = rawRequest((customApiUrl ?: apiUrl).withEndSlash() + MAIN_API_SUFFIX + "/" + request, params.toList(), postBody)

    /**
     * Public API requests never carry query parameters. Their data travels in the JSON postBody
     * and in headers, which here is the Authorization entry from getBearerHeader.
     */
    private fun publicApiRequest(
        request: String,
        postBody: RequestBody? = null,
        headers: Map<String, String>? = null
    ): Request =
            rawRequest(apiUrl.withEndSlash() + PUBLIC_API_SUFFIX + "/" + request, emptyList(), postBody, headers)

    /**
     * Same construction as mainApiRequest but under the VOD suffix, and without a custom base URL;
     * every VOD method reads onlyAccessibleVODs at call time through this path.
     */
    private fun vodApiRequest(
        request: String,
        vararg params: Pair<String, Any?>,
        postBody: RequestBody? = null
    ): Request = rawRequest(apiUrl.withEndSlash() + VOD_API_SUFFIX + "/" + request, params.toList(), postBody)

    /**
     * Shared by all three builders and by the methods that receive a ready URL (getTimedData,
     * checkAlert). It does not parse or alter url itself; it only appends a query string.
     */
    private fun rawRequest(
        url: String,
        params: List<Pair<String, Any?>> = emptyList(),
        postBody: RequestBody? = null,
        headers: Map<String, String>? = null
    ): Request {
        // params with null values are left out of the query
        val denseParams = params.filter { it.second != null }
        // Keys are inserted raw and only values are encoded, after toString(), so true becomes
        // "true" and 1 becomes "1". Order follows the argument order. Example: ("eventId" to "42",
        // "detail" to null, "allowOrder" to true) becomes "eventId=42&allowOrder=true".
        val query = denseParams.joinToString("&") { (key, value) ->
            "$key=${MiscUtils.urlEncode(value.toString())}"
        }
        val finalUrl = "$url${if (params.isNotEmpty()) "?" else ""}$query"
        val result = Request.Builder().url(finalUrl)
        // addHeader appends rather than replaces, so a repeated key would produce two header
        // lines; only publicApiRequest passes headers.
        headers?.forEach { (key, value) -> result.addHeader(key, value) }
        // Without a body OkHttp's builder defaults to GET, so every request built here is either a
        // GET or a POST.
        if (postBody != null) {
            result.post(postBody)
        }

        return result.build()
    }

    /**
     * Join [params] (i.e. detail fields) together with comma ','
     */
    private fun detailParams(vararg params: String?) = params.filterNotNull().joinToString(",")

    /**
     * Return Authorization header (first in pair) and stringify token value (second in pair)
     */
    private fun getBearerHeader(token: String?): Pair<String, String>? =
        if (!token.isNullOrEmpty()) "Authorization" to "Bearer $token" else null

    /**
     * Start pairing with device.
     */
    private fun startPairing(product: String?, serial: String?): Observable<StartPairing> {
        // Null product or serial is dropped by rawRequest, leaving only "type". Like the other
        // pairing and login calls, this uses execute rather than executeAuth.
        val request = mainApiRequest(
                "start-pairing",
                "type" to deviceType,
                "product" to product,
                "serial" to serial
        )
        return requestExecutor.execute(request, StartPairing::class.java)
    }

    /**
     * Runs the Observable on Dispatchers.IO and suspends until its first emission. An onError is
     * rethrown here, and an Observable that completes with no value makes awaitFirst throw
     * NoSuchElementException. The other *Suspend wrappers below follow the same pattern.
     */
    suspend fun startPairingSuspend(product: String, serial: String) = withContext(Dispatchers.IO) {
        startPairing(product, serial).awaitFirst()
    }

    /**
     * Gets pairing state.
     */
    fun pairingState(deviceId: String?, password: String?): Observable<PairingState> {
        // Both arguments are optional at this level; a null one is simply left out of the query,
        // while pairingStateSuspend requires both.
        val request = mainApiRequest(
                "pairing-state",
                "deviceId" to deviceId,
                "password" to password
        )
        return requestExecutor.execute(request, PairingState::class.java)
    }

    suspend fun pairingStateSuspend(deviceId: String, password: String) = withContext(Dispatchers.IO) {
        pairingState(deviceId, password).awaitFirst()
    }

    /**
     * Finish pairing with mac address.
     */
    suspend fun finishPairingMac(mac: String, product: String, serial: String): FinishPairing {
        // The normalized MAC is used twice, as the "pin" query value and as the second argument of
        // executeSigned, so the value sent and the value given to the signer are identical.
        val fixedMac = MiscUtils.fixMacAddress(mac) // normalize mac address format
        val request = mainApiRequest(
                "finish-pairing",
                "pinType" to "mac",
                "type" to deviceType,
                "pin" to fixedMac,
                "serial" to serial,
                "product" to product)
        return requestExecutor.executeSigned(request, fixedMac, FinishPairing::class.java)
    }

    fun createOAuthPairing(
        service: String?,
        userRemoteId: String?,
        accessToken: String?,
        serial: String?,
        checkLimit: Boolean
    ): Observable<DevicePairing> {
        // The product comes from MiscUtils.productName rather than from a parameter, unit is read
        // from the current var, and "showEmail" is always 1. A null service, remote id, token or
        // serial is left out of the query.
        val request = mainApiRequest(
            "create-pairing",
            "accessService" to service,
            "userRemoteId" to userRemoteId,
            "accessToken" to accessToken,
            "type" to deviceType,
            "serial" to serial,
            "product" to MiscUtils.productName,
            "unit" to unit,
            "checkLimit" to checkLimit.toInt(),
            "showEmail" to 1
        )
        return requestExecutor.execute(request, DevicePairing::class.java)
    }

    /**
     * Create pairing.
     */
    fun createPairing(
        login: String?,
        password: String?,
        serial: String?,
        checkLimit: Boolean?,
        lang: String
    ):
            Observable<DevicePairing> {
        // A null checkLimit is turned into false before toInt, so only an explicit true gives the
        // same value that createOAuthPairing sends for true.
        val request = mainApiRequest(
                "create-pairing",
                "username" to login,
                "password" to password,
                "type" to deviceType,
                "serial" to serial,
                "lang" to lang,
                "product" to MiscUtils.productName,
                "unit" to unit,
                "checkLimit" to (checkLimit == true).toInt()
        )
        return requestExecutor.execute(request, DevicePairing::class.java)
    }

    /**
     * Unlike createPairing, serial is non-null here, so the "serial" parameter is always present
     * in the query.
     */
    suspend fun createPairingSuspend(
        login: String?,
        password: String?,
        serial: String,
        checkLimit: Boolean?,
        lang: String
    ) = withContext(Dispatchers.IO) {
        createPairing(login, password, serial, checkLimit, lang).awaitFirst()
    }

    fun deletePairing(deviceId: String?, password: String?): Observable<Boolean> {
        // If either credential is null, no request is made and the Observable emits false, which
        // is the same value a failed Status produces. Callers cannot tell the two cases apart by
        // the value alone.
        return if (deviceId != null && password != null) {
            val request = mainApiRequest(
                    "delete-pairing",
                    "deviceId" to deviceId,
                    "password" to password,
                    "unit" to unit
            )
            // Only isSuccess is kept. An executor error still arrives as onError, not as false.
            requestExecutor.execute(request, Status::class.java).map { it.isSuccess }
        } else {
            Observable.just(false)
        }
    }

    suspend fun deletePairingSuspend(deviceId: String?, password: String?) =
            withContext(Dispatchers.IO) {
                deletePairing(deviceId, password).awaitFirst()
            }

    /**
     * Logs the device in and returns a new session ID.
     */
    fun deviceLogin(
            deviceId: String?,
            password: String?,
            version: String?,
            capabilities: Set<Capability>
    ): Observable<String> {
        // hook for debug
        val returnBadLogin = returnBadLoginOnNextDeviceLogin
        // Reading both fields before they are reset means a flag set while this login is in flight
        // applies to the next login, not this one.
        val returnHttp500 = returnHttp500OnNextDeviceLogin
        // reset states
        returnBadLoginOnNextDeviceLogin = false
        returnHttp500OnNextDeviceLogin = false
        return doDeviceLogin(deviceId, password, version, capabilities, returnBadLogin, returnHttp500)
    }

    private fun doDeviceLogin(
            deviceId: String?,
            password: String?,
            version: String?,
            capabilities: Set<Capability>,
            returnBadLogin: Boolean,
            returnHttp500: Boolean
    ): Observable<String> {
        // The capabilities are joined by nameString. An empty set gives "", which is not null, so
        // "capabilities=" is still sent. The language comes from MiscUtils.systemLanguageIso639,
        // not from the languageCode provider used by getAppConfig.
        val request = mainApiRequest(
                "device-login",
                "deviceId" to deviceId,
                "password" to password,
                "version" to version,
                "lang" to MiscUtils.systemLanguageIso639,
                "unit" to unit,
                "capabilities" to capabilities.joinToString(",") { it.nameString }
        )
        // The two debug booleans fill execute's third and fourth positional arguments. The parsed
        // response is reduced to sessionId, so subscribers receive only the session string.
        return requestExecutor.execute(
                request,
                DeviceLoginResponse::class.java,
                returnBadLogin,
                returnHttp500
        ).map { it.sessionId }
    }

    /**
     * Links the user account to a 3rd party service.
     */
    fun linkAccount(
            service: String?,
            authToken: String?
    ): Observable<Boolean> {
        // Sent through execute, not executeAuth; a null service or token is left out of the query.
        val request = mainApiRequest(
                "link-account",
                "accessService" to service,
                "accessToken" to authToken
        )
        return requestExecutor.execute(request, Status::class.java).map {
            it.isSuccess
        }
    }

    /**
     * Get PVR list.
     *
     * @param drmType drmType for which to return recordings
     */
    fun getPvr(drmType: String?): Observable<Pvr> {
        // "drm" is omitted when drmType is null. The raw Pvr2Response is converted with toPvr
        // before it is emitted.
        val request = mainApiRequest(
                "get-pvr2",
                "drm" to drmType,
                "detail" to detailParams(
                        "description", "score", "poster", "backdrop", "genres", "mdbTitleId", "rating"
                )
        )
        return requestExecutor.executeAuth(request, Pvr2Response::class.java).map {
            it.toPvr()
        }
    }

    fun recordEventAndGetId(eventId: String?): Observable<String> {
        // Emits the recordId field of the response; a null eventId is dropped from the query, and
        // the request is still sent.
        val request = mainApiRequest(
                "record-event",
                "eventId" to eventId
        )
        return requestExecutor.executeAuth(request, RecordEventResponse::class.java).map {
            it.recordId
        }
    }

    fun createRuleByMdb(channelId: String, mdbTitleId: Long): Observable<Long> {
        // The same title id goes under a different key per endpoint: "mdbTitleId" here, "mdbId" in
        // deleteMdbRecords and "titleId" in getMdbTitleInfo. "type" is always "series". The new
        // rule's id is emitted as a Long.
        val request = mainApiRequest(
                "create-rule-mdb",
                "channel" to channelId,
                "mdbTitleId" to mdbTitleId,
                "type" to "series"
        )
        return requestExecutor.executeAuth(request, CreateRuleResponse::class.java).map {
            it.ruleId
        }
    }

    fun activateRule(ruleId: Long): Observable<Boolean> {
        // This and the following record and rule calls share one shape: one query value,
        // executeAuth with Status, and the result reduced to isSuccess.
        val request = mainApiRequest(
                "activate-rule",
                "ruleId" to ruleId
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    fun deleteRecord(recordId: Long): Observable<Boolean> {
        val request = mainApiRequest(
                "delete-record",
                "recordId" to recordId
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    fun deleteRule(ruleId: Long, cascadeDelete: Boolean): Observable<Boolean> {
        // The cascade flag goes through toInt, so it is sent in the same form as the other Boolean
        // flags converted this way.
        val request = mainApiRequest(
                "delete-rule",
                "ruleId" to ruleId,
                "cascade" to cascadeDelete.toInt()
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    fun prolongRecord(recordId: Long): Observable<Boolean> {
        val request = mainApiRequest(
                "prolong-record",
                "recordId" to recordId
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    fun prolongRule(ruleId: Long): Observable<Boolean> {
        val request = mainApiRequest(
                "prolong-rule",
                "ruleId" to ruleId
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    fun deleteMdbRecords(channelId: String, mdbTitleId: Long): Observable<Boolean> {
        val request = mainApiRequest(
                "delete-mdb-records",
                "channel" to channelId,
                "mdbId" to mdbTitleId
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    fun getMdbTitleInfo(channelId: String, mdbTitleId: Long): Observable<MdbTitleInfo> {
        // The detail list is built with detailParams, giving one comma-joined value such as
        // "description,score,poster,...".
        val request = mainApiRequest(
                "mdb-title",
                "titleId" to mdbTitleId,
                "channel" to channelId,
                "detail" to detailParams(
                        "description", "score", "poster", "backdrop", "genres", "mdbIdTitle", "rating"
                )
        )
        return requestExecutor.executeAuth(request, MdbTitleInfo::class.java)
    }

    fun getEpgEvent(
            eventId: String?,
            backdropSize: BackdropSize?,
            posterSize: PosterSize?,
            includeDetail: Boolean = true
    ): Observable<Program> {
        // With includeDetail false the detail value is null and the parameter disappears. Missing
        // sizes are also omitted, and "allowOrder" is always true. The extra "event" argument is
        // passed to executeAuth; getEpgEventWithSeriesInfo calls the same endpoint without it.
        val request = mainApiRequest(
                "epg-event",
                "eventId" to eventId,
                "backdropSize" to backdropSize?.size,
                "detail" to (if (includeDetail) detailParams("people", "origins", "rating") else null),
                "posterSize" to posterSize?.size,
                "allowOrder" to true
        )
        return requestExecutor.executeAuth(request, Program::class.java, "event")
    }

    /**
     * Request detailed info about individual program epg event
     * @param eventId unique identifier of epg event of requested program
     * @param backdropSize size of backdrop image associated with requested event
     *
     * @return Observable which holds info of wrapped event with detailed info about series the event belongs in
     */
    fun getEpgEventWithSeriesInfo(
            eventId: String?,
            backdropSize: BackdropSize?,
            posterSize: PosterSize?
    ): Observable<EpgEventWithSeries> {
        // Same endpoint as getEpgEvent, but "series" is added in front of the detail list and the
        // result is parsed as EpgEventWithSeries.
        val request = mainApiRequest(
                "epg-event",
                "eventId" to eventId,
                "backdropSize" to backdropSize?.size,
                "detail" to detailParams("series", "people", "origins", "rating"),
                "posterSize" to posterSize?.size,
                "allowOrder" to true
        )
        return requestExecutor.executeAuth(request, EpgEventWithSeries::class.java)
    }

    /**
     * Gets preceding and following programs in the single call.
     */
    fun getAdjacentPrograms(
        channelId: String,
        eventId: String,
        previousCount: Int,
        nextCount: Int
    ): Observable<List<Program>> {
        // previousCount and nextCount go out as "before" and "after", "middle" is fixed at 0, and
        // only the events list of the response is emitted.
        val request = mainApiRequest("channel-epg", "channel" to channelId,
                "eventId" to eventId,
                "before" to previousCount,
                "after" to nextCount, "middle" to 0,
                "detail" to detailParams("description", "score", "poster", "backdrop", "genres", "rating"),
                "allowOrder" to true
        )
        return requestExecutor.executeAuth(request,  ChannelEpgResponse::class.java).map { it.events }
    }

    fun searchEpg(
        query: String?,
        includeDetails: Boolean
    ): Observable<List<Program>> {
        // enforce at least two chars
        if (query == null || query.length < 2) {
            // For example "a" or null returns an empty list at once with no network call, while
            // "ab" goes on to the request.
            return Observable.just(emptyList())
        }

        // The search always covers the types "tv,radio,pvr". Poster and description details are
        // requested only when includeDetails is true.
        val request = mainApiRequest(
            "epg-search",
            "query" to query,
            "detail" to if (includeDetails) detailParams("poster", "description") else null,
            "type" to detailParams("tv", "radio", "pvr"),
            "allowOrder" to true
        )
        return requestExecutor.executeAuth(request, SearchEpgResponse::class.java).map { it.events }
    }

    fun getEpgWindow(
            startTime: DateTime,
            durationMinutes: Int,
            includeDetail: Boolean,
            posterSize: PosterSize?,
            backdropSize: BackdropSize?,
            channels: List<Channel>?
    ): Observable<Map<String, List<Program>>> {
        // A null or empty list omits "channels" entirely; otherwise the ids are comma-joined, for
        // example ids "1" and "2" give "1,2".
        val channelsParam = if (channels.isNullOrEmpty()) null else channels.joinToString(",") { it.id }
        // Falls back to startTime's own zone when no server zone has been stored yet, so
        // getTime(setTimeZone = true) must succeed first for the conversion to apply. Example: a
        // start at 20:00 UTC with a stored server zone of UTC+1 is sent as "... 21:00".
        val request = mainApiRequest(
                "epg",
                // The server reads this zone-less time in its own zone.
                "time" to startTime.withZone(timeUtil.serverTimeZone ?: startTime.zone).toString("yyyy-MM-dd HH:mm"),
                "duration" to durationMinutes,
                "detail" to if (includeDetail) detailParams(
                        "description", "score", "poster", "backdrop",
                        "genres", "rating"
                ) else null,
                "posterSize" to posterSize?.size,
                "backdropSize" to backdropSize?.size,
                "channels" to channelsParam,
                "allowOrder" to true
        )
        // mapValues keeps every channel key even when filtering empties its list. A program whose
        // duration is zero or negative is dropped, while the remaining programs keep their order.
        return requestExecutor.executeAuth(request, EpgResponse::class.java).map { response ->
            response.channels
                    .mapValues { entry: Map.Entry<String, List<Program>> ->
                        entry.value.filter { program ->
                            program.duration.millis > 0 // skip programs without a positive duration
                        }
                    }
        }
    }

    /**
     * High level call to obtain information about channels.
     */
    fun getPlaylist(
        streamQuality: Int?,
        streamFormat: String?,
        radioStreamFormat: String?,
        logoSize: Int?,
        whiteLogo: Boolean,
        capabilities: Set<Capability>,
        channelType: Channel.ChannelType?,
        drmType: String?,
        // Force chromecast
        isChromecast: Boolean,
        enableSubtitles: Boolean
    ): Observable<Playlist> {
        // "force" is always true. The channel type is the enum's toString lowercased, and is
        // omitted when channelType is null. Empty capabilities still send an empty value.
        val request = mainApiRequest(
            "playlist",
            "quality" to streamQuality,
            "force" to true,
            "format" to streamFormat,
            "radioFormat" to radioStreamFormat,
            "logosize" to logoSize,
            "whitelogo" to whiteLogo,
            "capabilities" to capabilities.joinToString(",") { it.nameString },
            "type" to channelType?.toString()?.lowerCaseUsingDefaultLocale(),
            "drm" to drmType,
            "cast" to mapIfTrue(isChromecast) { "chromecast" },
            "subtitles" to enableSubtitles.toInt()
        )
        return requestExecutor.executeAuth(request, Playlist::class.java)
    }

    /**
     * Get timeshift timed data url which contains timeshift data.
     */
    fun getTimeShift(
        eventId: String,
        format: String,
        radioFormat: String,
        drmType: String?,
        capabilities: Set<Capability>,
        quality: Int?,
        // Force chromecast
        isChromecast: Boolean,
        overrun: Boolean
    ): Observable<TimeShift> {
        // format and radioFormat are non-null and always sent. "overrun" goes through toInt, while
        // drm and quality are omitted when null.
        val request = mainApiRequest(
            "event-timeshift",
            "format" to format,
            "radioFormat" to radioFormat,
            "eventId" to eventId,
            "drm" to drmType,
            "capabilities" to capabilities.joinToString(",") { it.nameString },
            "quality" to quality,
            "overrun" to overrun.toInt(),
            "cast" to mapIfTrue(isChromecast) { "chromecast" }
        )
        return requestExecutor.executeAuth(request, TimeShift::class.java)
    }

    /**
     * Like [getTimeShift] but for a PVR record
     */
    fun getRecordTimeShift(
        recordId: Long,
        format: String,
        radioFormat: String,
        drmType: String?,
        capabilities: Set<Capability>,
        quality: Int?,
        // Force chromecast
        isChromecast: Boolean
    ): Observable<TimeShift> {
        // Differs from getTimeShift only by sending "recordId" in place of "eventId" and by having
        // no "overrun" parameter.
        val request = mainApiRequest(
            "record-timeshift",
            "format" to format,
            "radioFormat" to radioFormat,
            "recordId" to recordId,
            "drm" to drmType,
            "capabilities" to capabilities.joinToString(",") { it.nameString },
            "quality" to quality,
            "cast" to mapIfTrue(isChromecast) { "chromecast" }
        )
        return requestExecutor.executeAuth(request, TimeShift::class.java)
    }

    fun sendChannelSort(
        channels: List<Channel>,
        channelType: Channel.ChannelType,
        profileId: Long?
    ): Observable<Boolean> {
        // The data travels only in the body built by PostBodyHelper. The endpoint is the same one
        // pickFavoriteChannels uses; only the body builder differs.
        val request = mainApiRequest(
            "set-channel-sort",
            postBody = PostBodyHelper.buildChannelSortPostBody(channels, channelType, profileId)
        )
        return requestExecutor.executeAuth(request, Status::class.java).map { it.isSuccess }
    }

    /**
     * Returns [TimedData] using [url] as is (fully constructed).
     */
    fun getTimedData(url: String): Observable<TimedData> {
        // rawRequest with no parameters leaves url exactly as passed and builds a plain GET;
        // parsing is delegated to executeTimeDataRequest.
        val request = rawRequest(url)
        return requestExecutor.executeTimeDataRequest(request)
    }

    /**
     * Returns stream qualities [List].
     */
    fun getStreamQualities(): Observable<List<StreamQuality>> {
        val request = mainApiRequest("get-stream-qualities")
        return requestExecutor.executeAuth(request, StreamQualitiesResponse::class.java).map {
            it.qualities
        }
    }

    /**
     * Locks PIN.
     */
    fun pinLock(): Observable<Boolean> {
        // "noData" true and "useAppApi" 1 are fixed values, sent identically by pinUnlock.
        val request = mainApiRequest(
                "pin-lock",
                "noData" to true,
                "useAppApi" to 1
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    /**
     * Checks PIN and unlocks if correct.
     */
    fun pinUnlock(pin: String): Observable<Boolean> {
        val request = mainApiRequest(
                "pin-unlock",
                "pin" to pin,
                "noData" to true,
                "useAppApi" to 1
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    /**
     * Sets new PIN.
     *
     * If [oldPin] is null, [newPin] is sent as the old PIN as well.
     */
    fun setPin(newPin: String, oldPin: String? = null): Observable<Boolean> {
        // Example: setPin("1111") sends oldPin=1111&newPin=1111, while setPin("1111", "2222")
        // sends oldPin=2222&newPin=1111.
        val request = mainApiRequest(
                "set-pin",
                "oldPin" to (oldPin ?: newPin),
                "newPin" to newPin
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    /**
     * Verifies pin if valid.
     */
    fun verifyPin(pin: String): Observable<Boolean> {
        val request = mainApiRequest(
                "verify-pin",
                "pin" to pin
        )
        // The result is the "valid" field of IsPinValidResponse, not a Status success flag as in
        // pinUnlock.
        return requestExecutor.executeAuth(request, IsPinValidResponse::class.java).map {
            it.valid
        }
    }

    /**
     * The enhance overloads mutate the parsed objects in place and return the same instance. They
     * set database (and, for series, parent) on objects after parsing, so later code finds the
     * database the request was made for.
     */
    private fun enhance(response: VodCategoryEntriesResponse, database: VodDatabase): VodCategoryEntriesResponse {
        response.categories.forEach { it.database = database }
        response.entries.values.forEach { it.database = database }
        return response
    }

    private fun enhance(entry: VodEntryFull, database: VodDatabase): VodEntryFull {
        entry.vodEntry.database = database
        return entry
    }

    /**
     * Every category and entry gets the series' database, and every entry gets parent = series.id;
     * for example, all entries under series id 7 end up with parent 7.
     */
    private fun enhance(response: VodCategoryEntriesResponse, series: VodEntry): VodCategoryEntriesResponse {
        response.categories.forEach { it.database = series.database }
        response.entries.values.forEach {
            it.database = series.database
            it.parent = series.id
        }
        return response
    }

    /**
     * Gets [VodEntry] episode structure as a list of [VodCategoryWithEntries].
     * Returns an empty list if [vodEntry] has no categories.
     */
    fun getVodSeries(vodEntry: VodEntry): Observable<List<VodCategoryWithEntries>> {
        // An entry without categories emits an empty list with no request.
        if (!vodEntry.hasCategories) {
            return Observable.just(emptyList())
        }
        // "view" carries the entry's database name, "includeLocked" is always true and
        // "onlyAccessible" is the current onlyAccessibleVODs value.
        val request = vodApiRequest(
            "get-category-entries",
            "view" to vodEntry.database.dbName,
            "entries" to -1,
            "entryId" to vodEntry.id,
            "includeLocked" to true,
            "onlyAccessible" to onlyAccessibleVODs
        )
        return requestExecutor.executeAuth(request, VodCategoryEntriesResponse::class.java).map {
            enhance(it, vodEntry).structure
        }
    }

    /**
     * Gets movie entries ([VodEntry]) for [vodCategory].
     */
    fun getVodEntries(posterSize: PosterSize?, vararg vodCategory: VodCategory): Observable<List<VodEntry>> {
        // An empty call is reported as an error Observable rather than a thrown exception, so the
        // IllegalArgumentException reaches the subscriber's onError.
        if (vodCategory.isEmpty()) return Observable.error(IllegalArgumentException("Please provide at least one category"))
        // Category ids are comma-joined; for example, categories with ids "3" and "5" give
        // "categories=3,5".
        val request = vodApiRequest("get-category-entries",
            "categories" to vodCategory.joinToString(",") { it.id },
            "entries" to -1,
            "posterSize" to posterSize?.size,
            "includeLocked" to true,
            "onlyAccessible" to onlyAccessibleVODs
        )
        return requestExecutor.executeAuth(request, VodCategoryEntriesResponse::class.java).map {
            // Every returned entry is stamped with the first category's database, so callers pass
            // categories from one database. The structure's per-category entry lists are flattened
            // into one list.
            enhance(it, vodCategory.first().database).structure.flatMap { it.entries }
        }
    }

    /**
     * Gets VOD [VodEntryFull] which identifies movie or series AND will have all additional info
     */
    fun getVodEntry(entryId: Long, database: VodDatabase, posterSize: PosterSize?): Observable<VodEntryFull> {
        // The database argument is not sent; it is only used by enhance to stamp the parsed
        // VodEntryFull.
        val request = vodApiRequest(
                "get-entry",
                "entryId" to entryId,
                "detail" to detailParams("events", "creators", "order", "related", "comments", "categories"),
                "posterSize" to posterSize?.size
        )
        return requestExecutor.executeAuth(request, VodEntryFull::class.java).map {
            enhance(it, database)
        }
    }

    /**
     * Gets event stream for [event] (url to playlist and optional drm info)
     */
    fun getVodEventStream(
            event: VodEvent,
            format: String?,
            useDrm: Boolean,
            capabilities: Set<Capability>,
            quality: Int?,
            isChromecast: Boolean
    ): Observable<VodEventStream> {
        // A null or empty format is omitted, and so is a negative quality such as -1; 0 and above
        // are sent. useDrm goes through toInt.
        val request = vodApiRequest(
                "get-event-stream",
                "eventId" to event.id,
                "format" to if (format.isNullOrEmpty()) null else format,
                "drm" to useDrm.toInt(),
                "capabilities" to capabilities.joinToString(",") { it.nameString },
                "quality" to if (quality != null && quality >= 0) quality else null,
                "cast" to mapIfTrue(isChromecast) { "chromecast" }
        )
        return requestExecutor.executeAuth(request, VodEventStream::class.java)
    }

    /**
     * Obtained using a mainRequest request.
     */
    fun getUserInfo(): Observable<UserInfo> {
        val request = mainApiRequest("get-user-info")
        return requestExecutor.executeAuth(request, UserInfo::class.java)
    }

    /**
     * Change email.
     *
     * @return `true` if the change was successful.
     */
    suspend fun changeEmail(
            deviceId: String,
            password: String,
            newEmail: String
    ): Boolean {
        // The credentials travel as query values, and the result is read through executeSuspend's
        // Status rather than an Observable.
        val request = mainApiRequest(
                "change-email",
                "deviceId" to deviceId,
                "password" to password,
                "email" to newEmail
        )
        return requestExecutor.executeSuspend(request, Status::class.java).isSuccess
    }

    /**
     * Obtains authorization token for widevine
     *
     * @param type registration type
     */
    suspend fun registerForDrmDebug(type: String): RegisterForDrm {
        // Uses executeAuthSuspend, while unregisterFromDrmDebug below uses executeSuspend; each
        // returns its parsed result directly.
        val request = mainApiRequest("register-for-drm", "type" to type)
        return requestExecutor.executeAuthSuspend(request, RegisterForDrm::class.java)
    }

    /**
     * Unregisters drm authentication token.
     */
    suspend fun unregisterFromDrmDebug(): Boolean {
        val request = mainApiRequest("unregister-from-drm")
        return requestExecutor.executeSuspend(request, Status::class.java).isSuccess
    }

    /**
     * Sends an email to re-activate the account.
     *
     * @return `true` if the activation email was sent to the email address set to the account.
     */
    suspend fun resendActivationEmail(deviceId: String, password: String): Boolean {
        // Authenticates with deviceId and password in the query; the result is Status.isSuccess.
        val request = mainApiRequest("resend-activation-email", "deviceId" to deviceId, "password" to password)
        return requestExecutor.executeSuspend(request, Status::class.java).isSuccess
    }

    /**
     * Register to DRM
     */
    fun drmRegistration(type: String): Observable<DrmRegistration> {
        // Observable counterpart for DRM registration, sending only "type".
        val request = mainApiRequest("drm-registration", "type" to type)
        return requestExecutor.executeAuth(request, DrmRegistration::class.java)
    }

    /**
     * Gets a list of profile types.
     */
    fun getProfileTypes(): Observable<List<ProfileType>> {
        val request = mainApiRequest("user-profile-types")
        return requestExecutor.executeAuth(request, UserProfileTypesResponse::class.java).map {
            it.types
        }
    }

    /**
     * Gets a list of profile images
     **/
    fun getDefaultProfileImages(): Observable<List<ProfileAvatar>> {
        val request = mainApiRequest("get-default-profile-images")
        // The keys of the parsed images map are discarded; the list follows the map's iteration
        // order.
        return requestExecutor.executeAuth(request, DefaultProfileImagesResponse::class.java).map {
            it.images.values.toList()
        }
    }

    /**
     * Gets a list of profiles.
     */
    fun getProfiles(): Observable<UserProfilesResponse> {
        val request = mainApiRequest("user-profiles")
        return requestExecutor.executeAuth(request, UserProfilesResponse::class.java)
    }

    /**
     * Gets profile detail.
     */
    fun getProfile(profileId: Long): Observable<ProfileFull> {
        // The id goes under the key "profile", as in delete-user-profile and switch-profile.
        val request = mainApiRequest("get-user-profile", "profile" to profileId)
        return requestExecutor.executeAuth(request, ProfileFull::class.java)
    }

    /**
     * Creates a profile.
     * May lock it using PIN if [isLockedByPin].
     */
    fun createProfile(
        name: String,
        type: ProfileType,
        avatarId: Long?,
        isLockedByPin: Boolean?
    ): Observable<Long> {
        // A null avatar is omitted, and a null lock flag is sent as false through toInt. The new
        // profile's id is emitted.
        val request = mainApiRequest(
            "create-user-profile",
            "name" to name,
            "type" to type.id,
            "avatar" to avatarId,
            "locked" to (isLockedByPin ?: false).toInt()
        )
        return requestExecutor.executeAuth(request, ProfileIdResponse::class.java).map { it.profile }
    }

    /**
     * Modifies a profile.
     */
    fun editProfile(
        profileId: Long,
        name: String?,
        willBeDefault: Boolean?,
        type: ProfileType?,
        avatarId: Long?,
        isLockedByPin: Boolean?
    ): Observable<Boolean> {
        // Null arguments are omitted, so only the fields the caller supplies are sent. "default"
        // is a Boolean written via toString ("true"/"false"), while "locked" goes through toInt.
        val request = mainApiRequest("modify-user-profile",
            "profile" to profileId,
            "name" to name,
            "default" to willBeDefault,
            "type" to type?.id,
            "avatar" to avatarId,
            "locked" to isLockedByPin?.toInt()
        )
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    /**
     * Deletes a profile
     */
    fun deleteProfile(profileId: Long): Observable<Boolean> {
        val request = mainApiRequest("delete-user-profile", "profile" to profileId)
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    fun switchProfile(profileId: Long): Observable<Boolean> {
        // Returns only isSuccess; the suspend variant below wraps this call.
        val request = mainApiRequest("switch-profile", "profile" to profileId)
        return requestExecutor.executeAuth(request, Status::class.java).map {
            it.isSuccess
        }
    }

    /**
     * Switch profile but using coroutines
     */
    suspend fun switchProfileSuspend(profileId: Long): Boolean = withContext(Dispatchers.IO) {
        switchProfile(profileId).awaitFirst()
    }

    fun pickFavoriteChannels(channels: List<Channel>, profileId: Long): Observable<Boolean> {
        // Same endpoint as sendChannelSort, with the body built by
        // buildProfileChannelPickerPostBody and no query parameters.
        val request = mainApiRequest(
            "set-channel-sort",
            postBody = PostBodyHelper.buildProfileChannelPickerPostBody(channels, profileId)
        )
        return requestExecutor.executeAuth(request, Status::class.java).map { it.isSuccess }
    }

    /**
     * Get translations for given language.
     */
    fun getTranslations(phrases: List<String>, language: String): Observable<TranslationBulk> {
        // Sends query values and a JSON body together. The customization id is read from its
        // provider on each call, and moshiParser.parse turns TranslationBody into the string used
        // as the body.
        val request = mainApiRequest(
                "translate-bulk",
                "lang" to language,
                "customization" to customizationIdProvider.get(),
                "deviceType" to deviceType,
                postBody = moshiParser.parse(TranslationBody(phrases), TranslationBody::class.java).toRequestBody(JSON)
        )
        return requestExecutor.execute(request, TranslationBulk::class.java)
    }

    /**
     * Just pings url.
     */
    fun pingUrl(url: String): Observable<String> = requestExecutor.execute(Request.Builder().url(url).build(), String::class.java)

    /**
     * Gets server time.
     */
    fun getTime(setTimeZone: Boolean = false, customApiUrl: String?): Observable<Time> {
        // A non-null customApiUrl replaces apiUrl for this request only; the stored apiUrl stays
        // unchanged.
        val request = mainApiRequest("time", customApiUrl = customApiUrl)
        // The callback is null unless setTimeZone is true. When it runs, a response without a
        // dateTimeZone leaves any previously stored server zone unchanged.
        val afterSuccess: ((Time) -> Unit)? = if (setTimeZone) {
            { time ->
                val timeZone = time.dateTimeZone
                if (timeZone != null) {
                    timeUtil.setServerTimeZone(timeZone)
                }
            }
        } else {
            null
        }
        // The two false values occupy the positions that doDeviceLogin uses for its debug flags,
        // and afterSuccess is passed as the fifth argument.
        return requestExecutor.execute(request, Time::class.java, false, false, afterSuccess)
    }

    /**
     * Always queries the default apiUrl, because null is passed for customApiUrl.
     */
    suspend fun getTimeSuspend(setTimeZone: Boolean = false) =
            withContext(Dispatchers.IO) {
                getTime(setTimeZone, null).awaitFirst()
            }

    /**
     * Sends a crash log.
     */
    fun reportProblem(
        log: String?,
        deviceID: String?,
        appVersion: String?
    ): Observable<Boolean> {
        // The log is sent in the query string, URL-encoded, not in a body. "type" is always
        // "crash", and a null log or version is omitted.
        val request = mainApiRequest("problem-report",
                "deviceId" to deviceID,
                "type" to "crash" /*constant*/,
                "log" to log,
                "version" to appVersion
        )
        return requestExecutor.execute(request, ReportProblemResponse::class.java).map { response ->
            response.continueLogging
        }
    }

    /**
     * Reports user's app version.
     */
    suspend fun reportVersion(version: String): String {
        // Returns the response as a raw string from executeAuthRawSuspend, without parsing it into
        // a model.
        val request = mainApiRequest("report", "key" to "version", "value" to version)
        return requestExecutor.executeAuthRawSuspend(request)
    }

    /**
     * Changes locale, hence changing epg names, etc.
     */
    fun changeSessionLanguage(languageCode: String): Observable<Boolean> {
        // The parameter shadows the languageCode provider property, so the argument value is what
        // gets sent.
        val request = mainApiRequest("set-locale", "lang" to languageCode)
        return requestExecutor.executeAuth(request, Status::class.java).map { it.isSuccess }
    }

    /**
     * Change locale but using coroutines
     */
    suspend fun changeSessionLanguageSuspend(languageCode: String): Boolean = withContext(Dispatchers.IO) {
        changeSessionLanguage(languageCode).awaitFirst()
    }

    /**
     * Activates voucher and returns label of service which became available.
     */
    fun activateVoucher(code: String): Observable<ActivatedServiceInfo> {
        // Passes "info" as the extra executeAuth argument, as voucherInfo does with
        // executeAuthSuspend.
        val request = mainApiRequest("activate-voucher", "code" to code)
        return requestExecutor.executeAuth(request, ActivatedServiceInfo::class.java, "info")
    }

    /**
     * Get voucher state, description and validity for given [code]
     */
    suspend fun voucherInfo(code: String): VoucherInfo {
        val request = mainApiRequest("voucher-info", "code" to code)
        return requestExecutor.executeAuthSuspend(request, VoucherInfo::class.java, "info")
    }

    /**
     * Gets application [AppConfig].
     */
    fun getAppConfig(): Observable<AppConfig> {
        // The customization id and language are read from their providers on each call, and the
        // system version comes from Build.VERSION.RELEASE. The request goes through execute.
        val request = mainApiRequest(
                "get-app-config",
                "deviceType" to deviceType,
                "appVersion" to versionNameWithoutSuffix,
                "customization" to customizationIdProvider.get(),
                "system" to appConfigSystemName,
                "systemVersion" to Build.VERSION.RELEASE,
                "lang" to languageCode.get()
        )
        return requestExecutor.execute(request, AppConfig::class.java)
    }

    suspend fun getAppConfigSuspend(): AppConfig = withContext(Dispatchers.IO) {
        getAppConfig().awaitFirst()
    }

    /**
     * Tells the server that the user has forgotten either PIN or password.
     */
    fun applyForgottenMethod(
            method: String,
            password: String?
    ): Observable<ForgottenPinResponse> {
        // method is sent as given, and a null password is left out of the query.
        val request = mainApiRequest("forgotten-pin", "method" to method, "password" to password)
        return requestExecutor.executeAuth(request, ForgottenPinResponse::class.java)
    }

    /**
     * Sends a heartbeat.
     */
    suspend fun heartBeat(): Heartbeat {
        val request = mainApiRequest("heartbeat")
        return requestExecutor.executeAuthSuspend(request, Heartbeat::class.java)
    }

    /**
     * Parses MarketingMessagesResponse and returns only its messages list.
     */
    suspend fun getMarketingMessages(): List<MarketingMessage> = mainApiRequest("get-messages").let {
        requestExecutor.executeAuthSuspend(it, MarketingMessagesResponse::class.java).messages
    }

    /**
     * Pairs device.
     */
    suspend fun pairDevice(pin: String): PairDeviceResponse {
        val request = mainApiRequest("pair-device", "pin" to pin)
        return requestExecutor.executeAuthSuspend(request, PairDeviceResponse::class.java)
    }

    suspend fun editDevice(
            deviceId: String,
            name: String
    ): Status {
        // Here deviceId is a String, while removeDevice takes a Long; both return the full Status
        // rather than isSuccess.
        val request = mainApiRequest("edit-device", "deviceId" to deviceId, "name" to name)
        return requestExecutor.executeAuthSuspend(request, Status::class.java)
    }

    suspend fun removeDevice(deviceId: Long): Status {
        val request = mainApiRequest("remove-device", "deviceId" to deviceId)
        return requestExecutor.executeAuthSuspend(request, Status::class.java)
    }

    fun getAlert(alertId: Long): Observable<Optional<AlertData>> {
        // alertId is placed in the path, not the query. The data is wrapped with toOptional
        // because RxJava 2 Observables cannot emit null.
        val request = mainApiRequest("v1/alert/$alertId")
        return requestExecutor.executeAuth(request, AlertResponse::class.java).map { it.data.toOptional() }
    }

    /**
     * A non-empty customUrl is used verbatim through rawRequest; null or empty falls back to the
     * main-API check path for alertId.
     */
    fun checkAlert(alertId: Long, customUrl: String?): Observable<CheckAlertResponse> {
        // Use rawRequest when using custom url
        val request =
                if (customUrl.isNullOrEmpty()) mainApiRequest("v1/alert/$alertId/check")
                else rawRequest(customUrl)
        return requestExecutor.executeAuth(request, CheckAlertResponse::class.java)
    }

    fun pingAlertBackgroundAction(url: String, method: String, body: String?): Observable<String> {
        // The method is caller-supplied. OkHttp's Request.Builder.method throws
        // IllegalArgumentException when a body-requiring method such as POST gets a null body, or
        // when GET gets a body. That error is thrown here, synchronously, before any Observable
        // exists.
        val request = Request.Builder().url(url).method(method, body?.toRequestBody(JSON)).build()

        return requestExecutor.executeAuth(request, String::class.java)
    }

    /**
     * deviceId goes in the path, and the token and type are serialized into the JSON body.
     */
    suspend fun registerFcmToken(deviceId: Long, token: String, type: String = "firebase"): Status {
        val registerDevice = RegisterDevice(token, type)

        val request = mainApiRequest(
                "v1/notification/push/device/$deviceId/register",
                postBody = moshiParser.parse(registerDevice, RegisterDevice::class.java).toRequestBody(JSON)
        )
        return requestExecutor.executeAuthSuspend(request, Status::class.java)
    }

    /**
     * Mirrors registerFcmToken, with a body holding only the type.
     */
    suspend fun unregisterFcmToken(deviceId: Long, type: String = "firebase"): Status {
        val unregisterDevice = UnregisterDevice(type)

        val request = mainApiRequest(
                "v1/notification/push/device/$deviceId/deregister",
                postBody = moshiParser.parse(unregisterDevice, UnregisterDevice::class.java).toRequestBody(JSON)
        )
        return requestExecutor.executeAuthSuspend(request, Status::class.java)
    }

    /**
     * Load registration providers provided for given customization
     *
     * @param publicKey Public key which identifies the session
     */
    fun getCustomizationProviders(publicKey: String): Observable<RegistrationProvider> {
        // The customization id is read at call time and becomes part of the path.
        val customizationId = customizationIdProvider.get()
        // getBearerHeader yields null for a null or empty key, so listOfNotNull leaves an empty
        // map and the request is sent without Authorization.
        val headers: Map<String, String> = listOfNotNull(
            getBearerHeader(publicKey)
        ).toMap()

        val request = publicApiRequest("v1/registration/$customizationId/providers", headers = headers)
        return requestExecutor.execute(request, RegistrationProvider::class.java)
    }

    /**
     * Sends email to register to given provider
     */
    fun registerEmail(email: String, providerId: Long, publicKey: String):
            Observable<RegistrationEmail> {
        // The device type stored in the constructor is put into the body, next to the caller's
        // e-mail and provider id.
        val requestBody = RegistrationEmailBody(
                email = email,
                providerId = providerId,
                type = deviceType
        )

        val headers: Map<String, String> = listOfNotNull(
            getBearerHeader(publicKey)
        ).toMap()

        val request = publicApiRequest(
                "v1/registration/email",
                postBody = moshiParser.parse(requestBody, RegistrationEmailBody::class.java).toRequestBody(JSON),
                headers = headers
        )
        return requestExecutor.execute(request, RegistrationEmail::class.java)
    }

    /**
     * Calls an api to request a sms code for given phone number
     */
    fun requestSmsPairingCode(
        deviceId: Long,
        password: String,
        phone: String,
        publicKey: String
    ): Observable<RequestSmsLoginResponse> {
        // The locale comes from the languageCode provider at call time; all other fields are the
        // caller's arguments.
        val requestBody = RequestSmsLoginBody(
            deviceId = deviceId,
            password = password,
            phone = phone,
            locale = languageCode.get()
        )

        val headers: Map<String, String> = listOfNotNull(
            getBearerHeader(publicKey)
        ).toMap()

        val request = publicApiRequest(
                "v1/device/request-sms-login",
                postBody = moshiParser.parse(requestBody, RequestSmsLoginBody::class.java).toRequestBody(JSON),
                headers = headers
        )

        return requestExecutor.execute(request, RequestSmsLoginResponse::class.java)
    }

    /**
     * Pairs device with pair code sent via sms
     */
    fun requestPairViaSmsCode(
        deviceId: Long,
        password: String,
        phone: String,
        code: String,
        publicKey: String
    ): Observable<RequestPairSmsLoginResponse> {
        // The credentials, phone and SMS code are nested under "data" inside the outer body.
        val data = RequestPairSmsLoginBodyData(
            deviceId,
            password,
            phone,
            code
        )

        // "sms" is fixed as the pairing type for this call.
        val requestBody = RequestPairSmsLoginBody(
            type = "sms",
            locale = languageCode.get(),
            data = data
        )

        val headers: Map<String, String> = listOfNotNull(
            getBearerHeader(publicKey)
        ).toMap()

        val request = publicApiRequest(
                "v1/device/pair",
                postBody = moshiParser.parse(requestBody, RequestPairSmsLoginBody::class.java).toRequestBody(JSON),
                headers = headers
        )
        return requestExecutor.execute(request, RequestPairSmsLoginResponse::class.java)
    }

    fun debugReturnBadLoginOnNextDeviceLogin() {
        // Consumed and cleared by the next deviceLogin.
        returnBadLoginOnNextDeviceLogin = true
    }

    fun debugDisableRetriesOnceAndReturnHttp500OnNextDeviceLogin() {
        // Only this login flag is cleared by this class; the retry switch is handed to the
        // executor through setDisableRetriesOnce.
        returnHttp500OnNextDeviceLogin = true
        // disable retries once
        requestExecutor.setDisableRetriesOnce(true)
    }

}
