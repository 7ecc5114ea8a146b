/*
 * Probes a candidate API URL through MiscRepository.getTimeOnly and, on success, stores it
 * together with the recent-URL set and the unit, then restarts the app through RestartWrapper.
 * loading goes true when the probe subscribes and false in both outcome handlers, while
 * onSuccessLastUrls and onError are one-shot events the activity observes. Resetting clears the
 * stored URL and unit and restarts without any probe.
 */
package cz.garrolix.android.activity

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.preferences.PrefKey
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.exception.UserAccountException

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@HiltViewModel
class ApiUrlViewModel @Inject constructor(@ApplicationContext private val appContext: Context,
    private val miscRepository: MiscRepository,
    private val restartWrapper: RestartWrapper,
    private val preferences: Preferences) : ViewModel() {

    /**
     * Cleared in onCleared so a pending probe does not call back after the view model is gone.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    val loading = MutableLiveData<Boolean>()
    var onSuccessLastUrls = SingleLiveEvent.Empty()
    var onError = SingleLiveEvent.Data<String>()

    /**
     * The same default preference store the activity reads directly.
     */
    val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(appContext) }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun tryUrl(savedText: String, textToSave: String, lastUrls: Set<String>?, unitText: String) {
        // postValue is used here because it may be called from any thread.
        val single = miscRepository.getTimeOnly(savedText).doOnSubscribe { loading.postValue(true) }

        Rx.subscribeSingle(single,
            { debugUrlAsSuccess(textToSave, lastUrls, unitText) },
            {
                // A UserAccountException still saves the URL like a success; any other error
                // reports failure.
                if (it is UserAccountException) debugUrlAsSuccess(textToSave, lastUrls, unitText)
                else debugUrlAsFailed(textToSave)
            },
            disposables = disposables)
    }

    private fun debugUrlAsSuccess(textToSave: String, lastUrls: Set<String>?, unitText: String) {
        loading.value = false

        // commit writes synchronously, so the URL and set are on disk before the restart below.
        prefs.edit()
            .putString(PrefKey.API_URL_MOBILE.id, textToSave)
            .putStringSet(ApiUrlActivity.API_URLS, lastUrls)
            .commit()

        preferences.setCustomApiUnit(unitText)

        onSuccessLastUrls.call()
        restartWrapper.restart(false)
    }

    private fun debugUrlAsFailed(textToSave: String) {
        loading.value = false
        // The attempted URL is passed to the error dialog.
        onError.call(textToSave)
    }

    fun resetApiUrlToDefault() {
        // A null value removes the key, so setUrlsDropDown later finds nothing and leaves the
        // field empty.
        prefs.edit()
            .putString(PrefKey.API_URL_MOBILE.id, null)
            .commit()

        preferences.setCustomApiUnit(null)

        restartWrapper.restart(false)
    }
}
