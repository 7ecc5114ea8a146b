/*
 * Registers RateAppViewModel with Hilt's view model map through two Dagger modules keyed by the
 * view model class. KeyModule adds a true marker under that key. BindsModule maps the same key to
 * the view model, typed as ViewModel.
 */
package cz.garrolix.android.screens.rate_app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RateAppViewModel_HiltModules {
  private RateAppViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RateAppViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RateAppViewModel.class)
    public abstract ViewModel binds(RateAppViewModel vm);
  }
}
