/*
 * Registers PvrViewModel in two maps, each keyed lazily by its class. One map binds the instance
 * as a ViewModel, and the other adds a true flag under the same key.
 */
package cz.garrolix.android.screens.pvr.drawer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PvrViewModel_HiltModules {
    /**
     * Only holds the nested modules, so it is never instantiated.
     */
    private PvrViewModel_HiltModules() {}

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @LazyClassKey(PvrViewModel.class)
        public abstract ViewModel binds(PvrViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoMap
        @LazyClassKey(PvrViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
