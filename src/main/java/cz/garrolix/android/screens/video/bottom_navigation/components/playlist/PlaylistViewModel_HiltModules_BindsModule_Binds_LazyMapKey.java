/*
 * Holds the fully qualified class name that serves as the string map key for BindsModule's
 * PlaylistViewModel entry.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components.playlist;

public final class PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.video.bottom_navigation.components.playlist.PlaylistViewModel";

  /**
   * Internal usage only
   */
  static PlaylistViewModel keepFieldType;
}
