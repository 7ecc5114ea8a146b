/*
 * Holds the fully qualified class name that serves as the string map key for KeyModule's
 * PlaylistViewModel entry.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components.playlist;

public final class PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.video.bottom_navigation.components.playlist.PlaylistViewModel";

  /**
   * Internal usage only
   */
  static PlaylistViewModel keepFieldType;
}
