/*
 * Registers LoginActivityViewModel in two class-keyed Dagger map multibindings under the same
 * @LazyClassKey, so their entries line up: one holds a boolean marker, the other the view model.
 */
package cz.garrolix.android.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginActivityViewModel_HiltModules {
  private LoginActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoginActivityViewModel.class)
    public static boolean provide() {
      // We need to provide something, so provide true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the body, exposing the injected instance as a ViewModel map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoginActivityViewModel.class)
    public abstract ViewModel binds(LoginActivityViewModel vm);
  }
}
