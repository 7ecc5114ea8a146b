/*
 * Adapts ListViewViewModel_Factory to the ListViewViewModel.Factory interface. Callers supply only
 * the id, SourcePlay and home-screen play data, and the delegate resolves the injected
 * dependencies. Unlike the category adapter, create passes its arguments in the order it receives
 * them.
 */
package cz.garrolix.android.screens.category.list;

import cz.garrolix.android.utils.collector.PlayCollectorData;
import cz.garrolix.android.utils.collector.SourcePlay;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ListViewViewModel_Factory_Impl implements ListViewViewModel.Factory {
  private final ListViewViewModel_Factory delegateFactory;

  ListViewViewModel_Factory_Impl(ListViewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListViewViewModel create(String id, SourcePlay sourcePlay,
      PlayCollectorData.HomeScreenPlayCollectorData homeScreenPlay) {
    return delegateFactory.get(id, sourcePlay, homeScreenPlay);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter.
   */
  public static Provider<ListViewViewModel.Factory> create(
      ListViewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ListViewViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ListViewViewModel.Factory> createFactoryProvider(
      ListViewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ListViewViewModel_Factory_Impl(delegateFactory));
  }
}
