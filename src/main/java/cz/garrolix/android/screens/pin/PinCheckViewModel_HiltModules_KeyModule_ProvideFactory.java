/*
 * Dagger factory for the PinCheckViewModel Boolean map entry. get() and the static provide() both
 * delegate to KeyModule.provide() and always return true. create() shares one instance that
 * InstanceHolder builds on first access.
 */
package cz.garrolix.android.screens.pin;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PinCheckViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinCheckViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PinCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
