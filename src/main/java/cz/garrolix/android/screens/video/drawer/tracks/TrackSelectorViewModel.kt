/*
 * Applies the subtitle or audio track tapped on the track screen to the MediaController and stores
 * the choice in Preferences. It then posts closeTrackScreen on MainRxBus. Building the track lists
 * is left to BaseTrackSelectorViewModel, which gets the same controller, preferences and string
 * provider.
 */
package cz.garrolix.android.screens.video.drawer.tracks

import android.content.Context
import cz.garrolix.android.app_common.subtitles.BaseTrackSelectorViewModel
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.preferences.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class TrackSelectorViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val mediaController: MediaController,
    private val preferences: Preferences,
    private val mainRxBus: MainRxBus,
    stringProvider: StringProvider,
) : BaseTrackSelectorViewModel(appContext, mediaController, preferences, stringProvider) {

    fun onTrackClicked(item: Track) {
        when (item) {
            is Track.Subtitle.Disabled -> {
                mediaController.setSubtitlesEnabled(false)
                preferences.setSelectedSubtitleTrack(null)
            }
            is Track.Subtitle.Enabled -> {
                mediaController.setSubtitlesEnabled(true)
                mediaController.selectSubtitleTrack(item.index)
                // The player is given the track index, while preferences store the locale's
                // toString form.
                preferences.setSelectedSubtitleTrack(item.locale.toString())
            }
            is Track.Audio -> {
                // The audio choice is saved per channel, and only when a current channel id
                // exists; the track is selected either way.
                mediaController.currentChannelId?.let {
                    preferences.setLocalChannelAudioTrack(it, item.locale)
                }
                // The index comes from the controller's locale list. If the locale is absent,
                // indexOf gives -1, and that -1 is passed on unchanged.
                val index = mediaController.getAudioTrackLocales().indexOf(item.locale)
                mediaController.selectAudioTrack(index)
            }
        }
        // Every branch ends here, so any tap closes the track screen, just as the back button
        // does.
        mainRxBus.closeTrackScreen.post()
    }

    fun onBackClicked() {
        mainRxBus.closeTrackScreen.post()
    }

}
