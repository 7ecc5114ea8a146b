/*
 * Supplies the constant true flag that KeyModule registers for AddDeviceRootViewModel. get() boxes
 * the static provide() result, and create() always returns the same shared instance.
 */
package cz.garrolix.android.screens.add_device;

import dagger.internal.Factory;

public final class AddDeviceRootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddDeviceRootViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddDeviceRootViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the single factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AddDeviceRootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddDeviceRootViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
