package cz.garrolix.android.entities.adapter.moshi

import org.joda.time.DateTime

/**
 * Placeholder values for fields set before real data arrives.
 */
object Dummy {
    @JvmField
    val DATETIME: DateTime = DateTime(0L)
}
