/*
 * Sets four dependencies on an already constructed RateAppFragment by assigning its fields
 * directly, following Dagger's MembersInjector contract. The constructor, or the static create,
 * stores one Provider per dependency. injectMembers then fetches a value from each provider and
 * passes it to the matching static inject method, in a fixed order: update check util, email util,
 * toast factory, string provider. Callers that already hold the values can call the static inject
 * methods directly and skip the providers.
 */
package cz.garrolix.android.screens.rate_app;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.EmailUtil;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RateAppFragment_MembersInjector implements MembersInjector<RateAppFragment> {
  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<EmailUtil> emailUtilProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  public RateAppFragment_MembersInjector(Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<EmailUtil> emailUtilProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<StringProvider> stringProvider) {
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.emailUtilProvider = emailUtilProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<RateAppFragment> create(
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<EmailUtil> emailUtilProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new RateAppFragment_MembersInjector(appUpdateCheckUtilProvider, emailUtilProvider, toastFactoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(RateAppFragment instance) {
    // Values are fetched only at injection time, not when the injector is built. If an earlier
    // provider throws, the later fields stay unset.
    injectAppUpdateCheckUtil(instance, appUpdateCheckUtilProvider.get());
    injectEmailUtil(instance, emailUtilProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectAppUpdateCheckUtil(RateAppFragment instance,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    // Writes the field directly, so RateAppFragment must keep this field and the other three
    // injected fields non-private.
    instance.appUpdateCheckUtil = appUpdateCheckUtil;
  }

  public static void injectEmailUtil(RateAppFragment instance, EmailUtil emailUtil) {
    instance.emailUtil = emailUtil;
  }

  public static void injectToastFactory(RateAppFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectStringProvider(RateAppFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
