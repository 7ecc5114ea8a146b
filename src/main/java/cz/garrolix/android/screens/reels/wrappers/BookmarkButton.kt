/*
 * Pairs a bookmark flag with the suspending action a tap runs.
 */
package cz.garrolix.android.screens.reels.wrappers

data class BookmarkButton(
    val isBookmarked: Boolean,
    val action: suspend () -> Unit,
)
