/*
 * Declares the entry point that injects fields into a PvrFragment.
 */
package cz.garrolix.android.screens.pvr.drawer;

public interface PvrFragment_GeneratedInjector {
  void injectPvrFragment(PvrFragment pvrFragment);
}
