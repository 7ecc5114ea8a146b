/*
 * Adds LocalEpgViewModel to two Dagger map multibindings under the same lazy class key:
 * BindsModule adds it as a ViewModel and KeyModule adds a Boolean.
 */
package cz.garrolix.android.screens.local_epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocalEpgViewModel_HiltModules {
  private LocalEpgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocalEpgViewModel.class)
    public abstract ViewModel binds(LocalEpgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocalEpgViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
