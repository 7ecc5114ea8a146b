/*
 * Fills the four dependency fields of a SettingsFragment from Dagger providers. The constructor
 * and create only store one Provider per dependency. injectMembers later calls get() on each
 * provider in turn and passes the value to a static setter, which assigns the matching fragment
 * field directly. Because the setters write the fields from this class, those fields must be at
 * least package-visible. Each setter can also be called on its own to set one field.
 */
package cz.garrolix.android.screens.settings.drawer;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.WebPageOpenHelper;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call resolves them again. Whether
   * repeated calls share one instance depends on each binding's scope.
   */
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  public SettingsFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<StringProvider> stringProvider, Provider<ToastFactory> toastFactoryProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.webPageOpenHelperProvider = webPageOpenHelperProvider;
    this.stringProvider = stringProvider;
    this.toastFactoryProvider = toastFactoryProvider;
  }

  /**
   * Equivalent to the constructor, but returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<MainRxBus> mainRxBusProvider, Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<StringProvider> stringProvider, Provider<ToastFactory> toastFactoryProvider) {
    return new SettingsFragment_MembersInjector(mainRxBusProvider, webPageOpenHelperProvider, stringProvider, toastFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are set in this fixed order, with one get() call each. If a provider throws, the
    // fields set before it stay assigned and the later ones are left unchanged.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectWebPageOpenHelper(instance, webPageOpenHelperProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
  }

  public static void injectMainRxBus(SettingsFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectWebPageOpenHelper(SettingsFragment instance,
      WebPageOpenHelper webPageOpenHelper) {
    instance.webPageOpenHelper = webPageOpenHelper;
  }

  public static void injectStringProvider(SettingsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectToastFactory(SettingsFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }
}
