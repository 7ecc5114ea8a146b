/*
 * Declares one method that injects dependencies into a given TrackFragment.
 */
package cz.garrolix.android.screens.video.drawer.tracks;

public interface TrackFragment_GeneratedInjector {
  void injectTrackFragment(TrackFragment trackFragment);
}
