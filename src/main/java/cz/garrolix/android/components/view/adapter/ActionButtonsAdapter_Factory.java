/*
 * Hands out ActionButtonsAdapter objects through one shared factory; get() and newInstance() both
 * create a new adapter each time, with no dependencies.
 */
package cz.garrolix.android.components.view.adapter;

import dagger.internal.Factory;

public final class ActionButtonsAdapter_Factory implements Factory<ActionButtonsAdapter> {
  @Override
  public ActionButtonsAdapter get() {
    return newInstance();
  }

  public static ActionButtonsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionButtonsAdapter newInstance() {
    return new ActionButtonsAdapter();
  }

  /**
   * The JVM creates INSTANCE once, on first use, and class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ActionButtonsAdapter_Factory INSTANCE = new ActionButtonsAdapter_Factory();
  }
}
