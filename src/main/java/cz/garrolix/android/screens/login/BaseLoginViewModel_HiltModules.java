/*
 * Registers BaseLoginViewModel in Hilt's view-model map under a lazy class-name key. BindsModule
 * exposes the injected instance as a ViewModel, and KeyModule maps the same key to true so the
 * class is listed as injectable.
 */
package cz.garrolix.android.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BaseLoginViewModel_HiltModules {
  private BaseLoginViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(BaseLoginViewModel.class)
    public abstract ViewModel binds(BaseLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(BaseLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
