/*
 * Registers PvrSeriesViewModel in two maps under its class key: BindsModule maps it to the view
 * model as a ViewModel, and KeyModule maps it to true.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PvrSeriesViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, since it only groups the
   * two modules.
   */
  private PvrSeriesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PvrSeriesViewModel.class)
    public abstract ViewModel binds(PvrSeriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PvrSeriesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
