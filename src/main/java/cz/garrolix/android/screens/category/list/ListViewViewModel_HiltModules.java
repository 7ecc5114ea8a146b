/*
 * Contributes ListViewViewModel to two maps keyed by its class through @LazyClassKey. BindsModule
 * maps the class to its ListViewViewModel.Factory, and KeyModule maps the same key to true.
 */
package cz.garrolix.android.screens.category.list;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ListViewViewModel_HiltModules {
  private ListViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ListViewViewModel.class)
    public abstract Object bind(ListViewViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ListViewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
