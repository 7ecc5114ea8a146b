/*
 * Supplies the KeyModule flag as a Factory, returning true boxed on every get.
 */
package cz.garrolix.android.screens.pvr.drawer;

import dagger.internal.Factory;

public final class PvrViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static PvrViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PvrViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Defers creating the single shared factory until create is first called. The JVM initialises
     * the holder once, so every caller gets the same instance.
     */
    private static final class InstanceHolder {
        private static final PvrViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PvrViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
