/*
 * Assembles the media3 playback objects. The HTTP data source factory feeds the HLS media source
 * factory, and the renderers factory plus the injected track selector feed the main ExoPlayer,
 * which is connected to VastManager before it is returned. A separate "reels" player loops a
 * single item. Capabilities are exposed separately for the device and for Chromecast. Every
 * provider is unscoped, so each injection builds new factories and players. Each ExoPlayer belongs
 * to the receiver, which must release it as usual.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import android.content.Context
import android.os.Build

import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import cz.garrolix.android.common.media.AudioLanguageProvider
import cz.garrolix.android.common.media.DrmPlayerDecorator
import cz.garrolix.android.common.media.MediaPlayer
import cz.garrolix.android.common.media.SurfaceRenderViewProvider
import cz.garrolix.android.common.media.exoplayer.controller.ExoVideoController
import cz.garrolix.android.formatsupport.MediaCodecListProvider
import cz.garrolix.android.mobile.core.player.ChromecastPlayerInfo
import cz.garrolix.android.mobile.core.player.ExoPlayerInfo
import cz.garrolix.android.mobile.core.player.PlayerCapabilities
import cz.garrolix.android.mobile.core.player.PlayerInfoProvider
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.utils.AndroidVersionUtil
import cz.garrolix.android.vast.VastManager

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class PlayerModule {

    @Provides
    fun provideDataSourceFactory(
        defaultHttpDataSourceFactory: DefaultHttpDataSource.Factory
    ): DataSource.Factory {
        // Binds the DataSource.Factory interface to the plain HTTP factory, so HLS playlists and
        // segments are fetched directly over HTTP with no cache layer added here.
        return defaultHttpDataSourceFactory
    }

    @Provides
    fun provideHlsMediaSourceFactory(
        dataSourceFactory: DataSource.Factory
    ): HlsMediaSource.Factory {
        return HlsMediaSource.Factory(dataSourceFactory)
    }

    @Provides
    @Named("chromecast")
    fun provideChromecastPlayerInfoProvider(): PlayerInfoProvider = ChromecastPlayerInfo()

    @Provides
    @Named("device")
    fun provideDevicePlayerCapabilities(): PlayerCapabilities = ExoPlayerInfo().getPlayerCapabilities()

    @Provides
    @Named("chromecast")
    fun provideChromecastPlayerCapabilities(@Named("chromecast") playerInfoProvider: PlayerInfoProvider): PlayerCapabilities {
        return playerInfoProvider.getPlayerCapabilities()
    }

    @Provides
    fun provideMediaCodecListProvider(androidVersionUtil: AndroidVersionUtil): MediaCodecListProvider {
        // Passes whether the device runs API 21 or newer.
        return MediaCodecListProvider(androidVersionUtil.isAtLeast(Build.VERSION_CODES.LOLLIPOP))
    }

    @OptIn(UnstableApi::class)
    @Provides
    fun provideRenderersFactory(@ApplicationContext context: Context): RenderersFactory {
        return DefaultRenderersFactory(context).apply {
            // With extension renderers off, only the renderers built into DefaultRenderersFactory
            // are used.
            this.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        }
    }

    @Provides
    fun provideExoPlayer(
        appContext: Context,
        trackSelector: DefaultTrackSelector,
        renderersFactory: RenderersFactory,
        vastManager: VastManager
    ): ExoPlayer {
        // The unqualified Context resolves to AndroidModule's provideContext. The track selector
        // must be set on the builder before build(), and VastManager is attached to the built
        // player before any consumer receives it.
        val exoPlayer = ExoPlayer.Builder(appContext, renderersFactory)
            .setTrackSelector(trackSelector)
            .build()
        vastManager.connectToExoplayer(exoPlayer, true)
        return exoPlayer
    }

    @Provides
    @Named("reels")
    fun provideReelsExoPlayer(appContext: Context): ExoPlayer {
        // Uses the builder's default renderers and track selector and is not connected to
        // VastManager. REPEAT_MODE_ONE replays the current item indefinitely.
        return ExoPlayer.Builder(appContext).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }

    @Provides
    fun provideMediaPlayer(
        activePlayer: ExoVideoController?,
        drmPlayerDecoratorFactory: DrmPlayerDecorator.Factory
    ): MediaPlayer {
        // activePlayer must be non-null at injection time. A null binding throws
        // NullPointerException here instead of reaching the DRM decorator.
        return drmPlayerDecoratorFactory.create(activePlayer!!)
    }

    @Provides
    fun provideSurfaceRenderViewProvider(surfaceRenderView: SurfaceRenderView?): SurfaceRenderViewProvider {
        // The nullable view is passed through unchanged, so the provider can hold null.
        return SurfaceRenderViewProvider(surfaceRenderView)
    }

    @Provides
    fun provideAudioLanguageProvider(preferences: Preferences): AudioLanguageProvider {
        // listOfNotNull drops unset languages but keeps their order. For example, ("cs", null,
        // "en") becomes ["cs", "en"], and three nulls give an empty list.
        return AudioLanguageProvider(listOfNotNull(preferences.audioLang1, preferences.audioLang2, preferences.audioLang3))
    }
}
