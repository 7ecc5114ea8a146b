/*
 * Supplies KeyModule's true marker for SeasonDetailViewModel through one shared factory instance,
 * and get boxes the boolean as a Boolean.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.season_detail;

import dagger.internal.Factory;

public final class SeasonDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SeasonDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SeasonDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised on the first call to create, so the single instance is built lazily and
   * thread-safely through JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final SeasonDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeasonDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
