/*
 * Registers SeasonDetailViewModel's class key in two maps. Unlike a plain view model, BindsModule
 * maps the key to SeasonDetailViewModel.Factory as an Object. The view model needs id and title at
 * creation, so it cannot be bound directly.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.season_detail;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SeasonDetailViewModel_HiltModules {
  private SeasonDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SeasonDetailViewModel.class)
    public abstract Object bind(SeasonDetailViewModel.Factory vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SeasonDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
