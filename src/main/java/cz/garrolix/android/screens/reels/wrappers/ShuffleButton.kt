/*
 * Pairs a shuffle active flag with its plain, non-suspending action.
 */
package cz.garrolix.android.screens.reels.wrappers

data class ShuffleButton(
    val isActive: Boolean,
    val action: () -> Unit,
)
