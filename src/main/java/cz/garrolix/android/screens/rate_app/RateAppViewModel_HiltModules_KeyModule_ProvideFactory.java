/*
 * Exposes the boolean marker from RateAppViewModel_HiltModules.KeyModule as a Dagger Factory.
 * get() boxes the result of provide(), which delegates to the module. create returns one shared
 * instance kept in a nested holder class.
 */
package cz.garrolix.android.screens.rate_app;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RateAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RateAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RateAppViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, and class initialisation ensures this happens
     * only once.
     */
    private static final RateAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RateAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
