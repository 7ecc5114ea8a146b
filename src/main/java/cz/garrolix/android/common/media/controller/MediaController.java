package cz.garrolix.android.common.media.controller;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.ui.SubtitleView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import cz.garrolix.android.common.media.DecoderInitializedListener;
import cz.garrolix.android.common.media.MediaListener;
import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.common.media.PlayResult;
import cz.garrolix.android.common.media.PlaybackType;
import cz.garrolix.android.common.media.loader.PlaybackLoader;
import cz.garrolix.android.common.media.model.AdPlayback;
import cz.garrolix.android.common.media.model.LivePlayback;
import cz.garrolix.android.common.media.model.Playback;
import cz.garrolix.android.common.media.model.PvrPlayback;
import cz.garrolix.android.common.media.model.TsPlayback;
import cz.garrolix.android.entities.playable.BroadcastPlayable;
import cz.garrolix.android.entities.playable.Playable;
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.videoinfo.BandwidthInfoListener;
import cz.garrolix.android.videoinfo.VideoInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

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

    /**
     * The device's player, made on the first play; none in a controller made without one.
     */
    @Nullable
    private final Provider<MediaPlayer> playerProvider;

    @Nullable
    private final PlaybackLoader playbackLoader;

    @Nullable
    private MediaPlayer player;

    @Nullable
    private Disposable loading;

    private final MutableLiveData<Playback> playbackState = new MutableLiveData<>(null);

    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    private final MutableLiveData<PlayerState> playerState = new MutableLiveData<>(PlayerState.STOPPED);

    private final MutableLiveData<Throwable> playbackErrorState = new MutableLiveData<>(null);

    /**
     * A controller with no player: it plays nothing and reads as nothing playing.
     */
    public MediaController() {
        this.playerProvider = null;
        this.playbackLoader = null;
    }

    @Inject
    public MediaController(Provider<MediaPlayer> playerProvider, PlaybackLoader playbackLoader) {
        this.playerProvider = playerProvider;
        this.playbackLoader = playbackLoader;
    }

    @Nullable
    private MediaPlayer getPlayer() {
        if (player == null && playerProvider != null) {
            player = playerProvider.get();
            player.setVideoListener(new MediaListener() {
                @Override
                public void onBuffering() {
                    loadingState.setValue(true);
                }

                @Override
                public void onPrepared() {
                    loadingState.setValue(false);
                    playerState.setValue(PlayerState.PLAYING);
                }

                @Override
                public void onPaused() {
                    loadingState.setValue(false);
                    playerState.setValue(playback instanceof LivePlayback ? PlayerState.PAUSED_LIVE : PlayerState.PAUSED);
                }

                @Override
                public void onCompletion() {
                    playerState.setValue(PlayerState.STOPPED);
                }
            });
        }
        return player;
    }

    /**
     * Resolves the playable into its stream and plays it; with playWhenReady false it is only
     * prepared, paused. A playable that can't be resolved stops the player and is reported in
     * {@link #getPlaybackErrorState()}. Must be called on the main thread.
     */
    public void play(Playable playable, boolean playWhenReady) {
        if (playbackLoader == null) return;
        if (loading != null) loading.dispose();
        loadingState.setValue(true);
        loading = playbackLoader.load(playable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> startPlayback(loaded, playWhenReady), error -> {
                    Timber.w(error, "#MediaController: %s can't be played", playable.getId());
                    stop();
                    playbackErrorState.setValue(error);
                });
    }

    private void startPlayback(Playback loaded, boolean playWhenReady) {
        MediaPlayer mediaPlayer = getPlayer();
        String url = loaded.getPlaybackUrl();
        if (mediaPlayer == null || url == null) return;
        PlayResult result = mediaPlayer.play(url, null, false, true, loaded, typeOf(loaded));
        if (result instanceof PlayResult.Failure) {
            loadingState.setValue(false);
            playbackErrorState.setValue(new IllegalStateException(((PlayResult.Failure) result).getError().name()));
            return;
        }
        if (!playWhenReady) mediaPlayer.pause();
        playback = loaded;
        playbackErrorState.setValue(null);
        playbackState.setValue(loaded);
    }

    private static PlaybackType typeOf(Playback playback) {
        if (playback instanceof LivePlayback) return PlaybackType.LIVE;
        if (playback instanceof TsPlayback) return PlaybackType.TIMESHIFT;
        if (playback instanceof PvrPlayback) return PlaybackType.PVR;
        if (playback instanceof AdPlayback) return PlaybackType.AD;
        return PlaybackType.VOD;
    }

    public void pause() {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null && playback != null) mediaPlayer.pause();
    }

    public void resume() {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null && playback != null) mediaPlayer.resume();
    }

    /**
     * Stops the stream and forgets it: nothing plays afterwards.
     */
    public void stop() {
        if (loading != null) loading.dispose();
        if (player != null) player.releasePlayback();
        playback = null;
        loadingState.setValue(false);
        playerState.setValue(PlayerState.STOPPED);
        playbackState.setValue(null);
    }

    /**
     * Stops and releases the player itself; the next play makes a new one.
     */
    public void releasePlayer() {
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public LiveData<Playback> getPlaybackState() {
        return playbackState;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<PlayerState> getPlayerState() {
        return playerState;
    }

    /**
     * Why the last play failed, null after a successful one.
     */
    public LiveData<Throwable> getPlaybackErrorState() {
        return playbackErrorState;
    }

    public PlayerState getState() {
        PlayerState state = playerState.getValue();
        return state == null ? PlayerState.STOPPED : state;
    }

    /**
     * The channel of the broadcast playing, null for anything else.
     */
    @Nullable
    public String getCurrentChannelId() {
        Playback current = playback;
        if (current != null && current.getPlayable() instanceof BroadcastPlayable) {
            return ((BroadcastPlayable) current.getPlayable()).getChannel().getId();
        }
        return null;
    }

    @Nullable
    public SurfaceRenderView getSurfaceRenderView() {
        MediaPlayer mediaPlayer = getPlayer();
        return mediaPlayer == null ? null : mediaPlayer.getSurfaceRenderView();
    }

    public void setSubtitleView(@Nullable SubtitleView subtitleView) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null) mediaPlayer.setSubtitleView(subtitleView);
    }

    public void setSubtitlesEnabled(boolean enabled) {
        subtitlesEnabled = enabled;
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null) mediaPlayer.setSubtitlesEnabled(enabled);
    }

    public void selectSubtitleTrack(int index) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null) mediaPlayer.selectSubtitleTrack(index);
    }

    public void selectAudioTrack(int index) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null && index >= 0) mediaPlayer.selectAudioTrack(index);
    }

    public void setVideoInfoChangeListener(TextView debugTextView, Function1<VideoInfo, Unit> listener) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setVideoInfoChangeListener(listener::invoke, VIDEO_INFO_UPDATE_INTERVAL_MS, debugTextView);
        }
    }

    public void setBandwidthInfoListener(BandwidthInfoListener listener) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null) mediaPlayer.setBandwidthInfoListener(listener);
    }

    public void setDecoderInitializedListener(DecoderInitializedListener listener) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer != null) mediaPlayer.setDecoderInitializedListener(listener);
    }

    private static final int VIDEO_INFO_UPDATE_INTERVAL_MS = 1000;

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
        if (playback == null) return null;
        return player != null ? Long.valueOf(player.getCurrentPositionMs()) : currentMediaPosition;
    }

    /**
     * Languages of the stream's audio tracks, in the player's track order.
     */
    public List<Locale> getAudioTrackLocales() {
        if (player != null && playback != null) return player.getAudioTrackLocales();
        return audioTrackLocales;
    }

    /**
     * Languages of the stream's subtitle tracks, in the player's track order.
     */
    public List<Locale> getSubtitleTrackLocales() {
        if (player != null && playback != null) return player.getSubtitleTrackLocales();
        return subtitleTrackLocales;
    }

    /**
     * Index into {@link #getAudioTrackLocales()} of the audio track playing, null if none is.
     */
    @Nullable
    public Integer getSelectedAudioTrack() {
        if (player != null && playback != null) return player.getSelectedAudioTrack();
        return selectedAudioTrack;
    }

    public boolean isSubtitlesEnabled() {
        return subtitlesEnabled;
    }
}
