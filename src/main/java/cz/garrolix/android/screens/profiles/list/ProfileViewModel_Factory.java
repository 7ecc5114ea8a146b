/*
 * Produces ProfileViewModel instances for Dagger from seven providers. They cover strings, errors,
 * the profile repository and manager, a restart wrapper, preferences and the main Rx bus. The
 * constructor and create only keep the providers. get resolves all seven at call time and forwards
 * them to newInstance, which calls the view model constructor.
 */
package cz.garrolix.android.screens.profiles.list;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.android.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<RestartWrapper> restartWrapperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  public ProfileViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RestartWrapper> restartWrapperProvider, Provider<Preferences> preferencesProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    // Providers are kept unresolved, so no dependency is built until a view model is requested.
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.restartWrapperProvider = restartWrapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Arguments are evaluated left to right before the constructor runs, so an exception from any
    // provider's get aborts creation. Every successful call returns a new view model.
    return newInstance(stringProvider.get(), errorManagerProvider.get(), profileRepositoryProvider.get(), profileManagerProvider.get(), restartWrapperProvider.get(), preferencesProvider.get(), mainRxBusProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RestartWrapper> restartWrapperProvider, Provider<Preferences> preferencesProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    return new ProfileViewModel_Factory(stringProvider, errorManagerProvider, profileRepositoryProvider, profileManagerProvider, restartWrapperProvider, preferencesProvider, mainRxBusProvider);
  }

  /**
   * Lets callers that already hold all seven dependencies construct the view model directly.
   * Parameter order follows the ProfileViewModel constructor.
   */
  public static ProfileViewModel newInstance(StringProvider stringProvider,
      ErrorManager errorManager, ProfileRepository profileRepository,
      ProfileManager profileManager, RestartWrapper restartWrapper, Preferences preferences,
      MainRxBus mainRxBus) {
    return new ProfileViewModel(stringProvider, errorManager, profileRepository, profileManager, restartWrapper, preferences, mainRxBus);
  }
}
