/*
 * Declares the method through which a DebugPersonigoInfoFragment gets its dependencies injected.
 */
package cz.garrolix.android.screens.debug;

public interface DebugPersonigoInfoFragment_GeneratedInjector {
  void injectDebugPersonigoInfoFragment(DebugPersonigoInfoFragment debugPersonigoInfoFragment);
}
