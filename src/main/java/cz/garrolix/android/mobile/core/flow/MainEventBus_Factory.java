/*
 * Dagger factory for a MainEventBus that has no dependencies, so each get() builds a new bus.
 */
package cz.garrolix.android.mobile.core.flow;

import dagger.internal.Factory;

public final class MainEventBus_Factory implements Factory<MainEventBus> {
  @Override
  public MainEventBus get() {
    return newInstance();
  }

  public static MainEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainEventBus newInstance() {
    return new MainEventBus();
  }

  /**
   * The single shared factory is created on the first call to create(), through class
   * initialization of this holder.
   */
  private static final class InstanceHolder {
    private static final MainEventBus_Factory INSTANCE = new MainEventBus_Factory();
  }
}
