/*
 * Holds the fully qualified EpgViewModel name that serves as the KeyModule lazy map key.
 */
package cz.garrolix.android.screens.epg;

public final class EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.epg.EpgViewModel";

  static EpgViewModel keepFieldType;
}
