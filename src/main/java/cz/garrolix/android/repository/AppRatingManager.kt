/*
 * Asks the Play review API for an in-app review and publishes the outcome on a shared flow. The
 * outcome is a review info on success; otherwise a store-view intent if something can handle it;
 * otherwise an error. Callers collect result, call requestRating, then pass a Success to
 * startRating to show the review flow.
 */
package cz.garrolix.android.repository

import android.app.Activity
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import cz.garrolix.android.common.util.IntentChecker
import cz.garrolix.android.common.util.IntentUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AppRatingManager @Inject constructor(
    private val reviewManager: ReviewManager,
    private val intentUtils: IntentUtils,
    private val intentChecker: IntentChecker
) {
    /**
     * Created with no replay and no buffer: a value emitted while nothing collects is dropped, and
     * with collectors present emit suspends until they receive it.
     */
    private val _result = MutableSharedFlow<RatingRequest>()
    val result: SharedFlow<RatingRequest> = _result.asSharedFlow()

    fun requestRating() {
        try {
            reviewManager.requestReviewFlow().run {
                addOnCompleteListener { response ->
                    if (response.isSuccessful) {
                        onRequestCompleted(response.result)
                    } else {
                        (response.exception as? ReviewException)?.errorCode
                        onRequestCompleted()
                    }
                }
            }
        } catch (e: Throwable) {
            onRequestCompleted()
        }
    }

    fun startRating(activity: Activity, request: RatingRequest.Success, onComplete: () -> Unit = {}) {
        reviewManager
            .launchReviewFlow(activity, request.reviewInfo)
            .addOnCompleteListener { onComplete() }
    }

    private fun onRequestCompleted(reviewInfo: ReviewInfo? = null) {
        val request = if (reviewInfo != null) {
            RatingRequest.Success(reviewInfo)
        } else {
            // fallback to store rating
            val intent = intentUtils.createThisPackageStoreViewIntent()
            if (intentChecker.checkIntent(intent)) {
                RatingRequest.Fallback(intent)
            } else {
                RatingRequest.Error
            }
        }

        // A fresh main-dispatcher scope is launched for each emission, so the suspending emit
        // never runs inside the task listener; immediate runs it in place when already on the main
        // thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            _result.emit(request)
        }
    }
}
