/*
 * Declares the hook through which a PvrSeriesFragment receives its field injection.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

public interface PvrSeriesFragment_GeneratedInjector {
  void injectPvrSeriesFragment(PvrSeriesFragment pvrSeriesFragment);
}
