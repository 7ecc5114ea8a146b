package cz.garrolix.android.entities.adapter.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Joda [DateTime] on the wire: an ISO-8601 string with offset, e.g.
 * "2026-12-18T12:00:00.000+01:00". Reading gives the instant in Joda's default zone, the zone in
 * use (TimeUtil.setUsedTimeZone).
 */
class DateTimeAdapter {
    private val parser = ISODateTimeFormat.dateTimeParser()
    private val printer = ISODateTimeFormat.dateTime()

    @FromJson
    fun fromJson(value: String): DateTime = parser.parseDateTime(value)

    @ToJson
    fun toJson(value: DateTime): String = printer.print(value)
}
