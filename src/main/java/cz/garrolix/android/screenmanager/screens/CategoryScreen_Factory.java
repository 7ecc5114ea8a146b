/*
 * Builds CategoryScreen objects by combining two injected dependencies with five arguments the
 * caller supplies. It does not implement Factory, because get() needs those runtime values. Each
 * get() resolves the bus and the screen manager from their providers at call time, then prepends
 * them to the caller's arguments in the order the CategoryScreen constructor expects.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;

import javax.inject.Provider;

public final class CategoryScreen_Factory {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainActivityScreenManager> screenManagerProvider;

  public CategoryScreen_Factory(Provider<MainRxBus> mainRxBusProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.screenManagerProvider = screenManagerProvider;
  }

  public CategoryScreen get(String categoryId, String categoryName, int categoryPositionInCatalog,
      String catalogId, boolean clearNavHistory) {
    // The injected values come first, followed by the caller's arguments exactly as received. The
    // boolean clearNavHistory is forwarded untouched.
    return newInstance(mainRxBusProvider.get(), screenManagerProvider.get(), categoryId, categoryName, categoryPositionInCatalog, catalogId, clearNavHistory);
  }

  public static CategoryScreen_Factory create(Provider<MainRxBus> mainRxBusProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    return new CategoryScreen_Factory(mainRxBusProvider, screenManagerProvider);
  }

  public static CategoryScreen newInstance(MainRxBus mainRxBus,
      MainActivityScreenManager screenManager, String categoryId, String categoryName,
      int categoryPositionInCatalog, String catalogId, boolean clearNavHistory) {
    // Static path used when every dependency is already resolved. It performs no validation of the
    // ids or the catalog position.
    return new CategoryScreen(mainRxBus, screenManager, categoryId, categoryName, categoryPositionInCatalog, catalogId, clearNavHistory);
  }
}
