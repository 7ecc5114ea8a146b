/*
 * Builds a PvrSeriesAdapter from three providers: get() asks each provider for its value at the
 * moment of the call and passes the results, in shadow-overlay, PIN info, string order, to
 * newInstance, which calls the constructor.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.components.view.ShadowOverlayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PvrSeriesAdapter_Factory implements Factory<PvrSeriesAdapter> {
  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<StringProvider> stringProvider;

  public PvrSeriesAdapter_Factory(Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PinInfo> pinInfoProvider, Provider<StringProvider> stringProvider) {
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PvrSeriesAdapter get() {
    // The providers are read on every get(), not in the constructor, so whether adapters share
    // their dependencies depends on what each provider returns.
    return newInstance(shadowOverlayUtilsProvider.get(), pinInfoProvider.get(), stringProvider.get());
  }

  public static PvrSeriesAdapter_Factory create(
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider, Provider<PinInfo> pinInfoProvider,
      Provider<StringProvider> stringProvider) {
    return new PvrSeriesAdapter_Factory(shadowOverlayUtilsProvider, pinInfoProvider, stringProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build an adapter without wrapping them
   * in providers.
   */
  public static PvrSeriesAdapter newInstance(ShadowOverlayUtils shadowOverlayUtils,
      PinInfo pinInfo, StringProvider stringProvider) {
    return new PvrSeriesAdapter(shadowOverlayUtils, pinInfo, stringProvider);
  }
}
