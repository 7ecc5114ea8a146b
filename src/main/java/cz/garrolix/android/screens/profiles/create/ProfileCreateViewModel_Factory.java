/*
 * Builds ProfileCreateViewModel instances for Dagger from six providers: strings, error handling,
 * the profile and user repositories, a ProfileManager and a RestartWrapper. create() and the
 * constructor only store the providers. get() resolves each provider per call and passes the
 * values to newInstance, which forwards them unchanged to the constructor. The first two
 * dependencies match those that BaseProfileViewModel_Factory takes.
 */
package cz.garrolix.android.screens.profiles.create;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.android.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileCreateViewModel_Factory implements Factory<ProfileCreateViewModel> {
  // The name lacks the Provider suffix the other fields carry, but the field still holds a
  // Provider, not a StringProvider value.
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<RestartWrapper> restartWrapperProvider;

  public ProfileCreateViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RestartWrapper> restartWrapperProvider) {
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.restartWrapperProvider = restartWrapperProvider;
  }

  // Java evaluates arguments left to right, so the providers are called once each, from
  // stringProvider through restartWrapperProvider. If one of them throws, the later providers
  // never run and no view model is built.
  @Override
  public ProfileCreateViewModel get() {
    return newInstance(stringProvider.get(), errorManagerProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), profileManagerProvider.get(), restartWrapperProvider.get());
  }

  public static ProfileCreateViewModel_Factory create(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RestartWrapper> restartWrapperProvider) {
    return new ProfileCreateViewModel_Factory(stringProvider, errorManagerProvider, profileRepositoryProvider, userRepositoryProvider, profileManagerProvider, restartWrapperProvider);
  }

  // Static, so a caller that already holds resolved values can build the view model without any
  // providers. It adds no checks, so null arguments reach the constructor as given.
  public static ProfileCreateViewModel newInstance(StringProvider stringProvider,
      ErrorManager errorManager, ProfileRepository profileRepository,
      UserRepository userRepository, ProfileManager profileManager,
      RestartWrapper restartWrapper) {
    return new ProfileCreateViewModel(stringProvider, errorManager, profileRepository, userRepository, profileManager, restartWrapper);
  }
}
