package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.android.common.extensions.getSeconds
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Channel
import kotlinx.parcelize.Parcelize

/**
 * Basic access rights info for the content package or playback options.
 *
 * @property accessProblem Description of a problem, why the playback options is not accessible. When not set, it is accessible now.
 * @property accessFrom Date when access is possible. If not set, no reason not to have access.
 * @property accessTo Date when access is no longer possible. If not set, it is always possible.
 * @property reachFrom Date when access or recording is possible. If not set, no reason why not to be reachable.
 * @property reachTo Date when access or recording is no longer possible. If not set, it is always possible.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentAvailability(
        val accessProblem: String? = null,
        val accessFrom: Double? = null,
        val accessTo: Double? = null,
        val reachFrom: Double? = null,
        val reachTo: Double? = null) : Parcelable {

    /**
     * Access is allowed from [accessFrom] till [accessTo].
     *
     * @param timeInfo source of the current time.
     * @return true, if access is in time on the time corresponding to [timeInfo], false otherwise.
     */
    fun canBePlayed(timeInfo: TimeInfo): Boolean {
        // Bounds share the unit of getSeconds(). accessFrom is inclusive and accessTo exclusive:
        // with accessFrom = 100 and accessTo = 200, playback is allowed from 100 up to but not
        // including 200.
        val seconds = timeInfo.now.getSeconds()
        return accessProblem == null
                && (accessFrom == null || accessFrom <= seconds)
                && (accessTo == null || accessTo > seconds)
    }

    /**
     * [canBePlayed] is false for [timeInfo], but it will be true in future.
     *
     * @param timeInfo source of the current time.
     * @return true, if access is not currently in time, but it will in future on the time corresponding to [timeInfo].
     */
    fun canBePlayedInFuture(timeInfo: TimeInfo): Boolean {
        // At exactly accessFrom this returns false and canBePlayed returns true, so the two never
        // hold at once.
        val seconds = timeInfo.now.getSeconds()
        return accessProblem == null
                && (accessFrom != null && accessFrom > seconds)
                && (accessTo == null || accessTo > seconds)
    }

    /**
     * Access is not allowed due to missing external package.
     *
     * @param
     *  none.
     * @return true, if content playback is not allowed because of missing external package, false otherwise.
     */
    val isExtraPackageRequired: Boolean
        get() = accessProblem == ACCESS_PROBLEM_EXTRA_PACKAGE

    /**
     * Access is done by some external application.
     *
     * @param
     *  none.
     * @return true, if content playback is played through some external application, false otherwise.
     */
    fun isExternalApp(): Boolean = (accessProblem == ACCESS_PROBLEM_EXTERNAL_APP)

    /**
     * Event on [currentTime] is or will be recordable.
     *
     * @param currentTime current time for comparison.
     * @return true, if content playback allowed for [currentTime], otherwise false.
     */
    fun isRecordable(currentTime: Long): Boolean = (accessProblem == null && (accessTo == null || accessTo > currentTime))

    /**
     * Event on [currentTime] is or will be accessible.
     *
     * @param currentTime current time for comparison.
     * @return true, if content playback allowed for [currentTime], otherwise false.
     */
    fun isReachable(currentTime: Long): Boolean = (accessProblem == null && (reachFrom == null || reachFrom <= currentTime) && (reachTo == null || reachTo > currentTime))

    /**
     * Play requires the parental control PIN to be entered.
     *
     * @param
     *  none.
     * @return true, if the PIN prompt needs to be displayed, false otherwise.
     */
    fun isParentalRestricted(): Boolean {
        // Matches any problem string that contains the parental marker. mapToChannelLockedEnum
        // maps to PIN only on an exact match.
        return accessProblem != null && accessProblem.contains(ACCESS_PROBLEM_PARENTAL_ACCESS)
    }

    /**
     * Maps the access problem to channel locked enums.
     *
     * @param
     *  none.
     * @return Locked enum for this content access problem.
     */
    fun mapToChannelLockedEnum(): Channel.Locked {
        // An empty accessProblem maps to NONE here, but canBePlayed accepts only null, so "" still
        // blocks playback there.
        return when (accessProblem) {
            ACCESS_PROBLEM_PARENTAL_ACCESS -> Channel.Locked.PIN
            "", null -> Channel.Locked.NONE
            // Country and network problems share one lock. Any other non-empty value, including
            // externalApplication and extraPackageRequired, falls to NO_ACCESS.
            ACCESS_PROBLEM_NOT_ALLOWED_COUNTRY,
            ACCESS_PROBLEM_NOT_ALLOWED_NETWORK -> Channel.Locked.NETWORK_NOT_ALLOWED
            else -> Channel.Locked.NO_ACCESS
        }
    }
}

private const val ACCESS_PROBLEM_EXTERNAL_APP = "externalApplication"

private const val ACCESS_PROBLEM_EXTRA_PACKAGE = "extraPackageRequired"

/**
 * Not private like the others, so code outside this file can match the parental problem.
 */
const val ACCESS_PROBLEM_PARENTAL_ACCESS = "parentalAccessRequired"

private const val ACCESS_PROBLEM_NOT_ALLOWED_COUNTRY = "notAllowedCountry"

private const val ACCESS_PROBLEM_NOT_ALLOWED_NETWORK = "notAllowedNetwork"
