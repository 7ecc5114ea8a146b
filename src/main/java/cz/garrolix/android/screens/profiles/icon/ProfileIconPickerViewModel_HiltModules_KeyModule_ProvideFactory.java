/*
 * Serves the KeyModule map value as a Dagger factory. get delegates to provide, which returns
 * KeyModule's constant true. create hands out one shared instance.
 */
package cz.garrolix.android.screens.profiles.icon;

import dagger.internal.Factory;

public final class ProfileIconPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileIconPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileIconPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the singleton until create first touches it, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProfileIconPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileIconPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
