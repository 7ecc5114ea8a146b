/*
 * Holds the same key string as the BindsModule key, here for KeyModule's entry, plus a field that
 * references the view model class.
 */
package cz.garrolix.android.screens.debug;

public final class DebugOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.debug.DebugOptionsViewModel";

  static DebugOptionsViewModel keepFieldType;
}
