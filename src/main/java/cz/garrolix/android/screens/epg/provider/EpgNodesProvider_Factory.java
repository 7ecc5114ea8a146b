/*
 * Creates EpgNodesProvider instances for Dagger from an app context, a PinInfo and a TimeInfo. The
 * constructor only stores the three providers. get resolves each provider once per call and passes
 * the results to newInstance, which invokes the EpgNodesProvider constructor.
 */
package cz.garrolix.android.screens.epg.provider;

import android.content.Context;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgNodesProvider_Factory implements Factory<EpgNodesProvider> {
  private final Provider<Context> appContextProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  public EpgNodesProvider_Factory(Provider<Context> appContextProvider,
      Provider<PinInfo> pinInfoProvider, Provider<TimeInfo> timeInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.timeInfoProvider = timeInfoProvider;
  }

  @Override
  public EpgNodesProvider get() {
    // Returns a new EpgNodesProvider on every call. Whether its three inputs are shared between
    // calls depends on each provider's scope.
    return newInstance(appContextProvider.get(), pinInfoProvider.get(), timeInfoProvider.get());
  }

  public static EpgNodesProvider_Factory create(Provider<Context> appContextProvider,
      Provider<PinInfo> pinInfoProvider, Provider<TimeInfo> timeInfoProvider) {
    return new EpgNodesProvider_Factory(appContextProvider, pinInfoProvider, timeInfoProvider);
  }

  public static EpgNodesProvider newInstance(Context appContext, PinInfo pinInfo,
      TimeInfo timeInfo) {
    return new EpgNodesProvider(appContext, pinInfo, timeInfo);
  }
}
