/*
 * Builds AppUpdateViewModel from two injected dependencies. create() and the constructor only
 * store the two providers. Each get() then pulls one value from each provider and passes the
 * values to newInstance, which calls the view model constructor.
 */
package cz.garrolix.android.screens.app_update;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.IntentUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  private final Provider<IntentUtils> intentUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  public AppUpdateViewModel_Factory(Provider<IntentUtils> intentUtilsProvider,
      Provider<StringProvider> stringProvider) {
    this.intentUtilsProvider = intentUtilsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    // Java evaluates arguments left to right, so the IntentUtils provider is asked before the
    // StringProvider one on every call.
    return newInstance(intentUtilsProvider.get(), stringProvider.get());
  }

  public static AppUpdateViewModel_Factory create(Provider<IntentUtils> intentUtilsProvider,
      Provider<StringProvider> stringProvider) {
    return new AppUpdateViewModel_Factory(intentUtilsProvider, stringProvider);
  }

  public static AppUpdateViewModel newInstance(IntentUtils intentUtils,
      StringProvider stringProvider) {
    return new AppUpdateViewModel(intentUtils, stringProvider);
  }
}
