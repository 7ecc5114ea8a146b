/*
 * Turns a content item's availability into view data for display. getData checks its cases in a
 * fixed order: playable now or through an external app, starting later, needing an extra package,
 * and otherwise unavailable. The future case builds a localized countdown text from the current
 * time that TimeInfo supplies. The other cases use a fixed icon and a translated label.
 */
package cz.garrolix.android.app_common.util

import cz.garrolix.android.app_common.R
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.content.Content
import javax.inject.Inject
import kotlin.math.ceil
import org.joda.time.DateTime
import org.joda.time.Minutes

class AvailabilityViewDataUtil @Inject constructor(
    private val stringProvider: StringProvider,
    private val timeInfo: TimeInfo
) {

    fun getData(content: Content): AvailabilityViewData {
        // Content with no availability info at all gets the generic unavailable state.
        val availability = content.availability ?: return getGeneralNotAvailableData()

        val startDateTime = content.metaStartDateTime
        // The first matching branch wins, so content that is playable now is Available even if it
        // also needs an extra package.
        return when {
            availability.canBePlayed(timeInfo) || availability.isExternalApp() -> {
                AvailabilityViewData.Available
            }
            // The start must be strictly after now; with a missing or past start, the check falls
            // through to the extra-package or generic case.
            availability.canBePlayedInFuture(timeInfo) && startDateTime != null && startDateTime.isAfter(timeInfo.getNow()) -> {
                getAvailableInFutureData(startDateTime)
            }
            availability.isExtraPackageRequired -> {
                getAvailableInExtraPackageData()
            }
            else -> {
                getGeneralNotAvailableData()
            }
        }
    }

    fun getGeneralNotAvailableData(): AvailabilityViewData {
        return AvailabilityViewData.NotAvailable(
            iconResourceId = R.drawable.ic_unavailable,
            text = stringProvider.tr(Translation.UNAVAILABLE)
        )
    }

    fun getAvailableInFutureData(startTime: DateTime): AvailabilityViewData {
        return AvailabilityViewData.NotAvailable(
            iconResourceId = R.drawable.ic_available_in,
            text = getRemainingTime(startTime)
        )
    }

    fun getAvailableInExtraPackageData(): AvailabilityViewData {
        return AvailabilityViewData.NotAvailable(
            iconResourceId = R.drawable.ic_extra_package,
            text = stringProvider.tr(Translation.EXTRA_PACKAGE)
        )
    }

    private fun getRemainingTime(startTime: DateTime): String {
        // minutesBetween truncates toward zero, so a start 50 seconds away gives 0 minutes.
        val durationInMinutes = Minutes.minutesBetween(timeInfo.getNow(), startTime).minutes
        val time = when (durationInMinutes) {
            // Zero minutes is shown as "less than one minute" rather than "0".
            0 -> "< ${stringProvider.translate(Translation.MINUTE_SHORTCUT, 1)}"
            in 1..59 -> stringProvider.translate(Translation.MINUTE_SHORTCUT, durationInMinutes)
            in 60..1439 -> {
                // Hours round up: 61 minutes gives ceil(1.02) = 2, and 1439 minutes gives 24.
                val hours = ceil(durationInMinutes / 60.toDouble()).toInt()
                stringProvider.translate(Translation.HOUR_SHORTCUT, hours)
            }
            else -> {
                // Days also round up: 1440 minutes gives 1 day, and 1441 gives 2.
                val days = ceil(durationInMinutes / 1440.toDouble()).toInt()
                stringProvider.translate(Translation.DAYS_PLURAL, days)
            }
        }
        // The amount text is put into the IN_TIME translation, which builds the final "in X" text.
        return stringProvider.translate(Translation.IN_TIME, time)
    }
}
