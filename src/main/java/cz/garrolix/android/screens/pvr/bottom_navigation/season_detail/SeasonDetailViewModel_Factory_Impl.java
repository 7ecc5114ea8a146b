/*
 * Adapts SeasonDetailViewModel_Factory to the SeasonDetailViewModel.Factory interface by
 * forwarding create(id, title) to the delegate's get. The two static methods each wrap a new
 * adapter in an InstanceFactory, so the adapter can be supplied wherever a provider of that
 * interface is expected.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.season_detail;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SeasonDetailViewModel_Factory_Impl implements SeasonDetailViewModel.Factory {
  private final SeasonDetailViewModel_Factory delegateFactory;

  SeasonDetailViewModel_Factory_Impl(SeasonDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SeasonDetailViewModel create(String id, String title) {
    // Each call builds a new view model through the delegate with the given id and title.
    return delegateFactory.get(id, title);
  }

  public static Provider<SeasonDetailViewModel.Factory> create(
      SeasonDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SeasonDetailViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Has the same body as create, but is typed for Dagger's own Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<SeasonDetailViewModel.Factory> createFactoryProvider(
      SeasonDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SeasonDetailViewModel_Factory_Impl(delegateFactory));
  }
}
