/*
 * Registers SmsViewModel in Hilt's lazy class key maps. BindsModule maps the key to
 * SmsViewModel.Factory rather than to a view model, since the view model needs an SmsCodeWrapper
 * when it is created. KeyModule marks the key present with true.
 */
package cz.garrolix.android.screens.login.screens.sms;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmsViewModel_HiltModules {
  private SmsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmsViewModel.class)
    public abstract Object bind(SmsViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
