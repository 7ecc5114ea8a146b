package cz.garrolix.android.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import kotlin.system.exitProcess

/**
 * Restarts the app's process and opens its launcher activity again, as
 * com.jakewharton:process-phoenix does: a small activity in a separate process (":phoenix" in the
 * manifest) kills the app's process and starts the launcher intent.
 */
class ProcessPhoenix : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Process.killProcess(intent.getIntExtra(KEY_MAIN_PROCESS_PID, -1))
        @Suppress("DEPRECATION")
        val restartIntent = intent.getParcelableExtra<Intent>(KEY_RESTART_INTENT)
        startActivity(restartIntent)
        finish()
        Runtime.getRuntime().exit(0)
    }

    companion object {
        private const val KEY_RESTART_INTENT = "phoenix_restart_intent"
        private const val KEY_MAIN_PROCESS_PID = "phoenix_main_process_pid"

        @JvmStatic
        fun triggerRebirth(context: Context) {
            val restartIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val intent = Intent(context, ProcessPhoenix::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(KEY_RESTART_INTENT, restartIntent)
                .putExtra(KEY_MAIN_PROCESS_PID, Process.myPid())
            context.startActivity(intent)
            (context as? Activity)?.finish()
            exitProcess(0)
        }
    }
}
