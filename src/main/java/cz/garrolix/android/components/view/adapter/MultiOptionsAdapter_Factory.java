/*
 * Provides MultiOptionsAdapter objects through a single shared factory, created lazily in
 * InstanceHolder; each get() still constructs a new adapter.
 */
package cz.garrolix.android.components.view.adapter;

import dagger.internal.Factory;

public final class MultiOptionsAdapter_Factory implements Factory<MultiOptionsAdapter> {
  @Override
  public MultiOptionsAdapter get() {
    return newInstance();
  }

  /**
   * Every call returns the same factory object.
   */
  public static MultiOptionsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiOptionsAdapter newInstance() {
    return new MultiOptionsAdapter();
  }

  private static final class InstanceHolder {
    private static final MultiOptionsAdapter_Factory INSTANCE = new MultiOptionsAdapter_Factory();
  }
}
