/*
 * Registers BaseProfileViewModel in two maps keyed by its class: KeyModule adds the value true
 * under that key, and BindsModule adds the view model itself, typed as ViewModel, under the same
 * key.
 */
package cz.garrolix.android.screens.profiles.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BaseProfileViewModel_HiltModules {
  private BaseProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BaseProfileViewModel.class)
    public static boolean provide() {
      // Only the presence of the key carries meaning here; the stored value is always the constant
      // true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BaseProfileViewModel.class)
    public abstract ViewModel binds(BaseProfileViewModel viewModel);
  }
}
