/*
 * Shared view model state for profile screens: a loading flag, a one-shot error message event, Rx
 * subscriptions that are cleared with the model and the time the keyboard was last opened.
 * Subclasses report failures through setError, which first asks customErrorMessage for a
 * screen-specific text and otherwise falls back to ErrorManager. The keyboard timestamp is set and
 * reset by callers, and shouldGoBack compares it with the current time.
 */
package cz.garrolix.android.screens.profiles.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidapi.exception.ErrorResponseException
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class BaseProfileViewModel @Inject constructor(protected val stringProvider: StringProvider,
                                                    private val errorManager: ErrorManager)
    : ViewModel() {

    val disposables = CompositeDisposable()

    val loadingState = MutableLiveData<Boolean>()
    val errorEvent = SingleLiveEvent.Data<String>()

    /**
     * Holds -1 until setKeyboardLastOpenedTime runs and again after a reset; shouldGoBack treats
     * any value that is not positive as "not opened".
     */
    private var keyboardLastOpenedTimeMsState: Long = -1

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

    /**
     * Subclasses can override this to map more error codes; returning null defers to ErrorManager.
     */
    protected open fun customErrorMessage(errorCode: String?): String? {
        return when (errorCode) {
            ErrorResponseCode.OVER_LIMIT.id -> tr(stringProvider, Translation.PROFILES_OVER_LIMIT)
            else -> null
        }
    }

    protected fun setError(throwable: Throwable) {
        // The throwable's message is used as the error code, so only a message equal to
        // OVER_LIMIT's id gets the profile-limit text.
        val message = customErrorMessage(throwable.message)
                ?: errorManager.translateError(throwable, throwable is ErrorResponseException)

        // Loading is switched off before the error is emitted, so the screen leaves its loading
        // state even when the error event is not observed.
        loadingState.value = false
        errorEvent.call(message)
    }

    fun setKeyboardLastOpenedTime() {
        keyboardLastOpenedTimeMsState = System.currentTimeMillis()
    }

    fun resetKeyboardLastOpenedTime() {
        keyboardLastOpenedTimeMsState = -1
    }

    /**
     * True only when the keyboard was opened and more than 500 ms have passed since then
     */
    fun shouldGoBack(): Boolean {
        // Example: opened at 10000 ms, so at 10400 ms this returns false and at 10501 ms it
        // returns true; after a reset the value is -1 and it stays false.
        return keyboardLastOpenedTimeMsState > 0 && ((keyboardLastOpenedTimeMsState + 500) < System.currentTimeMillis())
    }
}
