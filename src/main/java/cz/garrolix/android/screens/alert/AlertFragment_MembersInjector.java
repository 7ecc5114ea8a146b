/*
 * Fills the dependency fields of an AlertFragment that already exists, rather than constructing
 * one. create() captures four providers, and injectMembers resolves each of them once per call and
 * assigns the results through the static inject methods. Those methods can also be called alone to
 * set a single field. Because the fields are assigned directly, they must stay visible to this
 * package and must not be final.
 */
package cz.garrolix.android.screens.alert;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.WebPageOpenHelper;
import cz.garrolix.android.screens.alert.args.AlertScreenArgsProvider;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertFragment_MembersInjector implements MembersInjector<AlertFragment> {
  private final Provider<AlertScreenArgsProvider> alertScreenArgsProvider;

  private final Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  public AlertFragment_MembersInjector(Provider<AlertScreenArgsProvider> alertScreenArgsProvider,
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<StringProvider> stringProvider, Provider<ToastFactory> toastFactoryProvider) {
    this.alertScreenArgsProvider = alertScreenArgsProvider;
    this.webPageOpenHelperProvider = webPageOpenHelperProvider;
    this.stringProvider = stringProvider;
    this.toastFactoryProvider = toastFactoryProvider;
  }

  public static MembersInjector<AlertFragment> create(
      Provider<AlertScreenArgsProvider> alertScreenArgsProvider,
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<StringProvider> stringProvider, Provider<ToastFactory> toastFactoryProvider) {
    return new AlertFragment_MembersInjector(alertScreenArgsProvider, webPageOpenHelperProvider, stringProvider, toastFactoryProvider);
  }

  /**
   * Resolves and assigns in a fixed order: args provider, web page helper, string provider, toast
   * factory. Calling this again asks every provider again and overwrites the fields.
   */
  @Override
  public void injectMembers(AlertFragment instance) {
    injectAlertScreenArgsProvider(instance, alertScreenArgsProvider.get());
    injectWebPageOpenHelper(instance, webPageOpenHelperProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument leaves the fragment's field null.
   */
  public static void injectAlertScreenArgsProvider(AlertFragment instance,
      AlertScreenArgsProvider alertScreenArgsProvider) {
    instance.alertScreenArgsProvider = alertScreenArgsProvider;
  }

  public static void injectWebPageOpenHelper(AlertFragment instance,
      WebPageOpenHelper webPageOpenHelper) {
    instance.webPageOpenHelper = webPageOpenHelper;
  }

  public static void injectStringProvider(AlertFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectToastFactory(AlertFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }
}
