/*
 * Factory for KeyModule's map value. get() boxes the result of provide(), which delegates to
 * KeyModule.provide() and so returns true. create() returns one shared instance rather than a new
 * factory.
 */
package cz.garrolix.android.screens.vod.categories;

import dagger.internal.Factory;

public final class VodCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VodCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VodCategoriesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder, and so INSTANCE, once, on its first use inside create().
   */
  private static final class InstanceHolder {
    private static final VodCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VodCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
