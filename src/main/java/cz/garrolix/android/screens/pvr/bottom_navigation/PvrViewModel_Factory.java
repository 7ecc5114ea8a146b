/*
 * Builds PvrViewModel instances from six providers that are held since construction. get reads
 * each provider once and passes the values to newInstance. newInstance calls the PvrViewModel
 * constructor with the invalidation service, string provider, PVR repository, content repository,
 * profile repository and toast factory in that order. create is only a static wrapper around the
 * constructor, and neither of them resolves a dependency. Each call to get yields a new view
 * model.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.PvrRepository;
import cz.garrolix.android.repository.profile.ProfileRepository;
import cz.garrolix.android.repository.service.InvalidationService;
import cz.garrolix.android.utils.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PvrViewModel_Factory implements Factory<PvrViewModel> {
  private final Provider<InvalidationService> invalidationServiceProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<PvrRepository> pvrRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  /**
   * Stores the providers without calling them, so the factory can exist before any dependency is
   * ready.
   */
  public PvrViewModel_Factory(Provider<InvalidationService> invalidationServiceProvider,
      Provider<StringProvider> stringProvider, Provider<PvrRepository> pvrRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ToastFactory> toastFactoryProvider) {
    this.invalidationServiceProvider = invalidationServiceProvider;
    this.stringProvider = stringProvider;
    this.pvrRepositoryProvider = pvrRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.toastFactoryProvider = toastFactoryProvider;
  }

  @Override
  public PvrViewModel get() {
    // Providers are read left to right in constructor order, and an exception from any of them
    // means no view model is built.
    return newInstance(invalidationServiceProvider.get(), stringProvider.get(), pvrRepositoryProvider.get(), contentRepositoryProvider.get(), profileRepositoryProvider.get(), toastFactoryProvider.get());
  }

  public static PvrViewModel_Factory create(
      Provider<InvalidationService> invalidationServiceProvider,
      Provider<StringProvider> stringProvider, Provider<PvrRepository> pvrRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ToastFactory> toastFactoryProvider) {
    return new PvrViewModel_Factory(invalidationServiceProvider, stringProvider, pvrRepositoryProvider, contentRepositoryProvider, profileRepositoryProvider, toastFactoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a view model can be built without providers;
   * its argument order is what maps each value to its constructor parameter.
   */
  public static PvrViewModel newInstance(InvalidationService invalidationService,
      StringProvider stringProvider, PvrRepository pvrRepository,
      ContentRepository contentRepository, ProfileRepository profileRepository,
      ToastFactory toastFactory) {
    return new PvrViewModel(invalidationService, stringProvider, pvrRepository, contentRepository, profileRepository, toastFactory);
  }
}
