/*
 * Models the arguments for a PIN prompt: a child-lock case with the id of a menu item, or
 * parental-lock cases that carry either a callback or content plus its play context.
 */
package cz.garrolix.android.mobile.core.entity

import android.os.Parcelable
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import kotlinx.parcelize.Parcelize

sealed class PinArgs(val isForgottenPinEnabled: Boolean) : Parcelable {

    @Parcelize
    data class ChildLock(val onSuccessMenuItemId: Int) : PinArgs(true)

    /**
     * Each parental-lock variant passes false, so the forgotten-PIN option is disabled for all of
     * them, while ChildLock passes true.
     */
    sealed class ParentalLock : PinArgs(false) {

        @Parcelize
        data class DataAction(
            val action: () -> Unit
        ) : ParentalLock()

        @Parcelize
        data class DataContent(
            val content: PlayableContent,
            val screenType: ScreenType,
            val sourcePlay: SourcePlay,
            val showId: Long? = null,
            val homeScreenPlayCollectorData: PlayCollectorData.HomeScreenPlayCollectorData? = null
        ) : ParentalLock()
    }
}
