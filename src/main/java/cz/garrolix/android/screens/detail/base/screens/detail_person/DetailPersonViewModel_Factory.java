/*
 * Builds DetailPersonViewModel instances for Dagger from three providers: a content repository, a
 * string provider and an availability view-data helper. create() wraps the providers in a factory.
 * Each get() asks every provider for a value and hands the values to newInstance(), which calls
 * the constructor directly.
 */
package cz.garrolix.android.screens.detail.base.screens.detail_person;

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPersonViewModel_Factory implements Factory<DetailPersonViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider;

  public DetailPersonViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.stringProvider = stringProvider;
    this.availabilityViewDataUtilProvider = availabilityViewDataUtilProvider;
  }

  @Override
  public DetailPersonViewModel get() {
    // All three providers are queried anew on each call, so the new view model gets whatever each
    // provider returns at that moment.
    return newInstance(contentRepositoryProvider.get(), stringProvider.get(), availabilityViewDataUtilProvider.get());
  }

  public static DetailPersonViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider) {
    return new DetailPersonViewModel_Factory(contentRepositoryProvider, stringProvider, availabilityViewDataUtilProvider);
  }

  public static DetailPersonViewModel newInstance(ContentRepository contentRepository,
      StringProvider stringProvider, AvailabilityViewDataUtil availabilityViewDataUtil) {
    // Argument order follows the DetailPersonViewModel constructor; editing that constructor needs
    // matching changes here and in get().
    return new DetailPersonViewModel(contentRepository, stringProvider, availabilityViewDataUtil);
  }
}
