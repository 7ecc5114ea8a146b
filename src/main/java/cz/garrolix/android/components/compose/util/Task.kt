/*
 * Runs a suspend task repeatedly while the lifecycle is resumed, stopping when it drops below
 * RESUMED and starting again on the next resume.
 */
package cz.garrolix.android.components.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun ForegroundPeriodicTask(
    interval: Long,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    task: suspend () -> Unit
) {

    // The key never changes, so recomposition does not restart the loop.
    LaunchedEffect(true) {
        // Each resume starts a new block, so the task runs immediately after every return to the
        // foreground.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            while (isActive) {
                task()
                // The delay follows the task, so a 200 ms task with interval 1000 starts about
                // every 1200 ms.
                delay(interval)
            }
        }
    }
}
