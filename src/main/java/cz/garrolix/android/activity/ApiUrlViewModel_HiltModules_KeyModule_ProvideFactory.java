/*
 * Serves KeyModule's constant true through a Boolean factory. create() returns one shared
 * instance, built when the holder class is first initialized.
 */
package cz.garrolix.android.activity;

import dagger.internal.Factory;

public final class ApiUrlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean on each call.
    return provide();
  }

  public static ApiUrlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApiUrlViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApiUrlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApiUrlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
