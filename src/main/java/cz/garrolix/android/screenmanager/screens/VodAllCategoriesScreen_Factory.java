/*
 * Dagger factory that builds a VodAllCategoriesScreen from a screen manager and a StringProvider.
 * Each get() resolves both providers at call time and passes the results through newInstance,
 * creating a new screen on every call. The sharing of those dependencies is governed by the
 * providers' scoping.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodAllCategoriesScreen_Factory implements Factory<VodAllCategoriesScreen> {
  private final Provider<MainActivityScreenManager> screenManagerProvider;

  /**
   * Despite its name, this field holds a Provider of StringProvider rather than a StringProvider,
   * so it has to be resolved with get().
   */
  private final Provider<StringProvider> stringProvider;

  public VodAllCategoriesScreen_Factory(
      Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<StringProvider> stringProvider) {
    this.screenManagerProvider = screenManagerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public VodAllCategoriesScreen get() {
    // The screen manager comes before the string provider, matching the constructor's parameter
    // order.
    return newInstance(screenManagerProvider.get(), stringProvider.get());
  }

  public static VodAllCategoriesScreen_Factory create(
      Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<StringProvider> stringProvider) {
    return new VodAllCategoriesScreen_Factory(screenManagerProvider, stringProvider);
  }

  public static VodAllCategoriesScreen newInstance(MainActivityScreenManager screenManager,
      StringProvider stringProvider) {
    return new VodAllCategoriesScreen(screenManager, stringProvider);
  }
}
