/*
 * Holds shared lifecycle and login helpers for the main activity. onCreate and onDestroy set and
 * clear a flag stored in the companion object, which isMainActive reads. onCreate also zeroes a
 * compose material3 sheet padding field by reflection. attemptLogin uses the injected SessionData
 * as a guard, so a second call is ignored while a login is in progress.
 */
package cz.garrolix.android.activity.common

import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.util.RestartWrapper
import javax.inject.Inject
import timber.log.Timber

class MainActivityCommon @Inject constructor(
    private val sessionData: SessionData,
    private val accountInfo: AccountInfo,
    private val restartWrapper: RestartWrapper
) {

    fun onCreate() {
        isMainActive = true
        suppressComposeMinConstants()
    }

    fun onDestroy() {
        isMainActive = false
    }

    /**
     * Try to login again.
     *
     * Uses the cached user if there is one, otherwise restarts the application.
     */
    @Deprecated("")
    fun attemptLogin(viewModel: MainActivityViewModel) {
        // Once isLoggingIn is set, every later call returns here until other code resets it. This
        // class never clears it.
        if (sessionData.isLoggingIn) return
        sessionData.isLoggingIn = true
        Timber.d("Attempt login")

        // With a cached user, the view model processes the login with the current session. Without
        // one, the app restarts, with false passed to restart.
        if (accountInfo.isUserCached()) {
            viewModel.processUserLogin(sessionData)
        } else {
            Timber.d("onNotLogged")
            restartWrapper.restart(false)
        }
    }

    /**
     * Resets compose material3 DragHandleVerticalPadding via reflection; failures are only logged.
     */
    private fun suppressComposeMinConstants() {
        runCatching {
            val containerClass = Class.forName("androidx.compose.material3.SheetDefaultsKt")
            containerClass.getDeclaredField("DragHandleVerticalPadding").apply {
                isAccessible = true
                set(this@MainActivityCommon, 0f)
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    /**
     * The flag is a companion-object static, so it is shared by every instance rather than tied to
     * one activity object.
     */
    companion object {
        // Flag to check if MainActivity is active
        private var isMainActive = false

        fun isMainActive(): Boolean {
            return isMainActive
        }
    }
}
