/*
 * Records the PvrViewModel class name as the KeyModule entry's lazy map key.
 */
package cz.garrolix.android.screens.pvr.drawer;

public final class PvrViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static PvrViewModel keepFieldType;
    public static String lazyClassKeyName = "cz.garrolix.android.screens.pvr.drawer.PvrViewModel";
}
