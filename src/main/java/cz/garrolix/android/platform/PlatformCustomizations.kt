package cz.garrolix.android.platform

import javax.inject.Inject
import javax.inject.Singleton

/**
 * What differs between the platforms the app ships on (phone stores, TV boxes). This build's
 * platform has no analytics tools of its own to start.
 */
@Singleton
class PlatformCustomizations @Inject constructor() {

    /**
     * Starts the platform's analytics tools (once, from the start screen); none here.
     */
    fun initAnalyticsTools() {
    }
}
