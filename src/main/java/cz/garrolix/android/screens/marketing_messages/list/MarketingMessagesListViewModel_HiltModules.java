/*
 * Binds MarketingMessagesListViewModel into two Dagger maps under one lazy class key. BindsModule
 * contributes the view model, typed as ViewModel, to one map. KeyModule contributes a constant
 * true to a Boolean map, so the same key appears in both maps.
 */
package cz.garrolix.android.screens.marketing_messages.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MarketingMessagesListViewModel_HiltModules {
  private MarketingMessagesListViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(MarketingMessagesListViewModel.class)
    public abstract ViewModel binds(MarketingMessagesListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(MarketingMessagesListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
