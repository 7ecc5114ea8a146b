package cz.garrolix.android.components.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Utility function to handle one-off events - evaluates [result] for each event emitted by [flow]
 * while the current lifecycle owner is at least in specified [state].
 *
 * @param flow Events flow.
 * @param state Observed lifecycle state.
 * @param result Procedure to be called for each event collected in observed lifecycle state.
 */
@Composable
fun <T> SingleEvent(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    result: suspend (T) -> Unit,
) {
    val owner = LocalLifecycleOwner.current
    // Keyed on flow, so passing a different flow cancels the old collection and starts a new one.
    LaunchedEffect(flow) {
        // Collection is cancelled whenever the lifecycle drops below state and restarted, from a
        // fresh collect, when it returns.
        owner.repeatOnLifecycle(state) {
            flow.collect {trigger ->
                result(trigger)
            }
        }
    }
}
