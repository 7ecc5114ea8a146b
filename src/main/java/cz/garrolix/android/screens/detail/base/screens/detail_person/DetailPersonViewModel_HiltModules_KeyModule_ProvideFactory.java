/*
 * Exposes KeyModule's provide() result as a Dagger Factory of Boolean, so the map entry for
 * DetailPersonViewModel is always true. The factory has no state, so create() returns one shared
 * instance. That instance is held in InstanceHolder and is built only when the holder class is
 * first used.
 */
package cz.garrolix.android.screens.detail.base.screens.detail_person;

import dagger.internal.Factory;

public final class DetailPersonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DetailPersonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DetailPersonViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DetailPersonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailPersonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
