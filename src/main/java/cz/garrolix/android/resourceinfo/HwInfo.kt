package cz.garrolix.android.resourceinfo

import android.app.ActivityManager
import android.os.Debug
import android.os.Process
import java.io.File

/**
 * The device's hardware figures for the debug info: this process's memory use and the number of
 * CPU cores.
 *
 * @param activityManager asked for the process's memory where available, else the figures come
 * from [Debug]
 * @param isAtLeastJellyBeanMr1 whether the runtime reports all CPU cores; below that, the cores are
 * counted in /sys
 */
class HwInfo(
    private val activityManager: ActivityManager?,
    private val isAtLeastJellyBeanMr1: Boolean
) {

    val memoryInfo: Debug.MemoryInfo
        get() = activityManager?.getProcessMemoryInfo(intArrayOf(Process.myPid()))?.firstOrNull()
            ?: Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }

    val cpuCoreCount: Int
        get() = if (isAtLeastJellyBeanMr1) {
            Runtime.getRuntime().availableProcessors()
        } else {
            File("/sys/devices/system/cpu/").listFiles { file -> file.name.matches(Regex("cpu[0-9]+")) }
                ?.size?.takeIf { it > 0 } ?: Runtime.getRuntime().availableProcessors()
        }
}
