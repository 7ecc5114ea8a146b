package cz.garrolix.android.components.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Passes every lifecycle event of [owner] to [onEvent] while this composable is in composition.
 * The observer is removed when the composable leaves composition or [owner] changes.
 *
 * @param owner Lifecycle owner that will use this tracker.
 * @param onEvent Callback invoked with each lifecycle event.
 */
@Composable
fun LifecycleTracker(owner: LifecycleOwner = LocalLifecycleOwner.current, onEvent: (Lifecycle.Event) -> Unit){
    // Keyed on owner, so a new owner disposes the old observer before one is registered on the new
    // lifecycle.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            onEvent(event)
        }

        // A newly added observer also receives the events that bring it up to the current state.
        owner.lifecycle.addObserver(observer)

        // Removing the observer stops events reaching onEvent once this leaves composition.
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
