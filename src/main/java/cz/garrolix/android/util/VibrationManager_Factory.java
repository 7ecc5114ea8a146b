/*
 * Dagger factory that builds VibrationManager from a Context provider, reading the provider on
 * each get so every call constructs a separate manager.
 */
package cz.garrolix.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibrationManager_Factory implements Factory<VibrationManager> {
  private final Provider<Context> appContextProvider;

  public VibrationManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VibrationManager get() {
    return newInstance(appContextProvider.get());
  }

  public static VibrationManager_Factory create(Provider<Context> appContextProvider) {
    return new VibrationManager_Factory(appContextProvider);
  }

  /**
   * get goes through this static path, and callers already holding a Context can build a manager
   * without a factory instance.
   */
  public static VibrationManager newInstance(Context appContext) {
    return new VibrationManager(appContext);
  }
}
