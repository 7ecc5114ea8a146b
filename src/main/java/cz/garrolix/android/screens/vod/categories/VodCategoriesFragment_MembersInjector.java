/*
 * Gives a VodCategoriesFragment its VodCategoryTextListAdapter and MainRxBus. injectMembers
 * fetches one value from each provider and assigns it through the matching static helper. Each
 * helper writes a single field directly and can be used without going through the providers.
 */
package cz.garrolix.android.screens.vod.categories;

import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screens.vod.categories.adapter.VodCategoryTextListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodCategoriesFragment_MembersInjector implements MembersInjector<VodCategoriesFragment> {
  private final Provider<VodCategoryTextListAdapter> adapterProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  public VodCategoriesFragment_MembersInjector(Provider<VodCategoryTextListAdapter> adapterProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    this.adapterProvider = adapterProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  public static MembersInjector<VodCategoriesFragment> create(
      Provider<VodCategoryTextListAdapter> adapterProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    return new VodCategoriesFragment_MembersInjector(adapterProvider, mainRxBusProvider);
  }

  @Override
  public void injectMembers(VodCategoriesFragment instance) {
    // The adapter is injected before the bus, and each is fetched anew per call. Whether two
    // fragments share an adapter therefore depends only on what adapterProvider returns.
    injectAdapter(instance, adapterProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
  }

  /**
   * Injects the {@literal @}Inject VodCategoryTextListAdapter field.
   */
  public static void injectAdapter(VodCategoriesFragment instance, VodCategoryTextListAdapter adapter) {
    // Direct assignment, so the adapter field cannot be private in the fragment.
    instance.adapter = adapter;
  }

  /**
   * Injects the {@literal @}Inject MainRxBus field.
   */
  public static void injectMainRxBus(VodCategoriesFragment instance, MainRxBus mainRxBus) {
    // Same rule applies: mainRxBus must be accessible from this package.
    instance.mainRxBus = mainRxBus;
  }
}
