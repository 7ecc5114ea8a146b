/*
 * Registers PvrViewModel under its class key in two maps. BindsModule adds the view model as a
 * ViewModel, and KeyModule adds true to a Boolean map.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PvrViewModel_HiltModules {
  private PvrViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract: the PvrViewModel binding is exposed as a ViewModel map entry, with no construction
     * logic here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PvrViewModel.class)
    public abstract ViewModel binds(PvrViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PvrViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
