/*
 * Registers HomeScreenViewModel in Hilt's view-model maps under a lazy class key. BindsModule maps
 * that key to the HomeScreenViewModel binding, typed as ViewModel, and KeyModule adds a true flag
 * under the same key.
 */
package cz.garrolix.android.screens.homescreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeScreenViewModel_HiltModules {
  private HomeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeScreenViewModel.class)
    public abstract ViewModel binds(HomeScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeScreenViewModel.class)
    public static boolean provide() {
      // The constant only marks that the HomeScreenViewModel key is present.
      return true;
    }
  }
}
