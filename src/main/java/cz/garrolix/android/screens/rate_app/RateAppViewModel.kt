/*
 * Drives the rate-app screen. It holds the Compose screen state and forwards each rating request
 * from AppRatingManager to the UI as a one-shot event. It also turns the user's choices into
 * preference writes and bus posts that hide or refresh the bottom sheet.
 */
package cz.garrolix.android.screens.rate_app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.AppRatingManager
import cz.garrolix.android.repository.RatingRequest
import cz.garrolix.android.repository.preferences.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class RateAppViewModel @Inject constructor(
    val appRatingManager: AppRatingManager,
    private val mainRxBus: MainRxBus,
    private val preferences: Preferences,
) : ViewModel() {

    val rateScreenState: MutableState<RateScreenState> by lazy(LazyThreadSafetyMode.NONE) {
        // The later option is offered only while the start count is at most 30: 30 allows it, 31
        // does not. The count is read once, on first access.
        mutableStateOf(RateScreenState.Rating(allowLater = preferences.startCount <= 30))
    }

    /**
     * With no replay or buffer, requests emitted while no one collects are dropped.
     */
    private val _showReviewEvent = MutableSharedFlow<RatingRequest>()
    val showReviewEvent: SharedFlow<RatingRequest> = _showReviewEvent.asSharedFlow()

    init {
        appRatingManager.result
            .onEach { ratingRequest ->
                _showReviewEvent.emit(ratingRequest)
            }
            .launchIn(viewModelScope)
    }

    fun positiveOptionSelected() {
        // A positive choice is a permanent opt-out from future prompts.
        preferences.isNeverRate = true
        appRatingManager.requestRating()
    }

    fun negativeOptionSelected() {
        mainRxBus.refreshRateAppBottomSheetEvent.post()
        // A negative choice swaps the prompt for the bad-rating follow-up.
        rateScreenState.value = RateScreenState.BadRating
    }

    fun dismissOptionSelected(allowLater: Boolean) {
        // Dismissing without the later option counts as a permanent opt-out.
        if (!allowLater) {
            preferences.isNeverRate = true
        }
        hideAppRating()
    }

    fun closeOptionSelected() {
        hideAppRating()
    }

    fun hideAppRating() {
        mainRxBus.hideRateAppBottomSheetEvent.post()
    }
}
