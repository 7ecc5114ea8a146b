/*
 * Supplies new OptionsAdapter objects, which need no dependencies; create() returns one shared
 * factory held in a lazily loaded nested class.
 */
package cz.garrolix.android.components.view.adapter;

import dagger.internal.Factory;

public final class OptionsAdapter_Factory implements Factory<OptionsAdapter> {
  @Override
  public OptionsAdapter get() {
    return newInstance();
  }

  public static OptionsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OptionsAdapter newInstance() {
    // Returns a new adapter on every call; nothing is cached.
    return new OptionsAdapter();
  }

  private static final class InstanceHolder {
    private static final OptionsAdapter_Factory INSTANCE = new OptionsAdapter_Factory();
  }
}
