/*
 * Builds VodCategoriesViewModel instances. get() asks the repository provider for a VodRepository
 * on each call and passes it to newInstance, which calls the constructor.
 */
package cz.garrolix.android.screens.vod.categories;

import cz.garrolix.android.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodCategoriesViewModel_Factory implements Factory<VodCategoriesViewModel> {
  private final Provider<VodRepository> vodRepositoryProvider;

  public VodCategoriesViewModel_Factory(Provider<VodRepository> vodRepositoryProvider) {
    this.vodRepositoryProvider = vodRepositoryProvider;
  }

  @Override
  public VodCategoriesViewModel get() {
    // A new view model is built on every get(), with no caching here.
    return newInstance(vodRepositoryProvider.get());
  }

  public static VodCategoriesViewModel_Factory create(
      Provider<VodRepository> vodRepositoryProvider) {
    return new VodCategoriesViewModel_Factory(vodRepositoryProvider);
  }

  /**
   * Static entry point that takes a ready VodRepository, for callers that skip the provider.
   */
  public static VodCategoriesViewModel newInstance(VodRepository vodRepository) {
    return new VodCategoriesViewModel(vodRepository);
  }
}
