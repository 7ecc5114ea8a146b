/*
 * Dagger factory that builds BackgroundPlaybackUtil from a MediaController and the app
 * Preferences. The constructor or create keeps both providers, and get resolves each one before
 * delegating to newInstance.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundPlaybackUtil_Factory implements Factory<BackgroundPlaybackUtil> {
  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  public BackgroundPlaybackUtil_Factory(Provider<MediaController> mediaControllerProvider,
      Provider<Preferences> preferencesProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BackgroundPlaybackUtil get() {
    return newInstance(mediaControllerProvider.get(), preferencesProvider.get());
  }

  public static BackgroundPlaybackUtil_Factory create(
      Provider<MediaController> mediaControllerProvider, Provider<Preferences> preferencesProvider) {
    return new BackgroundPlaybackUtil_Factory(mediaControllerProvider, preferencesProvider);
  }

  /**
   * Can be called without a factory instance when both dependencies are already at hand. get also
   * goes through here, so construction happens in one place.
   */
  public static BackgroundPlaybackUtil newInstance(MediaController mediaController,
      Preferences preferences) {
    return new BackgroundPlaybackUtil(mediaController, preferences);
  }
}
