/*
 * Key string for the true-valued TrackSelectorViewModel entry; it must equal that class's fully
 * qualified name.
 */
package cz.garrolix.android.screens.video.drawer.tracks;

public final class TrackSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static TrackSelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.video.drawer.tracks.TrackSelectorViewModel";
}
