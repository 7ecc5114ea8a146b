/*
 * Registers SetChildPinViewModel under its class key in two maps. BindsModule adds the view model
 * itself to a map of ViewModel, and KeyModule adds true to a map of Boolean under the same key.
 */
package cz.garrolix.android.screens.profiles.set_pin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SetChildPinViewModel_HiltModules {
  private SetChildPinViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetChildPinViewModel.class)
    public abstract ViewModel binds(SetChildPinViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the presence of the entry under this key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SetChildPinViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
