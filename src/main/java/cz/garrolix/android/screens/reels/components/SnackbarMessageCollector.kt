/*
 * Shows each reels snackbar message as a short snackbar, using the message title as the action
 * label.
 */
package cz.garrolix.android.screens.reels.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import cz.garrolix.android.components.compose.composable.SnackBarMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects reels snackbar stream and shows it in host state.
 */
class SnackbarMessageCollector(
    private val snackbarState: SnackbarHostState
) : FlowCollector<SnackBarMessage> {

    override suspend fun emit(value: SnackBarMessage) {
        // showSnackbar suspends until the snackbar is dismissed, so later messages wait for the
        // current one.
        snackbarState.showSnackbar(
            message = value.text,
            actionLabel = value.title,
            duration = SnackbarDuration.Short
        )
    }
}
