/*
 * Dagger factory that builds AutostopPlaybackMobileUtil from a FragmentManager and a MainRxBus.
 * The constructor or create stores both providers. Each get pulls a current value from each
 * provider and passes the two to newInstance, which runs the constructor.
 */
package cz.garrolix.android.util;

import androidx.fragment.app.FragmentManager;

import cz.garrolix.android.mobile.core.util.MainRxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutostopPlaybackMobileUtil_Factory implements Factory<AutostopPlaybackMobileUtil> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  public AutostopPlaybackMobileUtil_Factory(Provider<FragmentManager> fragmentManagerProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  @Override
  public AutostopPlaybackMobileUtil get() {
    // The providers are read on every call and nothing is cached here, so whether instances are
    // reused depends on the providers passed in.
    return newInstance(fragmentManagerProvider.get(), mainRxBusProvider.get());
  }

  public static AutostopPlaybackMobileUtil_Factory create(
      Provider<FragmentManager> fragmentManagerProvider, Provider<MainRxBus> mainRxBusProvider) {
    return new AutostopPlaybackMobileUtil_Factory(fragmentManagerProvider, mainRxBusProvider);
  }

  public static AutostopPlaybackMobileUtil newInstance(FragmentManager fragmentManager,
      MainRxBus mainRxBus) {
    return new AutostopPlaybackMobileUtil(fragmentManager, mainRxBus);
  }
}
