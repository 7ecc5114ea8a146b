package cz.garrolix.android.common.util

/**
 * A value for Compose state that counts as new each time it is set, even when [data] repeats (the
 * same error message twice is shown twice).
 */
class TimestampedEvent<T>(val data: T) {
    val timestamp: Long = System.nanoTime()
}
