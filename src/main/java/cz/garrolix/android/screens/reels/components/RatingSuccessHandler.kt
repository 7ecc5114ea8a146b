/*
 * Launches the app rating prompt for a successful rating request and passes a completion callback
 * that notifies the view model.
 */
package cz.garrolix.android.screens.reels.components

import android.content.Context
import cz.garrolix.android.common.util.findActivity
import cz.garrolix.android.repository.RatingRequest
import cz.garrolix.android.screens.reels.ReelsViewModel

/**
 * Starts the rating flow for a successful rating request.
 */
class RatingSuccessHandler(
    private val context: Context,
    private val viewModel: ReelsViewModel
) {

    fun handle(success: RatingRequest.Success) {
        // Without an activity the request is dropped silently, so onRatingComplete is not called.
        val activity = context.findActivity()
            ?: return
        viewModel.appRatingManager.startRating(
            activity,
            success,
            {
                viewModel.onRatingComplete()
            }
        )
    }
}
