/*
 * Adds LeftDrawerViewModel to two Dagger map multibindings under the same lazy class key:
 * BindsModule adds it as a ViewModel and KeyModule adds a Boolean.
 */
package cz.garrolix.android.screens.left_drawer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeftDrawerViewModel_HiltModules {
  private LeftDrawerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeftDrawerViewModel.class)
    public abstract ViewModel binds(LeftDrawerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LeftDrawerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
