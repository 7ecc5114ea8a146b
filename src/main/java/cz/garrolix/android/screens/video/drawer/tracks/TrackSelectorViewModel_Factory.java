/*
 * Builds TrackSelectorViewModel instances from five providers. The constructor stores them, and
 * get() resolves each one once, in declaration order, passing the results to newInstance, which
 * calls the view model constructor. create is a static equivalent of the constructor, and
 * newInstance allows construction from values already in hand.
 */
package cz.garrolix.android.screens.video.drawer.tracks;

import android.content.Context;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackSelectorViewModel_Factory implements Factory<TrackSelectorViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Providers are stored, not called, so building the factory creates no dependency.
   */
  public TrackSelectorViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<Preferences> preferencesProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public TrackSelectorViewModel get() {
    // Each call resolves the providers afresh and returns a new view model; an exception from any
    // provider stops construction.
    return newInstance(appContextProvider.get(), mediaControllerProvider.get(), preferencesProvider.get(), mainRxBusProvider.get(), stringProvider.get());
  }

  public static TrackSelectorViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<Preferences> preferencesProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider) {
    return new TrackSelectorViewModel_Factory(appContextProvider, mediaControllerProvider, preferencesProvider, mainRxBusProvider, stringProvider);
  }

  /**
   * Forwards arguments in constructor order without checks.
   */
  public static TrackSelectorViewModel newInstance(Context appContext,
      MediaController mediaController, Preferences preferences, MainRxBus mainRxBus,
      StringProvider stringProvider) {
    return new TrackSelectorViewModel(appContext, mediaController, preferences, mainRxBus, stringProvider);
  }
}
