/*
 * Registers VoucherViewModel in two Dagger multibinding maps under a lazy class key. BindsModule
 * maps it as a ViewModel, and KeyModule maps true under the same key.
 */
package cz.garrolix.android.screens.voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VoucherViewModel_HiltModules {
  private VoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VoucherViewModel.class)
    public abstract ViewModel binds(VoucherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VoucherViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
