/*
 * Declares the single method through which an AudioService receives its injected dependencies.
 */
package cz.garrolix.android.screens.video.drawer;

public interface AudioService_GeneratedInjector {
  void injectAudioService(AudioService audioService);
}
