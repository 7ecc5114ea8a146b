/*
 * Registers EntryViewModel in two class-keyed maps. BindsModule maps the key to the ViewModel
 * itself, and KeyModule maps the same key to true. Both use a lazy class key, which identifies the
 * class by its name string.
 */
package cz.garrolix.android.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EntryViewModel_HiltModules {
  private EntryViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(
        EntryViewModel.class
    )
    public abstract ViewModel binds(EntryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(
        EntryViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
