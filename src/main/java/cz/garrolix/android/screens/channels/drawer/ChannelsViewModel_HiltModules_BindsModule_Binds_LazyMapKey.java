/*
 * Holds the full class name used as the drawer ViewModel's binds key, which differs from the
 * bottom-navigation key only by package.
 */
package cz.garrolix.android.screens.channels.drawer;

public final class ChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChannelsViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.channels.drawer.ChannelsViewModel";
}
