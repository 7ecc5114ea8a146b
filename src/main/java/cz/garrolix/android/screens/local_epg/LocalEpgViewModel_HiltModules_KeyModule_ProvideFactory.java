/*
 * Exposes KeyModule's constant as a Dagger Factory of Boolean and delegates to KeyModule.provide,
 * so the value is defined in one place.
 */
package cz.garrolix.android.screens.local_epg;

import dagger.internal.Factory;

public final class LocalEpgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocalEpgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocalEpgViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, on the first create() call, without explicit locking. The
   * factory has no state, so every caller can share it.
   */
  private static final class InstanceHolder {
    private static final LocalEpgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalEpgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
