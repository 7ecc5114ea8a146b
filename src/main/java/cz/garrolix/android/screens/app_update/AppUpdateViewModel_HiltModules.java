/*
 * Registers AppUpdateViewModel in two maps under the same lazy class key. BindsModule maps that
 * key to the view model's ViewModel binding, and KeyModule maps it to a true marker.
 */
package cz.garrolix.android.screens.app_update;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppUpdateViewModel_HiltModules {
  private AppUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppUpdateViewModel.class)
    public abstract ViewModel binds(AppUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppUpdateViewModel.class)
    public static boolean provide() {
      // The value is always true, so entries in this map differ only by their key.
      return true;
    }
  }
}
