/*
 * Registers AddDeviceRootViewModel in two maps keyed by its class. KeyModule adds a constant true
 * under that key, and BindsModule adds the view model itself, typed as ViewModel. Private
 * constructors keep these holders from being instantiated from outside.
 */
package cz.garrolix.android.screens.add_device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddDeviceRootViewModel_HiltModules {
  private AddDeviceRootViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddDeviceRootViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddDeviceRootViewModel.class)
    public abstract ViewModel binds(AddDeviceRootViewModel vm);
  }
}
