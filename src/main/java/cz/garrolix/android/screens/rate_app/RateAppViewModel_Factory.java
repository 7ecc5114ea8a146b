/*
 * Builds RateAppViewModel instances from three dependencies: a rating manager, a main Rx bus and
 * preferences. Each get() call takes one value from every stored Provider and hands them to
 * newInstance, so it returns a new view model rather than a cached one. create is the static entry
 * point that wraps the providers. newInstance serves callers that already hold the dependencies.
 */
package cz.garrolix.android.screens.rate_app;

import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.AppRatingManager;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RateAppViewModel_Factory implements Factory<RateAppViewModel> {
  private final Provider<AppRatingManager> appRatingManagerProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<Preferences> preferencesProvider;

  public RateAppViewModel_Factory(Provider<AppRatingManager> appRatingManagerProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<Preferences> preferencesProvider) {
    this.appRatingManagerProvider = appRatingManagerProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RateAppViewModel get() {
    // The argument order must match the RateAppViewModel constructor: rating manager, Rx bus,
    // preferences.
    return newInstance(appRatingManagerProvider.get(), mainRxBusProvider.get(), preferencesProvider.get());
  }

  public static RateAppViewModel_Factory create(
      Provider<AppRatingManager> appRatingManagerProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<Preferences> preferencesProvider) {
    return new RateAppViewModel_Factory(appRatingManagerProvider, mainRxBusProvider, preferencesProvider);
  }

  public static RateAppViewModel newInstance(AppRatingManager appRatingManager, MainRxBus mainRxBus,
      Preferences preferences) {
    return new RateAppViewModel(appRatingManager, mainRxBus, preferences);
  }
}
