/*
 * Builds PinCheckScreen objects by pairing an injected MainRxBus with PinArgs supplied at call
 * time. The bus is resolved from its provider on each get(), so whether screens share one bus
 * depends on that provider's scoping.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.core.entity.PinArgs;
import cz.garrolix.android.mobile.core.util.MainRxBus;

import javax.inject.Provider;

public final class PinCheckScreen_Factory {
  private final Provider<MainRxBus> mainRxBusProvider;

  public PinCheckScreen_Factory(Provider<MainRxBus> mainRxBusProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
  }

  public PinCheckScreen get(PinArgs data) {
    return newInstance(mainRxBusProvider.get(), data);
  }

  public static PinCheckScreen_Factory create(Provider<MainRxBus> mainRxBusProvider) {
    return new PinCheckScreen_Factory(mainRxBusProvider);
  }

  public static PinCheckScreen newInstance(MainRxBus mainRxBus, PinArgs data) {
    // The bus comes before the caller's data, matching the constructor.
    return new PinCheckScreen(mainRxBus, data);
  }
}
