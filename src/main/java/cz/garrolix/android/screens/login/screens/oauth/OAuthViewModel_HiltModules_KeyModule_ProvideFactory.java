/*
 * Supplies the constant true that KeyModule registers for OAuthViewModel's key by delegating to
 * KeyModule.provide. create always returns the one instance held in InstanceHolder.
 */
package cz.garrolix.android.screens.login.screens.oauth;

import dagger.internal.Factory;

public final class OAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OAuthViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
