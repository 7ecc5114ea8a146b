/*
 * Registers OAuthViewModel in Hilt's view model maps under a lazy class key. BindsModule maps that
 * key to the injected view model, and KeyModule puts true under the same key to mark it present.
 */
package cz.garrolix.android.screens.login.screens.oauth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OAuthViewModel_HiltModules {
  private OAuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OAuthViewModel.class)
    public abstract ViewModel binds(OAuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OAuthViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
