/*
 * Dagger factory for KeyModule's Boolean map entry: get() and provide() both return
 * KeyModule.provide(), which is always true.
 */
package cz.garrolix.android.screens.login;

import dagger.internal.Factory;

public final class BaseLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BaseLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BaseLoginViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, thread-safely, on the first create() call. A
   * single instance is enough because the factory keeps no state.
   */
  private static final class InstanceHolder {
    private static final BaseLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
