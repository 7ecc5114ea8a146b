/*
 * Builds ListViewScreen objects purely from caller-supplied arguments, with nothing injected. It
 * skips the Factory interface because get() needs those runtime values.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.utils.collector.PlayCollectorData;
import cz.garrolix.android.utils.collector.SourcePlay;

public final class ListViewScreen_Factory {
  public ListViewScreen_Factory() {
  }

  public ListViewScreen get(String id, SourcePlay sourcePlay,
      PlayCollectorData.HomeScreenPlayCollectorData homeScreenPlay) {
    return newInstance(id, sourcePlay, homeScreenPlay);
  }

  public static ListViewScreen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ListViewScreen newInstance(String id, SourcePlay sourcePlay,
      PlayCollectorData.HomeScreenPlayCollectorData homeScreenPlay) {
    return new ListViewScreen(id, sourcePlay, homeScreenPlay);
  }

  /**
   * Creates the shared instance lazily, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final ListViewScreen_Factory INSTANCE = new ListViewScreen_Factory();
  }
}
