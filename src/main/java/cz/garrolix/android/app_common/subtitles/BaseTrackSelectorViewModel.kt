/*
 * Builds the audio and subtitle track lists shown to the user from the media controller's track
 * locales, marking which entry is currently selected. Audio selection comes from the controller's
 * selected track index. Subtitle selection comes from the locale string stored in preferences,
 * combined with the controller's enabled flag. Every entry is labelled through
 * getTrackDisplayLanguage.
 */
package cz.garrolix.android.app_common.subtitles

import android.content.Context
import androidx.lifecycle.ViewModel
import cz.garrolix.android.common.extensions.capitalized
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.repository.preferences.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
open class BaseTrackSelectorViewModel @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val mediaController: MediaController,
    private val preferences: Preferences,
    private val stringProvider: StringProvider,
) : ViewModel() {

    /**
     * Indexes follow the controller's locale list. The selected entry is the one whose locale
     * string matches the locale at selectedAudioTrack; none is selected when that index is null or
     * out of range.
     */
    fun getAudioTracks(): List<Track.Audio> =
        mediaController.audioTrackLocales.mapIndexed { index, locale ->
            Track.Audio(
                index = index,
                locale = locale,
                displayLanguage = getTrackDisplayLanguage(locale),
                isSelected = isAudioTrackActive(locale)
            )
        }

    fun getSubtitleTracks(): List<Track.Subtitle> {
        val subtitles = mediaController.subtitleTrackLocales.mapIndexed { index, locale ->
            Track.Subtitle.Enabled(
                index = index,
                locale = locale,
                displayLanguage = getTrackDisplayLanguage(locale),
                isSelected = isSubtitleTrackActive(locale)
            )
        }.toMutableList<Track.Subtitle>()
        // The Off entry is inserted at position 0 after the enabled tracks are indexed, so each
        // Enabled index still matches its position in the controller's subtitle list.
        subtitles.add(
            0,
            Track.Subtitle.Disabled(
                displayLanguage = stringProvider.tr(Translation.OFF),
                isSelected = isSubtitleOffActive()
            )
        )
        return subtitles.toList()
    }

    private fun isAudioTrackActive(locale: Locale): Boolean {
        val selectedAudioTrackLocale = mediaController.selectedAudioTrack
            ?.let { mediaController.audioTrackLocales.getOrNull(it) }
        return locale.toString() == selectedAudioTrackLocale?.toString()
    }

    /**
     * A track is selected only while subtitles are enabled and its locale equals the first
     * available locale whose string matches the stored preference. For example, preference "en"
     * with tracks [cs, en] selects en.
     */
    private fun isSubtitleTrackActive(locale: Locale): Boolean {
        val selectedTrack = preferences.selectedSubtitleTrack
        val selectedTrackLocale =
            mediaController.subtitleTrackLocales.firstOrNull { it.toString() == selectedTrack }

        return mediaController.isSubtitlesEnabled &&
            mediaController.subtitleTrackLocales.contains(locale) &&
            locale == selectedTrackLocale
    }

    /**
     * Off is selected when subtitles are disabled or when the stored preference names no available
     * track, for example preference "de" with tracks [cs, en]. This complements
     * isSubtitleTrackActive.
     */
    private fun isSubtitleOffActive(): Boolean {
        val availableLocales = mediaController.subtitleTrackLocales
            .map { it.toString() }

        val selectedSubtitleTrack = preferences.selectedSubtitleTrack
        return when {
            !mediaController.isSubtitlesEnabled -> true
            selectedSubtitleTrack !in availableLocales -> true
            else -> false
        }
    }

    /**
     * The codes org, qaa and qa get the translated Original label. Any other locale is named in
     * its own language and capitalized; for example, Locale("cs") gives "Čeština".
     */
    private fun getTrackDisplayLanguage(locale: Locale): String =
        when (locale.language) {
            in setOf("org", "qaa", "qa") -> stringProvider.tr(Translation.ORIGINAL)
            else -> locale.getDisplayName(locale).capitalized(locale)
        }
}
