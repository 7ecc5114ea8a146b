/*
 * Fills five fields of an already built LoginActivity with dependencies taken from providers.
 * injectMembers pulls one value from each provider in a fixed order: toast factory, web page
 * helper, string provider, API handlers, then account repository. It hands each value to a static
 * setter that writes the field directly. The static setters can also be called on their own with
 * values already in hand. The fields must be reachable from this package, since the setters assign
 * them without going through any method of the activity.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.auth.AccountRepository;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.util.WebPageOpenUiHelper;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.androidapi.ApiHandlers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ApiHandlers> apiHandlersProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public LoginActivity_MembersInjector(Provider<ToastFactory> toastFactoryProvider,
      Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider,
      Provider<StringProvider> stringProvider, Provider<ApiHandlers> apiHandlersProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.toastFactoryProvider = toastFactoryProvider;
    this.webPageOpenUiHelperProvider = webPageOpenUiHelperProvider;
    this.stringProvider = stringProvider;
    this.apiHandlersProvider = apiHandlersProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Builds a new injector on each call; the providers are stored, not called, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<ToastFactory> toastFactoryProvider,
      Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider,
      Provider<StringProvider> stringProvider, Provider<ApiHandlers> apiHandlersProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new LoginActivity_MembersInjector(toastFactoryProvider, webPageOpenUiHelperProvider, stringProvider, apiHandlersProvider, accountRepositoryProvider);
  }

  /**
   * Each provider is asked once per call, so injecting the same activity twice may set different
   * instances, depending on each provider's scope.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    // If a provider throws here, the fields after it stay unset while the earlier ones keep their
    // new values.
    injectToastFactory(instance, toastFactoryProvider.get());
    injectWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectApiHandlers(instance, apiHandlersProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * Overwrites any earlier value; a null argument is stored as given.
   */
  public static void injectToastFactory(LoginActivity instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectWebPageOpenUiHelper(LoginActivity instance,
      WebPageOpenUiHelper webPageOpenUiHelper) {
    instance.webPageOpenUiHelper = webPageOpenUiHelper;
  }

  public static void injectStringProvider(LoginActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectApiHandlers(LoginActivity instance, ApiHandlers apiHandlers) {
    instance.apiHandlers = apiHandlers;
  }

  public static void injectAccountRepository(LoginActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
