package cz.garrolix.android.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app as a whole comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops). A configuration change (an activity recreated)
 * does not count as leaving.
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0
    private var changingConfiguration = false
    private var onForeground: (() -> Unit)? = null
    private var onBackground: (() -> Unit)? = null

    fun setAppInForegroundListener(listener: () -> Unit) {
        onForeground = listener
    }

    fun setAppInBackgroundListener(listener: () -> Unit) {
        onBackground = listener
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && !changingConfiguration) onForeground?.invoke()
        changingConfiguration = false
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
        changingConfiguration = activity.isChangingConfigurations
        if (startedActivities == 0 && !changingConfiguration) onBackground?.invoke()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
