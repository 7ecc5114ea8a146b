/*
 * Supplies KeyModule's true marker through one shared factory instance, and get boxes that boolean
 * as a Boolean.
 */
package cz.garrolix.android.screens.profiles.set_pin;

import dagger.internal.Factory;

public final class SetChildPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetChildPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetChildPinViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first call to create, so the single instance is built
   * lazily, and JVM class initialisation keeps that thread-safe.
   */
  private static final class InstanceHolder {
    private static final SetChildPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetChildPinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
