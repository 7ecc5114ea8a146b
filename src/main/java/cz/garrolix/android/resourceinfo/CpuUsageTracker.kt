package cz.garrolix.android.resourceinfo

import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Measures CPU load between two reads: the app's CPU time (/proc/self/stat) and the device's
 * (/proc/stat) since the previous call, as percentages of the device's total time.
 */
@Singleton
class CpuUsageTracker @Inject constructor() {

    private var lastAppTicks: Long? = null
    private var lastTotalTicks: Long? = null
    private var lastIdleTicks: Long? = null

    /**
     * The load since the previous read. The first read only takes the sample and throws, as does a
     * read where the system keeps the figures from apps.
     */
    val cpuUsageInfo: CpuUsageInfo
        @Throws(CpuInfoUnavailableException::class)
        get() {
            val (total, idle) = readDeviceTicks()
            val app = readAppTicks()
            val previousTotal = lastTotalTicks
            val previousIdle = lastIdleTicks
            val previousApp = lastAppTicks
            lastTotalTicks = total
            lastIdleTicks = idle
            lastAppTicks = app
            if (previousTotal == null || previousIdle == null || previousApp == null || total <= previousTotal) {
                throw CpuInfoUnavailableException("No earlier CPU sample to compare with")
            }
            val totalDelta = (total - previousTotal).toDouble()
            return CpuUsageInfo(
                appCpuPercentage = 100.0 * (app - previousApp) / totalDelta,
                totalCpuPercentage = 100.0 * (totalDelta - (idle - previousIdle)) / totalDelta
            )
        }

    private fun readDeviceTicks(): Pair<Long, Long> {
        val line = readFirstLine("/proc/stat")
        val fields = line.trim().split(Regex("\\s+"))
        if (fields.firstOrNull() != "cpu" || fields.size < 5) throw CpuInfoUnavailableException("Unexpected /proc/stat")
        val ticks = fields.drop(1).mapNotNull { it.toLongOrNull() }
        // idle and iowait
        return ticks.sum() to (ticks[3] + (ticks.getOrNull(4) ?: 0L))
    }

    private fun readAppTicks(): Long {
        val line = readFirstLine("/proc/self/stat")
        // The process name (field 2) may hold spaces; the fields after it start at ")".
        val fields = line.substringAfterLast(')').trim().split(Regex("\\s+"))
        // utime and stime are fields 14 and 15, i.e. 11 and 12 after the name
        val utime = fields.getOrNull(11)?.toLongOrNull()
        val stime = fields.getOrNull(12)?.toLongOrNull()
        if (utime == null || stime == null) throw CpuInfoUnavailableException("Unexpected /proc/self/stat")
        return utime + stime
    }

    private fun readFirstLine(path: String): String = try {
        File(path).bufferedReader().use { it.readLine() } ?: throw CpuInfoUnavailableException("$path is empty")
    } catch (e: IOException) {
        throw CpuInfoUnavailableException("$path can't be read", e)
    } catch (e: SecurityException) {
        throw CpuInfoUnavailableException("$path can't be read", e)
    }
}
