/*
 * Dagger factory for DebugPersonigoInfoScreen, which takes no constructor arguments. Each get()
 * returns a new screen from one shared factory.
 */
package cz.garrolix.android.screenmanager.screens;

import dagger.internal.Factory;

public final class DebugPersonigoInfoScreen_Factory implements Factory<DebugPersonigoInfoScreen> {
  @Override
  public DebugPersonigoInfoScreen get() {
    return newInstance();
  }

  public static DebugPersonigoInfoScreen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugPersonigoInfoScreen newInstance() {
    return new DebugPersonigoInfoScreen();
  }

  /**
   * The shared factory instance is created on the first call to create(), through class
   * initialization of this holder.
   */
  private static final class InstanceHolder {
    private static final DebugPersonigoInfoScreen_Factory INSTANCE = new DebugPersonigoInfoScreen_Factory();
  }
}
