/*
 * Dagger factory that builds PermissionSheetManager from a MainRxBus and a ScrimState, taking each
 * from its own Provider.
 */
package cz.garrolix.android.screens.permission;

import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.ui.sheet.ScrimState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionSheetManager_Factory implements Factory<PermissionSheetManager> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ScrimState> scrimStateProvider;

  // Only the providers are stored here; nothing is resolved until get() is called.
  public PermissionSheetManager_Factory(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScrimState> scrimStateProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.scrimStateProvider = scrimStateProvider;
  }

  @Override
  public PermissionSheetManager get() {
    // Each call asks both providers again and constructs a new manager. Whether the bus and scrim
    // state are shared between managers depends on how those providers are scoped, not on this
    // class.
    return newInstance(mainRxBusProvider.get(), scrimStateProvider.get());
  }

  public static PermissionSheetManager_Factory create(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScrimState> scrimStateProvider) {
    return new PermissionSheetManager_Factory(mainRxBusProvider, scrimStateProvider);
  }

  // Builds the manager from arguments that are already resolved, without using the providers;
  // get() goes through here as well.
  public static PermissionSheetManager newInstance(MainRxBus mainRxBus, ScrimState scrimState) {
    return new PermissionSheetManager(mainRxBus, scrimState);
  }
}
