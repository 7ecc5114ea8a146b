package cz.garrolix.android.common.media.controller;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import cz.garrolix.android.common.media.model.Playback;

/**
 * The app-wide player facade: what is playing, where the player is in it, and its audio and
 * subtitle tracks. One instance serves the whole app. Until a stream is played everything reads
 * as "nothing playing": no playback, no position, no tracks, subtitles off.
 */
@Singleton
public class MediaController {

    @Nullable
    private Playback playback;

    @Nullable
    private Long currentMediaPosition;

    private List<Locale> audioTrackLocales = Collections.emptyList();

    private List<Locale> subtitleTrackLocales = Collections.emptyList();

    @Nullable
    private Integer selectedAudioTrack;

    private boolean subtitlesEnabled;

    @Inject
    public MediaController() {
    }

    /**
     * The current playback, null when nothing plays.
     */
    @Nullable
    public Playback getPlayback() {
        return playback;
    }

    /**
     * Position in the current stream in milliseconds, null when nothing plays.
     */
    @Nullable
    public Long getCurrentMediaPosition() {
        return playback == null ? null : currentMediaPosition;
    }

    /**
     * Languages of the stream's audio tracks, in the player's track order.
     */
    public List<Locale> getAudioTrackLocales() {
        return audioTrackLocales;
    }

    /**
     * Languages of the stream's subtitle tracks, in the player's track order.
     */
    public List<Locale> getSubtitleTrackLocales() {
        return subtitleTrackLocales;
    }

    /**
     * Index into {@link #getAudioTrackLocales()} of the audio track playing, null if none is.
     */
    @Nullable
    public Integer getSelectedAudioTrack() {
        return selectedAudioTrack;
    }

    public boolean isSubtitlesEnabled() {
        return subtitlesEnabled;
    }
}
