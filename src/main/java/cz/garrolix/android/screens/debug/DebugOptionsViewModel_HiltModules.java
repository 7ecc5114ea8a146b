/*
 * Registers DebugOptionsViewModel in two class-keyed maps. BindsModule maps the class to the view
 * model instance as a ViewModel, and KeyModule maps the same class to true. Both use a lazy class
 * key, so the class is named by a string rather than loaded when the map is built.
 */
package cz.garrolix.android.screens.debug;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DebugOptionsViewModel_HiltModules {
  private DebugOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DebugOptionsViewModel.class)
    public abstract ViewModel binds(DebugOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugOptionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
