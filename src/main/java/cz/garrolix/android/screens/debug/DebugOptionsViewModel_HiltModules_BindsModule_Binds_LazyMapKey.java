/*
 * Holds the view model's class name as the BindsModule map-key string, plus a field that
 * references the class.
 */
package cz.garrolix.android.screens.debug;

public final class DebugOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.debug.DebugOptionsViewModel";

  static DebugOptionsViewModel keepFieldType;
}
