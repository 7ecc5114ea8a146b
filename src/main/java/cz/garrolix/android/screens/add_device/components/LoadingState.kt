package cz.garrolix.android.screens.add_device.components

/**
 * What MoreStepsLoading shows: nothing, the looping loader, or the one-shot done animation.
 */
enum class LoadingState {
    IDLE,
    LOADING,
    DONE
}
