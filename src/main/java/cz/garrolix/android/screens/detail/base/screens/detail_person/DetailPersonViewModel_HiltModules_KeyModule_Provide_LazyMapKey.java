/*
 * Supplies KeyModule's lazy map key as the DetailPersonViewModel class name, with a static field
 * keeping that type referenced.
 */
package cz.garrolix.android.screens.detail.base.screens.detail_person;

public final class DetailPersonViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DetailPersonViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.detail.base.screens.detail_person.DetailPersonViewModel";
}
