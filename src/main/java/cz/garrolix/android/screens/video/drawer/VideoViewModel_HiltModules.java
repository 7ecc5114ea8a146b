/*
 * Registers VideoViewModel under its class key in two maps: once as a ViewModel binding and once
 * with the value true.
 */
package cz.garrolix.android.screens.video.drawer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoViewModel_HiltModules {
  private VideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; it declares that a VideoViewModel is served as a ViewModel
     * under that key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VideoViewModel.class)
    public abstract ViewModel binds(VideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
