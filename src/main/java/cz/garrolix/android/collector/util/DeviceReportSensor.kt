/*
 * Runs a repeating device-status job on its own daemon thread. Start and stop are synchronized, so
 * repeated starts keep a single job, and stop cancels it without interrupting a report already
 * running.
 */
package cz.garrolix.android.collector.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import cz.garrolix.android.collector.CollectorApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * While the app is in the foreground, reports the device's state (battery, free memory) to the
 * collector every few minutes.
 */
@Singleton
class DeviceReportSensor @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val collectorApi: CollectorApi
) {

    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "device-report").apply { isDaemon = true } }
    private var reporting: ScheduledFuture<*>? = null

    @Synchronized
    fun startDeviceStatusReporting() {
        if (reporting != null) return
        // The first report goes out immediately, then again five minutes after each report
        // finishes.
        reporting = executor.scheduleWithFixedDelay({ report() }, 0, PERIOD_MIN, TimeUnit.MINUTES)
    }

    @Synchronized
    fun stopDeviceStatusReporting() {
        reporting?.cancel(false)
        reporting = null
    }

    private fun report() {
        // Registering a null receiver for the sticky battery broadcast only returns its last
        // intent, so nothing needs unregistering.
        val battery = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val runtime = Runtime.getRuntime()
        // freeMemoryBytes is the heap this app can still use: max heap minus used heap. For
        // example, a 256 MB max with 100 MB used gives 156 MB.
        collectorApi.add(
            "deviceStatus",
            mapOf(
                "batteryLevel" to level,
                "freeMemoryBytes" to runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
            )
        )
    }

    private companion object {
        const val PERIOD_MIN = 5L
    }
}
