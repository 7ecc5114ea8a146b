package cz.garrolix.android.resourceinfo

import android.app.ActivityManager
import android.os.Debug
import android.os.Process

/**
 * The device's hardware figures shown in the resources overlay: this process's memory and the
 * number of CPU cores. [isAtLeastJellyBeanMr1] says whether the activity manager can report the
 * process's memory; without it (or without the manager) the figures come from [Debug] directly.
 */
class HwInfo(
    private val activityManager: ActivityManager?,
    private val isAtLeastJellyBeanMr1: Boolean
) {

    /**
     * This process's memory (KiB), read anew on each call.
     */
    val memoryInfo: Debug.MemoryInfo
        get() {
            if (activityManager != null && isAtLeastJellyBeanMr1) {
                activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid())).firstOrNull()?.let { return it }
            }
            return Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }
        }

    val cpuCoreCount: Int
        get() = Runtime.getRuntime().availableProcessors()
}
