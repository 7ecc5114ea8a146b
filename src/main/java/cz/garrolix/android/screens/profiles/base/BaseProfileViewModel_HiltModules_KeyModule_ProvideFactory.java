/*
 * Exposes KeyModule.provide() as a Factory<Boolean>, where get() boxes the constant true. create()
 * returns one shared instance, because the factory keeps no state.
 */
package cz.garrolix.android.screens.profiles.base;

import dagger.internal.Factory;

public final class BaseProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BaseProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BaseProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, during class initialization, when create() first touches this
   * holder class.
   */
  private static final class InstanceHolder {
    private static final BaseProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
