/*
 * Implements ListViewScreenFactory by forwarding an id, a SourcePlay and the home-screen play data
 * to ListViewScreen_Factory. Both static creators wrap a single new instance in an
 * InstanceFactory; they differ only in their Provider return type.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.utils.collector.PlayCollectorData;
import cz.garrolix.android.utils.collector.SourcePlay;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ListViewScreenFactory_Impl implements ListViewScreenFactory {
  private final ListViewScreen_Factory delegateFactory;

  ListViewScreenFactory_Impl(ListViewScreen_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListViewScreen create(String id, SourcePlay sourcePlay,
      PlayCollectorData.HomeScreenPlayCollectorData homeScreenPlay) {
    // Every argument is passed through unchanged and in order, so null values reach the screen
    // without checks.
    return delegateFactory.get(id, sourcePlay, homeScreenPlay);
  }

  public static Provider<ListViewScreenFactory> create(ListViewScreen_Factory delegateFactory) {
    return InstanceFactory.create(new ListViewScreenFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ListViewScreenFactory> createFactoryProvider(
      ListViewScreen_Factory delegateFactory) {
    return InstanceFactory.create(new ListViewScreenFactory_Impl(delegateFactory));
  }
}
