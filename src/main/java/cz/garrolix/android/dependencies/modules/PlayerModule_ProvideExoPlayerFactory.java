/*
 * Dagger factory that builds the ExoPlayer through PlayerModule.provideExoPlayer from four
 * dependencies: the application Context, a DefaultTrackSelector, a RenderersFactory and a
 * VastManager. The constructor and create() only store the module and the providers, so nothing is
 * built until get() runs. get() resolves each Provider in argument order and passes the results to
 * the static provideExoPlayer. That method calls the module and rejects a null player.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import cz.garrolix.android.vast.VastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  private final PlayerModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<RenderersFactory> renderersFactoryProvider;

  private final Provider<VastManager> vastManagerProvider;

  public PlayerModule_ProvideExoPlayerFactory(PlayerModule module,
      Provider<Context> appContextProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<RenderersFactory> renderersFactoryProvider,
      Provider<VastManager> vastManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.vastManagerProvider = vastManagerProvider;
  }

  @Override
  public ExoPlayer get() {
    // Every call resolves all four providers and goes through the module again, and this class
    // keeps no player between calls.
    return provideExoPlayer(module, appContextProvider.get(), trackSelectorProvider.get(), renderersFactoryProvider.get(), vastManagerProvider.get());
  }

  public static PlayerModule_ProvideExoPlayerFactory create(PlayerModule module,
      Provider<Context> appContextProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<RenderersFactory> renderersFactoryProvider,
      Provider<VastManager> vastManagerProvider) {
    return new PlayerModule_ProvideExoPlayerFactory(module, appContextProvider, trackSelectorProvider, renderersFactoryProvider, vastManagerProvider);
  }

  public static ExoPlayer provideExoPlayer(PlayerModule instance, Context appContext,
      DefaultTrackSelector trackSelector, RenderersFactory renderersFactory,
      VastManager vastManager) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayer(appContext, trackSelector, renderersFactory, vastManager));
  }
}
