/*
 * Holds the fully qualified name of SetChildPinViewModel, which serves as the string form of the
 * BindsModule lazy class key.
 */
package cz.garrolix.android.screens.profiles.set_pin;

public final class SetChildPinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.profiles.set_pin.SetChildPinViewModel";

  static SetChildPinViewModel keepFieldType;
}
