/*
 * Dagger factory for the app's MediaPlayer, which PlayerModule.provideMediaPlayer builds from an
 * ExoVideoController and a DrmPlayerDecorator.Factory. get() pulls both from their Providers and
 * hands them to the static provideMediaPlayer. That method calls the module and rejects a null
 * result.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.common.media.DrmPlayerDecorator;
import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.common.media.exoplayer.controller.ExoVideoController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideMediaPlayerFactory implements Factory<MediaPlayer> {
  private final PlayerModule module;

  /**
   * Supplies the controller that reaches the module as the activePlayer argument.
   */
  private final Provider<ExoVideoController> activePlayerProvider;

  private final Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider;

  public PlayerModule_ProvideMediaPlayerFactory(PlayerModule module,
      Provider<ExoVideoController> activePlayerProvider,
      Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider) {
    this.module = module;
    this.activePlayerProvider = activePlayerProvider;
    this.drmPlayerDecoratorFactoryProvider = drmPlayerDecoratorFactoryProvider;
  }

  @Override
  public MediaPlayer get() {
    // Both dependencies are resolved fresh on each call, and the result is not stored.
    return provideMediaPlayer(module, activePlayerProvider.get(), drmPlayerDecoratorFactoryProvider.get());
  }

  public static PlayerModule_ProvideMediaPlayerFactory create(PlayerModule module,
      Provider<ExoVideoController> activePlayerProvider,
      Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider) {
    return new PlayerModule_ProvideMediaPlayerFactory(module, activePlayerProvider, drmPlayerDecoratorFactoryProvider);
  }

  public static MediaPlayer provideMediaPlayer(PlayerModule instance,
      ExoVideoController activePlayer, DrmPlayerDecorator.Factory drmPlayerDecoratorFactory) {
    // checkNotNullFromProvides raises NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaPlayer(activePlayer, drmPlayerDecoratorFactory));
  }
}
