package cz.garrolix.android.entities.adapter.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.Duration

/**
 * Joda [Duration] on the wire: whole seconds, e.g. 5400 for 1 h 30 min.
 */
class DurationAdapter {
    @FromJson
    fun fromJson(seconds: Long): Duration = Duration.standardSeconds(seconds)

    @ToJson
    fun toJson(value: Duration): Long = value.standardSeconds
}
