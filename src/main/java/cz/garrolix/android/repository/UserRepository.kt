/*
 * Fetches the signed-in user's account data, menu, alerts and DRM registration, caching some
 * results through BaseRepository under string keys and passing others straight through. The Rx
 * calls are bridged to coroutines with awaitIO. The cache keys used here ("user-info",
 * "user-info-app-api", "menu") are the same ones clearCache removes, so any new key must be added
 * there too. Account info from the Api is also copied into SessionData and the Sentry user scope.
 */
package cz.garrolix.android.repository

import android.webkit.URLUtil
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.api_content.response.query.Menu
import cz.garrolix.android.api_content.response.query.UserInfoResponse
import cz.garrolix.android.common.extensions.awaitIO
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.drm.DrmRegistrationResult
import cz.garrolix.android.entities.alert.AlertData
import cz.garrolix.android.entities.content.ContentAudioLang
import cz.garrolix.android.entities.content.ContentCustomization
import cz.garrolix.android.entities.content.ContentUserInfo
import cz.garrolix.android.entities.drm.RegisterForDrm
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.CheckAlertResponse
import dagger.Reusable
import io.reactivex.Single
import io.sentry.Sentry
import io.sentry.protocol.User
import org.joda.time.Duration
import javax.inject.Inject

@Reusable
class UserRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    private val apiContent: ApiContent,
    private val sessionData: SessionData
) : Repository {
    /**
     * The map step runs only for a successful emission, so an error leaves both SessionData and
     * the Sentry user untouched.
     */
    fun getUserInfo(): Single<UserInfo> {
        return baseRepository.cachedSingle(
            "user-info",
            api.getUserInfo()
        )
            .map { userInfo ->
                sessionData.userInfo = userInfo
                saveSentryUserInfo(userInfo)
                userInfo
            }
    }

    suspend fun getUserInfoSuspend(): UserInfo {
        return getUserInfo().awaitIO()
    }

    /**
     * Unlike getUserInfoSuspend, which throws, any failure comes back as a failed Result.
     */
    suspend fun getUserInfoSuspendResult(): Result<UserInfo> {
        return runCatching { getUserInfo().awaitIO() }
    }

    suspend fun getMenu(): ContentResult<Menu> {
        val key = "menu"
        // The menu stays cached for one day under "menu" before apiContent is asked again.
        val ttl = Duration.standardDays(1)
        return baseRepository.getCached(key, ttl) {
            apiContent.getMenu()
        }
    }

    suspend fun getAlert(alertId: Long): Optional<AlertData> {
        return baseRepository.uncachedSingle(
            api.getAlert(alertId)
        ).awaitIO()
    }

    suspend fun checkAlert(alertId: Long, customUrl: String?): CheckAlertResponse {
        // A null or invalid customUrl is sent as null, so for example "abc" becomes null while a
        // full http URL passes unchanged.
        val postAlertUrl = customUrl.takeIf { URLUtil.isValidUrl(customUrl) }
        return baseRepository.uncachedSingle(
            api.checkAlert(alertId, postAlertUrl)
        ).awaitIO()
    }

    fun getDrmRegistrationResult(): Single<DrmRegistrationResult> {
        // The cast widens Success to the sealed type so onErrorReturn can emit Error; failures of
        // the api call therefore arrive as an Error value, not as a Single error.
        return baseRepository.uncachedSingle(
            api.drmRegistration("widevine")
                .map { DrmRegistrationResult.Success(it) as DrmRegistrationResult }
                .onErrorReturn { e -> DrmRegistrationResult.Error(e) }
        )
    }

    /**
     * This and unregisterFromDrmDebug call the Api directly, without BaseRepository or caching.
     */
    suspend fun registerForDrmDebug(type: String): RegisterForDrm {
        return api.registerForDrmDebug(type)
    }

    suspend fun unregisterFromDrmDebug(): Boolean {
        return api.unregisterFromDrmDebug()
    }

    private suspend fun getAppApiUserInfoDataMobile(): ContentResult<UserInfoResponse> {
        val key = "user-info-app-api"
        val ttl = Duration.standardDays(1)
        // This uses the same key as the TV variant, so one cached entry is shared by the mobile
        // and TV readers below, and clearCache removes both with a single key.
        return baseRepository.getCached(key, ttl) {
            apiContent.getUserInfoMobile()
        }
    }

    suspend fun getAppApiUserInfoMobile(): ContentUserInfo? {
        // Any result other than Success maps to null, so callers cannot tell a failure from a
        // missing value.
        return getAppApiUserInfoDataMobile().let {
            when (it) {
                is ContentResult.Success -> {
                    it.data.userInfo
                }
                else -> {
                    null
                }
            }
        }
    }

    suspend fun getAudioLanguagesMobile(): List<ContentAudioLang> {
        // Failures become an empty list rather than an error.
        return getAppApiUserInfoDataMobile().let {
            when (it) {
                is ContentResult.Success -> {
                    it.data.audioLangs
                }
                else -> {
                    emptyList()
                }
            }
        }
    }

    private suspend fun getAppApiUserInfoDataTv(): ContentResult<UserInfoResponse> {
        val key = "user-info-app-api"
        val ttl = Duration.standardDays(1)
        return baseRepository.getCached(key, ttl) {
            apiContent.getUserInfoTv()
        }
    }

    suspend fun getAppApiUserInfoTv(): ContentUserInfo? {
        return getAppApiUserInfoDataTv().let {
            when (it) {
                is ContentResult.Success -> {
                    it.data.userInfo
                }
                else -> {
                    null
                }
            }
        }
    }

    suspend fun getAppApiCustomizationTv(): ContentCustomization? {
        return getAppApiUserInfoDataTv().let {
            when (it) {
                is ContentResult.Success -> {
                    // A null customization in a successful response yields null.
                    it.data.customization?.let { customizationData ->
                        // Keep only keyboard languages supported by search; the default must be one of them
                        val filterLangs = SearchAdditionalKeyboards.entries.map { it.lang }
                        val newContentKeyboardLanguages = customizationData.additionalKeyboardLanguages.filter {
                            filterLangs.contains(it.id)
                        }
                        // The default is kept only if it survives the filter, e.g. languages a and
                        // b with only a supported and default b give [a] and a null default.
                        val defaultLang = customizationData.defaultKeyboardLanguageID?.takeIf {
                            newContentKeyboardLanguages.map { keyboardLanguage -> keyboardLanguage.id }
                                .contains(it)
                        }
                        ContentCustomization(
                            newContentKeyboardLanguages,
                            defaultLang
                        )
                    }
                }
                else -> {
                    null
                }
            }
        }
    }

    suspend fun getAudioLanguagesTv(): List<ContentAudioLang> {
        return getAppApiUserInfoDataTv().let {
            when (it) {
                is ContentResult.Success -> {
                    it.data.audioLangs
                }
                else -> {
                    emptyList()
                }
            }
        }
    }

    override fun clearCache() {
        // These keys must match those used in getUserInfo, getMenu and the app-api getters, or
        // stale entries would outlive a cache clear.
        baseRepository.clearKeys(
            "user-info",
            "user-info-app-api",
            "menu"
        )
    }

    private fun saveSentryUserInfo(userInfo: UserInfo) {
        Sentry.setUser(
            User().apply {
                // A null user id is sent as a null Sentry id, not the string "null".
                id = userInfo.id?.toString()
            }
        )
    }
}
