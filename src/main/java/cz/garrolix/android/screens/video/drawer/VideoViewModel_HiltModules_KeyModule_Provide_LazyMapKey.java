/*
 * Holds the key string for the true-valued VideoViewModel entry; it must equal the class's fully
 * qualified name.
 */
package cz.garrolix.android.screens.video.drawer;

public final class VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static VideoViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.video.drawer.VideoViewModel";
}
