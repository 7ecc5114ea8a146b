/*
 * Dagger factory that builds a ReelsScreen from an injected MainRxBus. Each get() resolves the bus
 * at call time and creates a new screen, so whether screens share a bus is decided by that
 * provider's scope.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.core.util.MainRxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReelsScreen_Factory implements Factory<ReelsScreen> {
  private final Provider<MainRxBus> mainRxBusProvider;

  public ReelsScreen_Factory(Provider<MainRxBus> mainRxBusProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
  }

  @Override
  public ReelsScreen get() {
    return newInstance(mainRxBusProvider.get());
  }

  public static ReelsScreen_Factory create(Provider<MainRxBus> mainRxBusProvider) {
    return new ReelsScreen_Factory(mainRxBusProvider);
  }

  /**
   * Static path for callers that already hold a bus.
   */
  public static ReelsScreen newInstance(MainRxBus mainRxBus) {
    return new ReelsScreen(mainRxBus);
  }
}
