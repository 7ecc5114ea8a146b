/*
 * Supplies a VodAllCategoriesEntriesFragment with its CatalogViewModel.Factory. injectMembers
 * takes one factory from the provider and assigns it to the fragment's field through the static
 * helper. The helper can also be called on its own with an existing factory.
 */
package cz.garrolix.android.screens.vod.all_categories;

import cz.garrolix.android.screens.catalog.CatalogViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodAllCategoriesEntriesFragment_MembersInjector implements MembersInjector<VodAllCategoriesEntriesFragment> {
  /**
   * Holds a provider rather than a factory, so a factory is obtained only when a fragment is
   * actually injected.
   */
  private final Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider;

  public VodAllCategoriesEntriesFragment_MembersInjector(
      Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider) {
    this.catalogViewModelFactoryProvider = catalogViewModelFactoryProvider;
  }

  public static MembersInjector<VodAllCategoriesEntriesFragment> create(
      Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider) {
    return new VodAllCategoriesEntriesFragment_MembersInjector(catalogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VodAllCategoriesEntriesFragment instance) {
    // Called again on the same fragment, this overwrites the field with whatever the provider
    // returns next.
    injectCatalogViewModelFactory(instance, catalogViewModelFactoryProvider.get());
  }

  /**
   * Injects the {@literal @}Inject CatalogViewModel.Factory field.
   */
  public static void injectCatalogViewModelFactory(VodAllCategoriesEntriesFragment instance,
      CatalogViewModel.Factory catalogViewModelFactory) {
    // Plain field assignment, so catalogViewModelFactory must be visible to this package.
    instance.catalogViewModelFactory = catalogViewModelFactory;
  }
}
