/*
 * Holds the full ChannelsViewModel class name that serves as the binds entry's lazy map key, and
 * the static field keeps that type referenced.
 */
package cz.garrolix.android.screens.channels.bottom_navigation;

public final class ChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChannelsViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.channels.bottom_navigation.ChannelsViewModel";
}
