/*
 * Declares the hook through which the component injects fields into a ReelsFragment.
 */
package cz.garrolix.android.screens.reels;

public interface ReelsFragment_GeneratedInjector {
  void injectReelsFragment(ReelsFragment reelsFragment);
}
