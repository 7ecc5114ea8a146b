/*
 * Builds a DebugOptionsViewModel from ten dependencies. The constructor or create keeps one
 * provider for each constructor argument. Each get call pulls a current value from every provider
 * and passes the values to newInstance, which calls the view model's constructor, so every get
 * yields a new view model. newInstance can also be called directly with ready values, bypassing
 * the providers.
 */
package cz.garrolix.android.screens.debug;

import cz.garrolix.android.auth.AccountRepository;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.utils.netinfo.NetInfoProvider;
import cz.garrolix.androidapi.Api;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class DebugOptionsViewModel_Factory implements Factory<DebugOptionsViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RestartWrapper> restartWrapperProvider;

  /**
   * Both directories have the type File, so the two providers are told apart only by their
   * position. Swapping cacheDirProvider and httpCacheDirProvider in a call would still compile and
   * would silently mix up the directories.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<File> httpCacheDirProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NetInfoProvider> netInfoProvider;

  private final Provider<SimpleRepeatedTimer> mobileDataTimerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Api> apiProvider;

  /**
   * Argument order must match the fields and the order newInstance expects. The constructor only
   * stores the providers and calls none of them, so no dependency is built until get runs.
   */
  public DebugOptionsViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<RestartWrapper> restartWrapperProvider, Provider<File> cacheDirProvider,
      Provider<File> httpCacheDirProvider, Provider<StringProvider> stringProvider,
      Provider<NetInfoProvider> netInfoProvider,
      Provider<SimpleRepeatedTimer> mobileDataTimerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Api> apiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.restartWrapperProvider = restartWrapperProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.httpCacheDirProvider = httpCacheDirProvider;
    this.stringProvider = stringProvider;
    this.netInfoProvider = netInfoProvider;
    this.mobileDataTimerProvider = mobileDataTimerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DebugOptionsViewModel get() {
    // Providers are called left to right in argument order. If one of them throws, the providers
    // before it have already produced values, and no view model is created.
    return newInstance(preferencesProvider.get(), restartWrapperProvider.get(), cacheDirProvider.get(), httpCacheDirProvider.get(), stringProvider.get(), netInfoProvider.get(), mobileDataTimerProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get(), apiProvider.get());
  }

  public static DebugOptionsViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<RestartWrapper> restartWrapperProvider, Provider<File> cacheDirProvider,
      Provider<File> httpCacheDirProvider, Provider<StringProvider> stringProvider,
      Provider<NetInfoProvider> netInfoProvider,
      Provider<SimpleRepeatedTimer> mobileDataTimerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Api> apiProvider) {
    return new DebugOptionsViewModel_Factory(preferencesProvider, restartWrapperProvider, cacheDirProvider, httpCacheDirProvider, stringProvider, netInfoProvider, mobileDataTimerProvider, userRepositoryProvider, accountRepositoryProvider, apiProvider);
  }

  /**
   * Passes the arguments straight to DebugOptionsViewModel's constructor in the same order, with
   * no checks, so null values reach the view model unchanged.
   */
  public static DebugOptionsViewModel newInstance(Preferences preferences,
      RestartWrapper restartWrapper, File cacheDir, File httpCacheDir,
      StringProvider stringProvider, NetInfoProvider netInfoProvider,
      SimpleRepeatedTimer mobileDataTimer, UserRepository userRepository,
      AccountRepository accountRepository, Api api) {
    return new DebugOptionsViewModel(preferences, restartWrapper, cacheDir, httpCacheDir, stringProvider, netInfoProvider, mobileDataTimer, userRepository, accountRepository, api);
  }
}
