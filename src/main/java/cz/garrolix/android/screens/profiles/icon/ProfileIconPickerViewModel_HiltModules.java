/*
 * Holds two Dagger modules that register ProfileIconPickerViewModel under its class key. KeyModule
 * puts a true entry into a class-keyed map. BindsModule maps the same key to the view model, typed
 * as ViewModel.
 */
package cz.garrolix.android.screens.profiles.icon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileIconPickerViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the nested modules and is never instantiated.
   */
  private ProfileIconPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileIconPickerViewModel.class)
    public static boolean provide() {
      // The value is a constant, so the entry carries nothing beyond its key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileIconPickerViewModel.class)
    public abstract ViewModel binds(ProfileIconPickerViewModel vm);
  }
}
