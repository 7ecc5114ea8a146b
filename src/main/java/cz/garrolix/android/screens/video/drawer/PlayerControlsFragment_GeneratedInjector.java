/*
 * Declares the single method through which a PlayerControlsFragment receives its injected
 * dependencies.
 */
package cz.garrolix.android.screens.video.drawer;

public interface PlayerControlsFragment_GeneratedInjector {
  void injectPlayerControlsFragment(PlayerControlsFragment playerControlsFragment);
}
