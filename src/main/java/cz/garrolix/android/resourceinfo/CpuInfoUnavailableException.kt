package cz.garrolix.android.resourceinfo

/**
 * The CPU figures can't be read (the system keeps /proc/stat from apps, or no earlier sample).
 */
class CpuInfoUnavailableException(message: String, cause: Throwable? = null) : Exception(message, cause)
