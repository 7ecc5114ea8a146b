/*
 * Builds BaseProfileViewModel instances for Dagger from two providers, a StringProvider and an
 * ErrorManager. get() pulls one value from each provider per call and hands both to newInstance,
 * which passes them to the constructor in the same order. create() and the constructor only store
 * the providers, so nothing is resolved until get() runs.
 */
package cz.garrolix.android.screens.profiles.base;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseProfileViewModel_Factory implements Factory<BaseProfileViewModel> {
  // Holds a provider rather than a resolved value, so each get() asks the provider again instead
  // of reusing one captured at construction.
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public BaseProfileViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public BaseProfileViewModel get() {
    return newInstance(stringProvider.get(), errorManagerProvider.get());
  }

  public static BaseProfileViewModel_Factory create(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new BaseProfileViewModel_Factory(stringProvider, errorManagerProvider);
  }

  public static BaseProfileViewModel newInstance(StringProvider stringProvider,
      ErrorManager errorManager) {
    return new BaseProfileViewModel(stringProvider, errorManager);
  }
}
