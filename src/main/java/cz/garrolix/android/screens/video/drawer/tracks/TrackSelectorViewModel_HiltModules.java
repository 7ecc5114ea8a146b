/*
 * Registers TrackSelectorViewModel under its class key twice: as a ViewModel binding and as a true
 * value in a separate map.
 */
package cz.garrolix.android.screens.video.drawer.tracks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrackSelectorViewModel_HiltModules {
  private TrackSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; it maps TrackSelectorViewModel to the ViewModel type under
     * the same class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TrackSelectorViewModel.class)
    public abstract ViewModel binds(TrackSelectorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrackSelectorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
