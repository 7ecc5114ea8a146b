/*
 * Declares the hook through which the component injects fields into a DetailRootFragment.
 */
package cz.garrolix.android.screens.detail.drawer;

public interface DetailRootFragment_GeneratedInjector {
  void injectDetailRootFragment(DetailRootFragment detailRootFragment);
}
