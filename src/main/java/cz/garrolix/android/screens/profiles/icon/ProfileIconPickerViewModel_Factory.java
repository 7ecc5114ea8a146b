/*
 * Builds ProfileIconPickerViewModel instances for Dagger from three providers: strings, error
 * handling and the profile repository. The constructor and create only store the providers and
 * resolve nothing. get resolves each provider when it is called and forwards the values to
 * newInstance, which calls the view model constructor. The arguments go in the order string
 * provider, error manager, repository.
 */
package cz.garrolix.android.screens.profiles.icon;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileIconPickerViewModel_Factory implements Factory<ProfileIconPickerViewModel> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileIconPickerViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileIconPickerViewModel get() {
    // Each call resolves the providers again and constructs a fresh view model, so two calls never
    // return the same object.
    return newInstance(stringProvider.get(), errorManagerProvider.get(), profileRepositoryProvider.get());
  }

  public static ProfileIconPickerViewModel_Factory create(
      Provider<StringProvider> stringProvider, Provider<ErrorManager> errorManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileIconPickerViewModel_Factory(stringProvider, errorManagerProvider, profileRepositoryProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without a
   * factory or providers.
   */
  public static ProfileIconPickerViewModel newInstance(StringProvider stringProvider,
      ErrorManager errorManager, ProfileRepository profileRepository) {
    return new ProfileIconPickerViewModel(stringProvider, errorManager, profileRepository);
  }
}
