/*
 * Supplies ChannelListAdapter objects through Dagger's Factory interface; get and newInstance each
 * build a fresh adapter with no arguments.
 */
package cz.garrolix.android.screens.channels.drawer.adapters;

import dagger.internal.Factory;

public final class ChannelListAdapter_Factory implements Factory<ChannelListAdapter> {
  @Override
  public ChannelListAdapter get() {
    return newInstance();
  }

  public static ChannelListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelListAdapter newInstance() {
    return new ChannelListAdapter();
  }

  /**
   * Java initializes this holder class on first use of create, so the one shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ChannelListAdapter_Factory INSTANCE = new ChannelListAdapter_Factory();
  }
}
