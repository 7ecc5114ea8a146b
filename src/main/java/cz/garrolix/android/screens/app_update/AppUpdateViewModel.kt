/*
 * Drives the app update screen: init stores the update info and an optional skip callback, button
 * clicks become Compose state flags the UI observes, and getTexts builds the screen wording. init
 * must run before launchIntent or getTexts, since both read the lateinit info and would otherwise
 * throw.
 */
package cz.garrolix.android.screens.app_update

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.IntentUtils
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.entities.AppUpdateInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppUpdateViewModel @Inject constructor(
    private val intentUtils: IntentUtils,
    private val stringProvider: StringProvider
) : ViewModel() {

    private lateinit var appUpdateInfo: AppUpdateInfo
    private var skipListener: (() -> Unit)? = null

    var launchIntentEvent by mutableStateOf(false)
    var displayErrorMessage by mutableStateOf(false)

    fun init(appUpdateInfo: AppUpdateInfo, skipListener: (() -> Unit)?) {
        this.appUpdateInfo = appUpdateInfo
        // A null listener keeps any earlier one instead of clearing it.
        if (skipListener != null) {
            this.skipListener = skipListener
        }
    }

    fun actionButtonClicked() {
        // Only raises a flag; the intent itself is started in launchIntent, which resets the flag
        // so the event is handled once.
        launchIntentEvent = true
    }

    fun launchIntent(intentStarter: (Intent) -> Result<Unit>) {
        launchIntentEvent = false

        // A configured buttonUrl opens in a browser; without one, the store page for this package
        // is used.
        val intent = appUpdateInfo.buttonUrl?.let {
            intentUtils.createBrowserIntent(it)
        } ?: run {
            intentUtils.createThisPackageStoreViewIntent()
        }

        val result = intentStarter(intent)
        // A failed start shows the error until errorMessageDismissed clears it; a later success
        // also hides it.
        displayErrorMessage = result.isFailure
    }

    fun cancelButtonClicked() {
        skipListener?.invoke()
    }

    fun errorMessageDismissed() {
        displayErrorMessage = false
    }

    fun getTexts(): AppUpdateScreenTexts {
        return AppUpdateScreenTexts(
            title = appUpdateInfo.messageTitle ?: run {
                // Texts from the update info win; the fallback covers only WARNING and BLOCK, and
                // any other status throws IllegalStateException.
                val stringId = when(appUpdateInfo.status) {
                    AppConfigStatus.WARNING -> Translation.NEW_UPDATE
                    AppConfigStatus.BLOCK -> Translation.REQUIRED_UPDATE
                    else -> error("update dialog should not be displayed when status is ${appUpdateInfo.status}")
                }
                stringProvider.translate(stringId)
            },
            description = appUpdateInfo.messageText ?: run {
                val stringId = when(appUpdateInfo.status) {
                    AppConfigStatus.WARNING -> Translation.NEWER_VERSION_AVAILABLE_WOULD_YOU_LIKE_DOWNLOAD
                    AppConfigStatus.BLOCK -> Translation.UPDATE_IS_REQUIRED_WOULD_YOU_LIKE_DOWNLOAD
                    else -> error("update dialog should not be displayed when status is ${appUpdateInfo.status}")
                }
                stringProvider.translate(stringId)
            },
            updateButton = appUpdateInfo.buttonText ?: stringProvider.tr(Translation.UPDATE),
            notNowButton = if (appUpdateInfo.status != AppConfigStatus.BLOCK) stringProvider.tr(Translation.NOT_NOW) else null,
        )
    }

    data class AppUpdateScreenTexts(
        val title: String,
        val description: String,
        val updateButton: String,
        val notNowButton: String?
    )
}
