/*
 * Dagger factory for EpgScreen with no dependencies. Every get() builds a new screen.
 */
package cz.garrolix.android.screenmanager.screens;

import dagger.internal.Factory;

public final class EpgScreen_Factory implements Factory<EpgScreen> {
  @Override
  public EpgScreen get() {
    return newInstance();
  }

  public static EpgScreen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpgScreen newInstance() {
    return new EpgScreen();
  }

  /**
   * Lazily holds the one factory that create() returns.
   */
  private static final class InstanceHolder {
    private static final EpgScreen_Factory INSTANCE = new EpgScreen_Factory();
  }
}
