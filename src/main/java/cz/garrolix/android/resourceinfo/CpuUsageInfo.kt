package cz.garrolix.android.resourceinfo

/**
 * CPU load over the last measured interval, in percent: this app's share and the whole device's.
 */
data class CpuUsageInfo(
    val appCpuPercentage: Double,
    val totalCpuPercentage: Double
)
