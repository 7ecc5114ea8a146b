/*
 * Supplies ChannelGridAdapter objects through Dagger's Factory interface; get and newInstance each
 * build a fresh adapter with no arguments.
 */
package cz.garrolix.android.screens.channels.drawer.adapters;

import dagger.internal.Factory;

public final class ChannelGridAdapter_Factory implements Factory<ChannelGridAdapter> {
  @Override
  public ChannelGridAdapter get() {
    return newInstance();
  }

  public static ChannelGridAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelGridAdapter newInstance() {
    return new ChannelGridAdapter();
  }

  /**
   * Java initializes this holder class on first use of create, so the one shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ChannelGridAdapter_Factory INSTANCE = new ChannelGridAdapter_Factory();
  }
}
