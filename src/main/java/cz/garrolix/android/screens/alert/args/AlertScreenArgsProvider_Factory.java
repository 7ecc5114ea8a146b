/*
 * Supplies AlertScreenArgsProvider objects for injection, building a new one through the
 * no-argument constructor on every get() call; the factory itself is one shared object.
 */
package cz.garrolix.android.screens.alert.args;

import dagger.internal.Factory;

public final class AlertScreenArgsProvider_Factory implements Factory<AlertScreenArgsProvider> {
  @Override
  public AlertScreenArgsProvider get() {
    return newInstance();
  }

  public static AlertScreenArgsProvider_Factory create() {
    // Returns the same factory object on every call.
    return InstanceHolder.INSTANCE;
  }

  public static AlertScreenArgsProvider newInstance() {
    return new AlertScreenArgsProvider();
  }

  private static final class InstanceHolder {
    private static final AlertScreenArgsProvider_Factory INSTANCE = new AlertScreenArgsProvider_Factory();
  }
}
