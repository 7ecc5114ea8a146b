/*
 * Turns reels events into UI effects: errors become a long toast with a translated message, while
 * animation events drive an icon overlay whose visibility, drawable and running job are
 * caller-owned states, so the caller's UI reads what this collector writes.
 */
package cz.garrolix.android.screens.reels.components

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.screens.reels.ReelsViewModel
import cz.garrolix.android.screens.reels.wrappers.ReelsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects reels event stream and handles platform-specific effects.
 */
class PlayerEventCollector(
    private val viewModel: ReelsViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val iconVisibleState: MutableTransitionState<Boolean>,
    private val animatedIconDrawableState: MutableIntState,
    private val animationJobState: MutableState<Job?>
) : FlowCollector<ReelsEvent> {
    override suspend fun emit(value: ReelsEvent) {
        when (value) {
            is ReelsEvent.Error -> {
                Toast.makeText(
                    context,
                    when (value.code) {
                        // Network connection failed / timed out
                        2001,
                        2002 -> viewModel.stringProvider.tr(Translation.NO_INTERNET_CONNECTION)

                        else -> {
                            // Codes other than the listed pair fall back to the generic error
                            // text.
                            viewModel.stringProvider.tr(Translation.ERROR)
                        }
                    },
                    Toast.LENGTH_LONG
                ).show()
            }

            is ReelsEvent.Animation -> {
                animatedIconDrawableState.intValue = value.drawable
                // Cancelling the previous job stops its pending hide from cutting a newer icon
                // short, so the new job gets the full 800 ms.
                animationJobState.value?.cancel()
                // Launching in the scope lets emit return at once instead of suspending for the
                // delay.
                animationJobState.value =
                    scope.launch {
                        iconVisibleState.targetState = true
                        delay(800)
                        iconVisibleState.targetState = false
                    }
            }

            is ReelsEvent.ResetAnimation -> {
                // Hides the icon right away, and the cancel keeps any pending job from running
                // further.
                iconVisibleState.targetState = false
                animationJobState.value?.cancel()
            }
        }
    }
}
