/*
 * Supplies KeyModule's boolean map entry. get and provide both delegate to KeyModule.provide, and
 * get boxes the result into a Boolean. create returns one shared factory, which its nested holder
 * class builds lazily.
 */
package cz.garrolix.android.screens.debug;

import dagger.internal.Factory;

public final class DebugOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DebugOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DebugOptionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DebugOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
