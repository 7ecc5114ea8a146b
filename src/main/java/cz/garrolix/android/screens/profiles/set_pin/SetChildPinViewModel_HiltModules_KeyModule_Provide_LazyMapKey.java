/*
 * Holds SetChildPinViewModel's fully qualified name as the string key for KeyModule's map entry;
 * it must match the class name exactly.
 */
package cz.garrolix.android.screens.profiles.set_pin;

public final class SetChildPinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.profiles.set_pin.SetChildPinViewModel";

  static SetChildPinViewModel keepFieldType;
}
