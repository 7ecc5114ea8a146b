package cz.garrolix.android.repository

import android.content.Intent
import com.google.android.play.core.review.ReviewInfo

/**
 * How the app can ask for a rating: Play's in-app review, the store page as a fallback, or not at all.
 */
sealed class RatingRequest {
    data class Success(val reviewInfo: ReviewInfo) : RatingRequest()
    data class Fallback(val intent: Intent) : RatingRequest()
    object Error : RatingRequest()
}
