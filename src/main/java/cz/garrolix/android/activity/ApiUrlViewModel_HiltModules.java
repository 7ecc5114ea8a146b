/*
 * Registers ApiUrlViewModel in two class-keyed maps. BindsModule maps the key to the ViewModel
 * itself, and KeyModule maps the same key to true. Both use a lazy class key, which identifies the
 * class by its name string.
 */
package cz.garrolix.android.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApiUrlViewModel_HiltModules {
  private ApiUrlViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(
        ApiUrlViewModel.class
    )
    public abstract ViewModel binds(ApiUrlViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(
        ApiUrlViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
