/*
 * Dagger factory for a second ExoPlayer binding, built by PlayerModule.provideReelsExoPlayer from
 * the application Context alone. It passes none of the track selector, renderers factory or
 * VastManager that the other player factory passes.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideReelsExoPlayerFactory implements Factory<ExoPlayer> {
  private final PlayerModule module;

  private final Provider<Context> appContextProvider;

  public PlayerModule_ProvideReelsExoPlayerFactory(PlayerModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ExoPlayer get() {
    // Resolves the Context and calls the module on every get(), keeping no instance here.
    return provideReelsExoPlayer(module, appContextProvider.get());
  }

  public static PlayerModule_ProvideReelsExoPlayerFactory create(PlayerModule module,
      Provider<Context> appContextProvider) {
    return new PlayerModule_ProvideReelsExoPlayerFactory(module, appContextProvider);
  }

  public static ExoPlayer provideReelsExoPlayer(PlayerModule instance, Context appContext) {
    // A null player from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReelsExoPlayer(appContext));
  }
}
