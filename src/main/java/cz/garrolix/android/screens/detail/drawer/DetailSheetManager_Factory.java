/*
 * Builds DetailSheetManager from a MainRxBus provider and a ScrimState provider. create() stores
 * the two providers, and each get() pulls one value from each and passes them to newInstance(),
 * which calls the constructor directly.
 */
package cz.garrolix.android.screens.detail.drawer;

import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.ui.sheet.ScrimState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailSheetManager_Factory implements Factory<DetailSheetManager> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ScrimState> scrimStateProvider;

  public DetailSheetManager_Factory(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScrimState> scrimStateProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.scrimStateProvider = scrimStateProvider;
  }

  @Override
  public DetailSheetManager get() {
    // A new DetailSheetManager is constructed on every call; only the two dependencies may be
    // shared, depending on their providers.
    return newInstance(mainRxBusProvider.get(), scrimStateProvider.get());
  }

  public static DetailSheetManager_Factory create(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScrimState> scrimStateProvider) {
    return new DetailSheetManager_Factory(mainRxBusProvider, scrimStateProvider);
  }

  public static DetailSheetManager newInstance(MainRxBus mainRxBus, ScrimState scrimState) {
    return new DetailSheetManager(mainRxBus, scrimState);
  }
}
