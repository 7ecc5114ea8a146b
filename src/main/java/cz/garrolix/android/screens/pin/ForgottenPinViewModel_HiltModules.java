/*
 * Registers ForgottenPinViewModel in two Dagger maps under the same lazy class key. BindsModule
 * maps the key to the view model typed as ViewModel. KeyModule maps the key to a constant true in
 * a Boolean map.
 */
package cz.garrolix.android.screens.pin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForgottenPinViewModel_HiltModules {
  private ForgottenPinViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ForgottenPinViewModel.class)
    public abstract ViewModel binds(ForgottenPinViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ForgottenPinViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
