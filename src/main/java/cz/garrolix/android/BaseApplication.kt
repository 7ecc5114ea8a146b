/*
 * Sets up the application process at start: Hilt injects the collaborators, then onCreate wires
 * logging, crash handling, network and lifecycle hooks in a fixed order. Log lines at INFO
 * priority flow through CollectorTree into addMessage, which splits each one into a message and
 * key-value arguments for DebugReporter. An uncaught exception goes to CrashHandler, which stores
 * a crash marker and message, may report the stack trace to the server, and then passes the
 * exception on to the injected default handler. Moving to the foreground or background starts or
 * stops device status reporting and flushes pending collector messages.
 */
package cz.garrolix.android

import android.app.Application
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.reporter.DebugReporter
import cz.garrolix.android.collector.reporter.LogCollector
import cz.garrolix.android.collector.util.DeviceReportSensor
import cz.garrolix.android.common.rx.RxDefaultErrorHandler
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.common.ui.BlurUtil
import cz.garrolix.android.preferences.CollectorPreferences
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.android.util.SentryUtil
import cz.garrolix.android.util.updateConfiguration
import cz.garrolix.android.utils.AppLifecycleTracker
import cz.garrolix.androidapi.Api
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class BaseApplication : Hilt_BaseApplication() {

    /**
     * Filled by Hilt during super.onCreate(), like the other injected fields, so none of them may
     * be read before that call returns.
     */
    @Inject lateinit var crashHandler: CrashHandler
    @Inject lateinit var collectorApi: CollectorApi
    @Inject lateinit var preferences : Preferences
    @Inject lateinit var deviceReportSensor: DeviceReportSensor
    @Inject lateinit var blurUtil : BlurUtil
    @Inject lateinit var timeUtil: TimeUtil

    companion object {

        /**
         * For "Play started argument:id: 5,kind: tv" the message is "Play started " and the
         * arguments are {id=5, kind=tv}. Without the marker the whole text is the message and the
         * map is empty; text after a second marker is dropped.
         */
        private fun addMessage(message: String) {

            val messageArguments = message.split("argument:".toRegex())

            val arguments = if (messageArguments.size > 1) {
                returnArgument(messageArguments[1])
            } else {
                hashMapOf()
            }

            DebugReporter.add(messageArguments[0], arguments)

        }

        /**
         * Each comma-separated piece counts only if it contains ": ". Pieces without it are
         * skipped, text after a second ": " in a piece is lost, a repeated key keeps its last
         * value, and a space after a comma stays part of the key.
         */
        private fun returnArgument(argument: String): HashMap<String, String> {

            val hashMap = hashMapOf<String, String>()

            val list = argument.split(",".toRegex())

            for (mapString in list) {
                val stringMap = mapString.split(": ".toRegex())

                if (stringMap.size > 1) {
                    hashMap[stringMap[0]] = stringMap[1]
                }

            }

            return hashMap

        }

    }

    private class CollectorTree: Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only INFO entries are collected. The debug line below passes through this tree too,
            // but at DEBUG priority, so it does not loop back into addMessage.
            if (priority == Log.INFO) {
                Timber.d("message in log $message")
                addMessage(message)
            }
        }
    }

    /**
     * Always finishes by passing the exception to the injected defaultUEH, so the crash still runs
     * its normal course after any report.
     */
    class CrashHandler @Inject constructor(
            private val mApi: Api,
            private val accountInfo: AccountInfo,
            private val mSharedPreferences: SharedPreferences,
            private val defaultUEH: Thread.UncaughtExceptionHandler,
            private val mAppVersionUtil: AppVersionUtil,
            private val mCollectorPreferences: CollectorPreferences,
            private val timeInfo: TimeInfo
    ) : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, ex: Throwable) {

            // Crash state is stored before any network work, so it is kept even if the report
            // fails. A missing time difference counts as 0 ms.
            mCollectorPreferences.isCrash = true
            mCollectorPreferences.crashMessage = DebugReporter.getMessage(timeInfo.getTimeDiffMs() ?: 0)

            // Reporting is on until a server reply turns it off; the key defaults to true, so the
            // first crash is reported.
            val continueLogging = mSharedPreferences.getBoolean("CONTINUE_LOGGING", true)

            if (continueLogging) {

                val user = accountInfo.toUser()

                if(user?.deviceId != null) {

                    // The request runs on an IO thread and is waited for here, since the default
                    // handler ends the process next.
                    mApi.reportProblem(Log.getStackTraceString(ex), user.deviceId, mAppVersionUtil.versionName)
                            .subscribeOn(Schedulers.io())
                            .blockingSubscribe({ keepReporting ->
                                if (!keepReporting) {
                                    // A false reply stops reports for every later crash.
                                    mSharedPreferences.edit().putBoolean("CONTINUE_LOGGING", false).apply()
                                }
                            }, {
                                // A failed report is only logged, so the default handler below
                                // still runs.
                                Timber.e(it, "cannot report problem")

                            })

                }

            }

            defaultUEH.uncaughtException(thread, ex)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the app configuration after every system configuration change, as onCreate
        // does at start.
        updateConfiguration(this@BaseApplication)
    }

    override fun onCreate() {
        // Must stay first, because the injected fields are empty until it returns.
        super.onCreate()

        val context: Context = this@BaseApplication

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        updateConfiguration(context)

        // Delay and period both come from one setting in seconds: a value of 30 gives 30000 ms.
        // The Long literal keeps the product from overflowing Int.
        collectorApi.setReportDelayMs(preferences.getDebugCollectorReportPeriodS() * 1000L)
        collectorApi.setReportPeriodMs(preferences.getDebugCollectorReportPeriodS() * 1000L)

        LogCollector.init(
                collectorApi,
                "2.140.0"
        )

        // Initialised before CollectorTree is planted, so no INFO log can reach DebugReporter.add
        // before init.
        DebugReporter.init(collectorApi)

        Timber.plant(CollectorTree())

        // Console output only when the debug logs setting is on.
        if (preferences.getDebugLogs()) {
            Timber.plant(Timber.DebugTree())
        }

        //Initialize Sentry
        SentryUtil.set(context)

        //Overriding  uncaughtException
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)

        // Registered on the application context, so it listens for connectivity broadcasts while
        // the process runs.
        registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // migrate the legacy horizontal orientation flag to the screen orientation setting
        if (preferences.getHorizontalOrientation()) {
            // Clearing the old flag makes this migration run only once.
            preferences.setScreenOrientation("0")
            preferences.setHorizontalOrientation(false)
        }

        setAppLifecycleTracker()
        sendAppInfoToCollector()
        RxDefaultErrorHandler.setup()
        timeUtil.init()
    }

    @SuppressLint("MissingPermission")
    private fun sendAppInfoToCollector() {
        
        // serialNumber works only for Android version 26+
        var serialNumber: String? = null
        // Build.getSerial needs API 26 and the READ_PHONE_STATE permission; if either is missing,
        // serialNumber stays null.
        if (Build.VERSION.SDK_INT >= 26 && (checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED)) {
            try {
                // Any exception here is swallowed and leaves serialNumber null.
                serialNumber = Build.getSerial()
            } catch (e: Exception) {
            }
        }

        LogCollector.sendAppInfo(
                Build.VERSION.RELEASE,
                Build.MODEL,
                serialNumber,
                "googleGomax",
                false
        )
    }

    private fun setAppLifecycleTracker() {

        val lifecycleTracker =
                AppLifecycleTracker()

        // Entering the foreground starts device status reporting.
        lifecycleTracker.setAppInForegroundListener {
            Timber.d("#App: moving into foreground.")
            deviceReportSensor.startDeviceStatusReporting()
        }

        // Entering the background flushes queued collector messages, stops periodic sending and
        // device reporting, and frees blur resources.
        lifecycleTracker.setAppInBackgroundListener {
            Timber.d("#App: moving into background.")
            collectorApi.sendPendingMessagesAndStopPeriodicSending()
            deviceReportSensor.stopDeviceStatusReporting()
            blurUtil.release()
        }

        // The tracker hears about transitions only through these activity callbacks.
        registerActivityLifecycleCallbacks(lifecycleTracker)

    }

}
