/*
 * Sets the CatalogViewModel.Factory field of a HomeScreenFragment from a Dagger provider.
 * injectMembers fetches one factory per call and routes it through the static
 * injectCatalogViewModelFactory. Code that already holds a factory can call that setter on its
 * own.
 */
package cz.garrolix.android.screens.homescreen;

import cz.garrolix.android.screens.catalog.CatalogViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider;

  public HomeScreenFragment_MembersInjector(
      Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider) {
    this.catalogViewModelFactoryProvider = catalogViewModelFactoryProvider;
  }

  public static MembersInjector<HomeScreenFragment> create(
      Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider) {
    return new HomeScreenFragment_MembersInjector(catalogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeScreenFragment instance) {
    injectCatalogViewModelFactory(instance, catalogViewModelFactoryProvider.get());
  }

  public static void injectCatalogViewModelFactory(HomeScreenFragment instance,
      CatalogViewModel.Factory catalogViewModelFactory) {
    // This is a plain field write, so HomeScreenFragment's field must be reachable from this
    // package and must not be final.
    instance.catalogViewModelFactory = catalogViewModelFactory;
  }
}
