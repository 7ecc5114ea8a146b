/*
 * Fills the three injectable fields of an OAuthFragment from providers stored at construction.
 * injectMembers asks each provider for a value at call time and assigns it through a static
 * helper. The helpers can also be called directly to set a single field. The fragment's fields
 * stay unset until injectMembers runs.
 */
package cz.garrolix.android.screens.login.screens.oauth;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.util.WebPageOpenUiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OAuthFragment_MembersInjector implements MembersInjector<OAuthFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider;

  public OAuthFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider) {
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.webPageOpenUiHelperProvider = webPageOpenUiHelperProvider;
  }

  /**
   * Static counterpart of the constructor; it does no checks, so a null provider only fails when
   * injectMembers calls it.
   */
  public static MembersInjector<OAuthFragment> create(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider) {
    return new OAuthFragment_MembersInjector(stringProvider, errorManagerProvider, webPageOpenUiHelperProvider);
  }

  @Override
  public void injectMembers(OAuthFragment instance) {
    // Providers are read here rather than when the injector is built, so each injection gets
    // whatever its provider returns at that moment.
    injectStringProvider(instance, stringProvider.get());
    injectErrorManager(instance, errorManagerProvider.get());
    injectWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
  }

  /**
   * Assigns the field directly, so OAuthFragment must keep these fields non-private and reachable
   * from this package.
   */
  public static void injectStringProvider(OAuthFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectErrorManager(OAuthFragment instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  public static void injectWebPageOpenUiHelper(OAuthFragment instance,
      WebPageOpenUiHelper webPageOpenUiHelper) {
    instance.webPageOpenUiHelper = webPageOpenUiHelper;
  }
}
