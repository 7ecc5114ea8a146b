/*
 * Maps a content action to the drawable shown on its action button, choosing by the action value
 * read from the action's arguments.
 */
package cz.garrolix.android.screens.action_buttons

import androidx.annotation.DrawableRes
import cz.garrolix.android.R
import cz.garrolix.android.entities.content.ActionValue
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.getActionValue

/**
 * Returns null when the action has no arguments or its value matches none of the listed ids.
 * Several play variants share one icon: PlayTrailer and ContinuePlaying both give ic_detail_play,
 * while PlayFromBeginning has its own.
 */
@DrawableRes
fun getActionButtonIcon(contentAction: ContentAction): Int? {
    val arguments = contentAction.arguments ?: return null
    return when (arguments.getActionValue()) {
        ActionValue.PlayEpisode.id,
        ActionValue.PlayFirstEpisode.id,
        ActionValue.PlayTrailer.id,
        ActionValue.ContinuePlayingSeries.id,
        ActionValue.ContinuePlaying.id,
        ActionValue.PlayLive.id,
        ActionValue.Play.id -> R.drawable.ic_detail_play

        ActionValue.PlayFromBeginning.id -> R.drawable.ic_detail_from_beginning

        ActionValue.Record.id,
        ActionValue.RecordEpisode.id -> R.drawable.ic_detail_record

        // Enabling and disabling a recording share the series-recording icon with RecordBundle, so
        // the icon does not show which way the toggle goes.
        ActionValue.RecordingDisable.id,
        ActionValue.RecordingEnable.id,
        ActionValue.RecordBundle.id -> R.drawable.ic_detail_series_recording

        ActionValue.DeleteEpisodeRecording.id,
        ActionValue.DeleteRecording.id,
        ActionValue.DeleteRecordings.id -> R.drawable.ic_detail_action_remove

        ActionValue.Prolong.id,
        ActionValue.ProlongBundle.id -> R.drawable.ic_detail_prolong

        ActionValue.Notify.id -> R.drawable.ic_detail_add_notification

        ActionValue.Bookmark.id -> R.drawable.ic_detail_bookmark

        ActionValue.UnBookmark.id -> R.drawable.ic_detail_unbookmark

        else -> null
    }
}
