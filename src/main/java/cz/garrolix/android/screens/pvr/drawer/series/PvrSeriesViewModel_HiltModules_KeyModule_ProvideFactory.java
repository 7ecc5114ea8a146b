/*
 * Supplies the constant true from KeyModule.provide as a Factory; get() boxes it, and create
 * always returns one shared instance, held in a nested class that is loaded on first use.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

import dagger.internal.Factory;

public final class PvrSeriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PvrSeriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PvrSeriesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PvrSeriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PvrSeriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
