/*
 * Supplies KeyModule's true marker through one shared factory instance, and get boxes it as a
 * Boolean.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation;

import dagger.internal.Factory;

public final class PvrViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PvrViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PvrViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised on the first call to create, so the single instance is built lazily and
   * thread-safely by JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final PvrViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PvrViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
