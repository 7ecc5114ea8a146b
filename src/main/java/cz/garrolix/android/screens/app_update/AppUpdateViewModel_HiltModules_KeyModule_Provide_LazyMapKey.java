/*
 * Holds the same pair as the BindsModule key holder: AppUpdateViewModel's fully qualified name as
 * a string, and an unread field of that type.
 */
package cz.garrolix.android.screens.app_update;

public final class AppUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static AppUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.app_update.AppUpdateViewModel";
}
