/*
 * Registers ReelsViewModel with Hilt's view model map through two Dagger modules keyed by the view
 * model class. KeyModule adds a true marker under that key. BindsModule maps the same key to the
 * view model, typed as ViewModel.
 */
package cz.garrolix.android.screens.reels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReelsViewModel_HiltModules {
  private ReelsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReelsViewModel.class)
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
    @LazyClassKey(ReelsViewModel.class)
    public abstract ViewModel binds(ReelsViewModel vm);
  }
}
