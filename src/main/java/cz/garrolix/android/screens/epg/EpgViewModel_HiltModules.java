/*
 * Registers EpgViewModel in Hilt's view-model maps under a lazy class key. BindsModule maps the
 * key to the EpgViewModel binding, typed as ViewModel. KeyModule adds a true flag under the same
 * key.
 */
package cz.garrolix.android.screens.epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EpgViewModel_HiltModules {
  private EpgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EpgViewModel.class)
    public abstract ViewModel binds(EpgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EpgViewModel.class)
    public static boolean provide() {
      // The constant is only a presence marker for the EpgViewModel key.
      return true;
    }
  }
}
