/*
 * Declares the single method through which a VideoFragment receives its injected dependencies.
 */
package cz.garrolix.android.screens.video.drawer;

public interface VideoFragment_GeneratedInjector {
  void injectVideoFragment(VideoFragment videoFragment);
}
