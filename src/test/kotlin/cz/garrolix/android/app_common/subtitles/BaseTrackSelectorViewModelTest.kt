/*
 * Runs the track selector view model under Robolectric against a stub player with fixed audio and
 * subtitle locales, and checks the lists it builds. A subtitle list holds an off entry first, then
 * one entry per subtitle locale, so two locales give three entries. Which entry is checked depends
 * on the stored subtitle language and on whether the player reports subtitles enabled. All tests
 * share the application's default preferences, so each test sets the value it relies on.
 */
package cz.garrolix.android.app_common.subtitles

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.repository.preferences.Preferences
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseTrackSelectorViewModelTest {
    /**
     * Stored in the application's default shared preferences. The other constructor arguments are
     * fixed values that these tests never vary.
     */
    private val preferences = Preferences(
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()),
        true, true, "0", false, "default", "https://tv.example/"
    )

    /** A player with Czech and English subtitles and Czech and original-language audio. */
    private class Player(private val subtitles: Boolean) : MediaController() {
        // getSelectedAudioTrack reports index 1 of this list, so qaa is the selected audio track.
        override fun getAudioTrackLocales(): List<Locale> = listOf(Locale("cs"), Locale("qaa"))
        override fun getSelectedAudioTrack(): Int = 1
        override fun getSubtitleTrackLocales(): List<Locale> = listOf(Locale("cs"), Locale("en"))
        override fun isSubtitlesEnabled(): Boolean = subtitles
    }

    private fun viewModel(subtitles: Boolean) = BaseTrackSelectorViewModel(
        ApplicationProvider.getApplicationContext(), Player(subtitles), preferences, FakeStringProvider()
    )

    @Test
    fun theStoredSubtitleLanguageIsTheCheckedTrackWhileSubtitlesAreOn() {
        preferences.selectedSubtitleTrack = "en"
        val tracks = viewModel(subtitles = true).getSubtitleTracks()
        // The stored en matches subtitle locale index 1, which lands at list position 2 behind the
        // off entry. With subtitles off, the off entry is checked instead, even though en is still
        // stored.
        assertEquals(listOf(false, false, true), tracks.map { it.isChecked })
        assertEquals(1, (tracks[2] as Track.Subtitle.Enabled).index)
        assertEquals(listOf(true, false, false), viewModel(subtitles = false).getSubtitleTracks().map { it.isChecked })
    }

    @Test
    fun aStoredLanguageTheStreamLacksChecksOff() {
        // de is not among the player's subtitle locales, so no language entry matches and the off
        // entry stays checked.
        preferences.selectedSubtitleTrack = "de"
        assertEquals(listOf(true, false, false), viewModel(subtitles = true).getSubtitleTracks().map { it.isChecked })
    }

    @Test
    fun audioTracksAreNamedInTheirOwnLanguageAndTheOriginalByTranslation() {
        val tracks = viewModel(subtitles = false).getAudioTracks()
        // cs is shown by its own-language name, while qaa is shown through the ORIGINAL
        // translation. With no phrases loaded, the provider returns the translation id, hence that
        // expected text. The second entry is checked because the player reports audio index 1.
        assertEquals(listOf("Čeština", Translation.ORIGINAL.translationId), tracks.map { it.text })
        assertEquals(listOf(false, true), tracks.map { it.isChecked })
    }
}
