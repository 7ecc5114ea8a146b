/*
 * Registers VodCategoriesViewModel in two map multibindings keyed by its class through
 * LazyClassKey. BindsModule maps the key to the view model as a ViewModel. KeyModule maps the same
 * key to true. Both private constructors block instantiation.
 */
package cz.garrolix.android.screens.vod.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VodCategoriesViewModel_HiltModules {
  private VodCategoriesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VodCategoriesViewModel.class)
    public abstract ViewModel binds(VodCategoriesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VodCategoriesViewModel.class)
    public static boolean provide() {
      // Only the key carries meaning; true marks the class as having an entry.
      return true;
    }
  }
}
