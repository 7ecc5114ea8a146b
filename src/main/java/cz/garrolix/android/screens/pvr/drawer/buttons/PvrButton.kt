/*
 * Defines the fixed set of actions a recording drawer can offer. Each subclass passes one drawable
 * icon and one Translation label to the sealed base constructor, so a button carries everything
 * needed to render it. Parcelize lets buttons travel through Bundles or saved state. Several
 * actions share an icon and differ only in label.
 */
package cz.garrolix.android.screens.pvr.drawer.buttons

import android.os.Parcelable
import androidx.annotation.DrawableRes
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.Translation
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PvrButton(
        @DrawableRes val icon: Int,
        val name: Translation,
) : Parcelable {
    /**
     * These are classes, not objects, and they do not override equals. Two Play() instances are
     * therefore unequal, so identify a button with an is check.
     */
    @Parcelize
    class Play : PvrButton(R.drawable.ic_detail_play, Translation.PLAY)

    @Parcelize
    class Prolong : PvrButton(R.drawable.ic_detail_prolong, Translation.PROLONG)

    @Parcelize
    class ProlongAll : PvrButton(R.drawable.ic_detail_prolong, Translation.PROLONG_ALL)

    @Parcelize
    class RecordSeries : PvrButton(R.drawable.ic_detail_series_recording, Translation.RECORD_SERIES)

    /**
     * StopRecording, StopAndDelete and RecordSeries all reuse the series-recording icon.
     */
    @Parcelize
    class StopRecording : PvrButton(R.drawable.ic_detail_series_recording, Translation.STOP_RECORDING)

    @Parcelize
    class Delete : PvrButton(R.drawable.ic_detail_action_remove, Translation.REMOVE)

    @Parcelize
    class StopAndDelete : PvrButton(R.drawable.ic_detail_series_recording, Translation.STOP_RECORDING_DELETE_ALL_RECORDS)

    @Parcelize
    class DeleteAll : PvrButton(R.drawable.ic_detail_action_remove, Translation.DELETE_ALL_RECORDS)

    @Parcelize
    class DeleteEpisode : PvrButton(R.drawable.ic_detail_action_remove, Translation.DELETE_EPISODE)
}
