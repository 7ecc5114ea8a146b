/*
 * Dagger factory for ScrimState, which needs no dependencies; create returns one shared factory
 * instance.
 */
package cz.garrolix.android.ui.sheet;

import dagger.internal.Factory;

public final class ScrimState_Factory implements Factory<ScrimState> {
  @Override
  public ScrimState get() {
    return newInstance();
  }

  public static ScrimState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScrimState newInstance() {
    return new ScrimState();
  }

  /**
   * The JVM builds this holder lazily, so the shared factory exists only after create first runs.
   */
  private static final class InstanceHolder {
    private static final ScrimState_Factory INSTANCE = new ScrimState_Factory();
  }
}
