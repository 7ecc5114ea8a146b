/*
 * Adapts CatalogViewModel_Factory to the CatalogViewModel.Factory interface; create(catalogId,
 * uiTest) forwards both values to the wrapped factory's get.
 */
package cz.garrolix.android.screens.catalog;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogViewModel_Factory_Impl implements CatalogViewModel.Factory {
  private final CatalogViewModel_Factory delegateFactory;

  CatalogViewModel_Factory_Impl(CatalogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CatalogViewModel create(String catalogId, boolean uiTest) {
    return delegateFactory.get(catalogId, uiTest);
  }

  // Both static methods wrap a new adapter in an InstanceFactory, so the returned provider hands
  // out that same adapter on every get(). They differ only in the Provider type they return.
  public static Provider<CatalogViewModel.Factory> create(CatalogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CatalogViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CatalogViewModel.Factory> createFactoryProvider(
      CatalogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CatalogViewModel_Factory_Impl(delegateFactory));
  }
}
