/*
 * Exposes the boolean marker from ReelsViewModel_HiltModules.KeyModule as a Dagger Factory. get()
 * boxes the result of provide(), which delegates to the module. create returns one shared instance
 * from a nested holder.
 */
package cz.garrolix.android.screens.reels;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReelsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, and class initialisation ensures this happens
     * only once.
     */
    private static final ReelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
