/*
 * Reports fullscreen to VastManager as true exactly when the activity's configuration is in
 * landscape. register pushes the current orientation at once and again on each configuration
 * change. The listener is removed when the activity is destroyed.
 */
package cz.garrolix.android.vast.fullscreen

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cz.garrolix.android.vast.VastManager
import javax.inject.Inject

/**
 * Tells the ads when the player goes fullscreen: the player fills the screen in landscape. Stops
 * with the registered activity.
 */
class VastFullscreenChangedManager @Inject constructor(
    private val vastManager: VastManager
) {

    fun register(activity: ComponentActivity) {
        val listener = Consumer<Configuration> { configuration ->
            vastManager.onFullscreenChanged(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
        // Pushed at once, so the state is right before any change arrives.
        listener.accept(activity.resources.configuration)
        activity.addOnConfigurationChangedListener(listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.removeOnConfigurationChangedListener(listener)
            }
        })
    }
}
