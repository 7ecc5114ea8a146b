/*
 * Holds the PvrViewModel class name used as the binding's lazy map key.
 */
package cz.garrolix.android.screens.pvr.drawer;

public final class PvrViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static PvrViewModel keepFieldType;
    public static String lazyClassKeyName = "cz.garrolix.android.screens.pvr.drawer.PvrViewModel";
}
