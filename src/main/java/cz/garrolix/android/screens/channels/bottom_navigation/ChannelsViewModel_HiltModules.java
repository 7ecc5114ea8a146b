/*
 * Registers the bottom-navigation ChannelsViewModel in Dagger multibinding maps under a lazy class
 * key. BindsModule puts the instance into a ViewModel map, and KeyModule puts a constant true flag
 * into a Boolean map under the same key.
 */
package cz.garrolix.android.screens.channels.bottom_navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChannelsViewModel_HiltModules {
  private ChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChannelsViewModel.class)
    public abstract ViewModel binds(ChannelsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChannelsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
