/*
 * Builds the picture-in-picture control buttons. Each nested subclass fixes an icon, a title
 * resource, a content description and a broadcast action string, and the shared constructor wraps
 * them into a RemoteAction whose tap sends a broadcast limited to the given package. The private
 * constructor means only the nested classes can extend it.
 */
package cz.garrolix.android.media

import android.app.Activity
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import cz.garrolix.android.R

abstract class PipAction private constructor(activity: Activity,
                                 packageName: String,
                                 @DrawableRes icon: Int,
                                 @StringRes title: Int,
                                 contentDescription: String,
                                 intentAction: String
) {

    /**
     * Built once in init and never replaced, so an instance always returns the same RemoteAction.
     */
    private val remoteAction: RemoteAction

    init {
        val icon = Icon.createWithResource(activity, icon)
        val title = activity.resources.getString(title)

        val intent = Intent(intentAction)
        // Restricting the package keeps the broadcast inside that app, so only its receivers get
        // the action.
        intent.setPackage(packageName)
        // All actions share REQUEST_CODE, but their intents differ in action string, so the system
        // keeps a separate PendingIntent for each; FLAG_UPDATE_CURRENT updates an existing one and
        // FLAG_IMMUTABLE is required when targeting API 31 or later.
        val pendingIntent = PendingIntent.getBroadcast(activity, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteAction = RemoteAction(icon, title, contentDescription, pendingIntent)
    }

    fun getRemoteAction(): RemoteAction {
        return remoteAction
    }

    class Play(activity: Activity, packageName: String) : PipAction(activity, packageName, R.drawable.ic_play_arrow_24dp, R.string.cast_play, ACTION_NAME,
        INTENT_ACTION) {

        companion object {
            const val INTENT_ACTION = "cz.garrolix.android.PIP_PLAY"
            const val ACTION_NAME = "PLAY"
        }
    }

    class Pause(activity: Activity, packageName: String) : PipAction(activity, packageName, R.drawable.cast_ic_mini_controller_pause, R.string.cast_pause, ACTION_NAME,
        INTENT_ACTION) {

        companion object {
            const val INTENT_ACTION = "cz.garrolix.android.PIP_PAUSE"
            const val ACTION_NAME = "PAUSE"
        }
    }

    class Stop(activity: Activity, packageName: String) : PipAction(activity, packageName, R.drawable.cast_ic_mini_controller_stop, R.string.cast_stop, ACTION_NAME,
        INTENT_ACTION) {

        companion object {
            const val INTENT_ACTION = "cz.garrolix.android.PIP_STOP"
            const val ACTION_NAME = "STOP"
        }
    }

    /**
     * Reuses the Play title with a grey icon but its own action string, so a receiver can tell a
     * disabled tap from a real play request.
     */
    class Disabled(activity: Activity, packageName: String) : PipAction(activity, packageName, R.drawable.ic_play_arrow_grey600_24dp, R.string.cast_play, ACTION_NAME,
        INTENT_ACTION) {

        companion object {
            const val INTENT_ACTION = "cz.garrolix.android.PIP_PLAY_DISABLED"
            const val ACTION_NAME = "PLAY_DISABLED"
        }
    }

    companion object {

        const val REQUEST_CODE = 112105112
    }

}
