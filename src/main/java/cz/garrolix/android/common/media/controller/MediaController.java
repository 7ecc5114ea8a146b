package cz.garrolix.android.common.media.controller;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.SubtitleView;
import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import cz.garrolix.android.common.media.exoplayer.controller.ExoVideoController;
import cz.garrolix.android.entities.playable.BroadcastPlayable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import cz.garrolix.android.common.media.DecoderInitializedListener;
import cz.garrolix.android.common.media.DrmPlayerDecorator;
import cz.garrolix.android.common.media.MediaListener;
import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.common.media.PlayResult;
import cz.garrolix.android.common.media.PlayerPosition;
import cz.garrolix.android.common.media.PlaybackType;
import cz.garrolix.android.common.media.loader.PlaybackLoader;
import cz.garrolix.android.common.media.model.AdPlayback;
import cz.garrolix.android.common.media.model.LivePlayback;
import cz.garrolix.android.common.media.model.Playback;
import cz.garrolix.android.common.media.model.PvrPlayback;
import cz.garrolix.android.common.media.model.TsPlayback;
import cz.garrolix.android.common.media.queue.LocalEpg;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.entities.playable.Playable;
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.videoinfo.BandwidthInfoListener;
import cz.garrolix.android.videoinfo.VideoInfo;
import cz.garrolix.android.vast.model.VastAd;
import cz.garrolix.android.vast.model.VastClientAd;
import org.joda.time.DateTime;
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
                    if (audioServiceUpdatesListener != null) audioServiceUpdatesListener.run();
                }

                @Override
                public void onPaused() {
                    loadingState.setValue(false);
                    playerState.setValue(playback instanceof LivePlayback ? PlayerState.PAUSED_LIVE : PlayerState.PAUSED);
                    if (audioServiceUpdatesListener != null) audioServiceUpdatesListener.run();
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
        // what plays now has no ad break running
        currentAd = null;
        clientAds = Collections.emptyList();
        nextClientAdIndex = 0;
        capturedPlaybackBeforeAd = null;
        playback = loaded;
        playbackErrorState.setValue(null);
        playbackState.setValue(loaded);
        updateMediaSession();
        if (mainRxBus != null) {
            // the programme list beside the player: a broadcast's channel guide, else its queue
            mainRxBus.getLocalEpgConfigEvent().post(loaded.getPlayable() instanceof BroadcastPlayable ? LocalEpg.Infinite.INSTANCE : LocalEpg.None.INSTANCE);
            mainRxBus.getPlaybackChangedEvent().post(loaded);
        }
    }

    // The media session of what plays, for the background audio service's notification.

    @Nullable
    private Context appContext;

    private final MutableStateFlow<MediaSession> mediaSessionState = StateFlowKt.MutableStateFlow(null);

    @Nullable
    private Runnable audioServiceUpdatesListener;

    @Inject
    public void setAppContext(@ApplicationContext Context appContext) {
        this.appContext = appContext;
    }

    @Nullable
    private MainRxBus mainRxBus;

    @Inject
    public void setMainRxBus(MainRxBus mainRxBus) {
        this.mainRxBus = mainRxBus;
    }

    /**
     * The session of the app player, null until something plays (or without a device player).
     */
    public StateFlow<MediaSession> getMediaSessionState() {
        return mediaSessionState;
    }

    /**
     * Told when what plays or its state changes, so the notification follows; null to stop.
     */
    public void setAudioServiceUpdatesListener(@Nullable Runnable listener) {
        audioServiceUpdatesListener = listener;
    }

    private void updateMediaSession() {
        MediaSession session = mediaSessionState.getValue();
        MediaPlayer device = player instanceof DrmPlayerDecorator ? ((DrmPlayerDecorator) player).getDecorated() : player;
        if (session == null && appContext != null && device instanceof ExoVideoController) {
            session = new MediaSession.Builder(appContext, new Media3PlayerMediaSessionWrapper(((ExoVideoController) device).getPlayer())).build();
        }
        if (session != null && session.getPlayer() instanceof Media3PlayerMediaSessionWrapper && playback != null) {
            Playable playable = playback.getPlayable();
            String description = playable instanceof BroadcastPlayable ? ((BroadcastPlayable) playable).getChannel().getTitle() : null;
            ((Media3PlayerMediaSessionWrapper) session.getPlayer()).setTextMetadata(new kotlin.Pair<>(playable.getTitle(), description));
        }
        mediaSessionState.setValue(session);
        if (audioServiceUpdatesListener != null) audioServiceUpdatesListener.run();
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
        MediaSession session = mediaSessionState.getValue();
        if (session != null) {
            session.release();
            mediaSessionState.setValue(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Hands playback back to this device's player (after a Cast session): the player is made again
     * if it was released.
     */
    public void changeToMainPlayer() {
        getPlayer();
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

    public boolean containsSubtitleTracks() {
        return player != null && playback != null && player.containsSubtitleTracks();
    }

    public boolean containsMultipleAudioTracks() {
        return player != null && playback != null && player.containsMultipleAudioTracks();
    }

    /**
     * True while a stream is loaded in the player (playing or paused), false once stopped.
     */
    public boolean isPlayerStreamActive() {
        return playback != null && getState() != PlayerState.STOPPED;
    }

    /**
     * Plays the current playback again from its start, e.g. after it ended.
     */
    public void replay(boolean startPlaying) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer == null || playback == null) return;
        mediaPlayer.seek(0, startPlaying);
        if (startPlaying) mediaPlayer.resume();
    }

    /**
     * Moves to the position in the current stream; a paused playback stays paused.
     */
    public void seekTo(long positionMs) {
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer == null || playback == null) return;
        mediaPlayer.seek(Math.max(0, positionMs), getState() == PlayerState.PLAYING);
    }

    /**
     * Wall-clock time of the position in a broadcast, null for anything else or when unknown.
     */
    @Nullable
    public DateTime getBroadcastPosition() {
        Playback current = playback;
        if (current == null || player == null) return null;
        Long broadcastMs = player.getBroadcastPositionMs();
        if (broadcastMs != null) return new DateTime(broadcastMs);
        long positionMs = player.getCurrentPositionMs();
        if (current instanceof TsPlayback) {
            return ((TsPlayback) current).getTimeShift().getStartTime().plus(positionMs);
        }
        if (current instanceof LivePlayback) {
            DateTime streamStart = ((LivePlayback) current).getPlayable().getStreamStartTime();
            return streamStart == null ? null : streamStart.plus(positionMs);
        }
        return null;
    }

    /**
     * How much of a replay stream lies before its programme's start (the broadcaster's margin),
     * 0 for anything else.
     */
    public int getTimeShiftBeforeProgramMs() {
        Playback current = playback;
        if (!(current instanceof TsPlayback)) return 0;
        TsPlayback tsPlayback = (TsPlayback) current;
        DateTime programStart = tsPlayback.getPlayable().getProgram() == null ? null : tsPlayback.getPlayable().getProgram().getStartTime();
        if (programStart == null) return 0;
        return (int) Math.max(0, programStart.getMillis() - tsPlayback.getTimeShift().getStartTime().getMillis());
    }

    // Client-side ads: the ad break being played (the main ad) and its creatives, played one after
    // another in place of the content, which resumes after the last.

    @Nullable
    private VastAd currentAd;

    private List<VastClientAd> clientAds = Collections.emptyList();

    private int nextClientAdIndex;

    @Nullable
    private Playback capturedPlaybackBeforeAd;

    private long capturedPositionMs;

    /**
     * The ad break now playing, null outside breaks.
     */
    @Nullable
    public VastAd getCurrentAd() {
        return currentAd;
    }

    /**
     * Starts an ad break: its client ads will play in place of the current content.
     */
    public void startAdBreak(VastAd ad) {
        currentAd = ad;
        clientAds = new ArrayList<>(ad.getClientAds());
        nextClientAdIndex = 0;
    }

    public List<VastClientAd> getClientAds() {
        return clientAds;
    }

    /**
     * Index into {@link #getClientAds()} of the client ad playing, null when none plays.
     */
    @Nullable
    public Integer getCurrentClientAdIndex() {
        return getActiveClientAd() == null ? null : nextClientAdIndex - 1;
    }

    @Nullable
    public VastClientAd getActiveClientAd() {
        if (!(playback instanceof AdPlayback) || nextClientAdIndex == 0 || nextClientAdIndex > clientAds.size()) return null;
        return clientAds.get(nextClientAdIndex - 1);
    }

    /**
     * The content an ad interrupted, null while no ad plays.
     */
    @Nullable
    public Playback getCapturedPlaybackBeforeAd() {
        return playback instanceof AdPlayback ? capturedPlaybackBeforeAd : null;
    }

    /**
     * Plays the break's next client ad in place of the content; false when none is left.
     */
    public boolean playNextClientAdIfAvailable() {
        if (currentAd == null || nextClientAdIndex >= clientAds.size()) return false;
        MediaPlayer mediaPlayer = getPlayer();
        if (mediaPlayer == null) return false;
        VastClientAd clientAd = clientAds.get(nextClientAdIndex++);
        Playback content = playback instanceof AdPlayback ? capturedPlaybackBeforeAd : playback;
        if (content == null) return false;
        if (capturedPlaybackBeforeAd != content) capturedPositionMs = mediaPlayer.getCurrentPositionMs();
        capturedPlaybackBeforeAd = content;
        AdPlayback adPlayback = new AdPlayback(content.getPlayable(), clientAd.getMediaUrl(), clientAd.getDurationMs());
        PlayResult result = mediaPlayer.play(clientAd.getMediaUrl(), null, false, true, adPlayback, PlaybackType.AD);
        if (result instanceof PlayResult.Failure) return false;
        playback = adPlayback;
        playbackState.setValue(adPlayback);
        return true;
    }

    /**
     * Ends the ad break: the content goes on after the break (a replay from the break's end, other
     * content where the ad interrupted it).
     */
    public void stopAdBreak() {
        VastAd ad = currentAd;
        Playback content = playback instanceof AdPlayback ? capturedPlaybackBeforeAd : playback;
        currentAd = null;
        clientAds = Collections.emptyList();
        nextClientAdIndex = 0;
        capturedPlaybackBeforeAd = null;
        MediaPlayer mediaPlayer = getPlayer();
        if (ad == null || content == null || mediaPlayer == null) return;
        long endMs = content instanceof TsPlayback
                ? ad.getEndTime().getMillis() - ((TsPlayback) content).getTimeShift().getStartTime().getMillis()
                : capturedPositionMs;
        if (playback instanceof AdPlayback) {
            mediaPlayer.play(content.getPlaybackUrl(), new PlayerPosition(Math.max(0, endMs), null), false, true, content, typeOf(content));
            playback = content;
            playbackState.setValue(content);
        } else if (content instanceof TsPlayback && mediaPlayer.getCurrentPositionMs() < endMs) {
            seekTo(endMs);
        }
    }
}