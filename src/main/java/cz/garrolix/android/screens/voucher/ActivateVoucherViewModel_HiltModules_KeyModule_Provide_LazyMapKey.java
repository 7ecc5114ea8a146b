/*
 * Holds, as a string, the class name that keys KeyModule's entry, and refers to that class through
 * a typed static field.
 */
package cz.garrolix.android.screens.voucher;

public final class ActivateVoucherViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.voucher.ActivateVoucherViewModel";

  static ActivateVoucherViewModel keepFieldType;
}
