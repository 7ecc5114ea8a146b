/*
 * Builds PvrAdapter objects for Dagger from three providers. The constructor stores the providers,
 * and get pulls one value from each. It passes them to newInstance, which calls the PvrAdapter
 * constructor with the shadow overlay utilities, pin info and strings in that order.
 */
package cz.garrolix.android.screens.pvr.drawer;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.components.view.ShadowOverlayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PvrAdapter_Factory implements Factory<PvrAdapter> {
  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<StringProvider> stringProvider;

  public PvrAdapter_Factory(Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PinInfo> pinInfoProvider, Provider<StringProvider> stringProvider) {
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PvrAdapter get() {
    // Each call asks all three providers again, so whether adapters share dependencies depends on
    // how those providers are bound.
    return newInstance(shadowOverlayUtilsProvider.get(), pinInfoProvider.get(), stringProvider.get());
  }

  public static PvrAdapter_Factory create(Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PinInfo> pinInfoProvider, Provider<StringProvider> stringProvider) {
    return new PvrAdapter_Factory(shadowOverlayUtilsProvider, pinInfoProvider, stringProvider);
  }

  /**
   * Static so that code already holding the three objects can build an adapter without going
   * through providers.
   */
  public static PvrAdapter newInstance(ShadowOverlayUtils shadowOverlayUtils, PinInfo pinInfo,
      StringProvider stringProvider) {
    return new PvrAdapter(shadowOverlayUtils, pinInfo, stringProvider);
  }
}
