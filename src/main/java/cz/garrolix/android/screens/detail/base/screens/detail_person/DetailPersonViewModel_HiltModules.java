/*
 * Registers DetailPersonViewModel in Hilt's ViewModel multibinding. BindsModule maps the
 * DetailPersonViewModel class key to the instance as a ViewModel, and KeyModule stores true under
 * the same key so the class is listed as an available ViewModel.
 */
package cz.garrolix.android.screens.detail.base.screens.detail_person;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DetailPersonViewModel_HiltModules {
  private DetailPersonViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DetailPersonViewModel.class)
    public abstract ViewModel binds(DetailPersonViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DetailPersonViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
