/*
 * Builds SetChildPinViewModel instances from three providers that are stored at construction. get
 * pulls one value from each provider and hands them to newInstance, which calls the constructor
 * with the string provider, the error manager and the profile repository in that order. Neither
 * create nor the constructor resolves a dependency; that only happens inside get.
 */
package cz.garrolix.android.screens.profiles.set_pin;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetChildPinViewModel_Factory implements Factory<SetChildPinViewModel> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public SetChildPinViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public SetChildPinViewModel get() {
    // Providers are read in constructor order and nothing is cached, so every call builds a new
    // view model; an exception from any provider stops construction and propagates.
    return newInstance(stringProvider.get(), errorManagerProvider.get(), profileRepositoryProvider.get());
  }

  public static SetChildPinViewModel_Factory create(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new SetChildPinViewModel_Factory(stringProvider, errorManagerProvider, profileRepositoryProvider);
  }

  /**
   * Lets a caller that already has all three dependencies build the view model without any
   * providers.
   */
  public static SetChildPinViewModel newInstance(StringProvider stringProvider,
      ErrorManager errorManager, ProfileRepository profileRepository) {
    return new SetChildPinViewModel(stringProvider, errorManager, profileRepository);
  }
}
