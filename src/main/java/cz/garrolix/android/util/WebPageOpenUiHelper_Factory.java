/*
 * Dagger factory that builds WebPageOpenUiHelper from a WebPageOpenHelper, a ToastFactory and a
 * StringProvider. The providers are kept from the constructor or create. Every get resolves them
 * and passes them to newInstance in constructor order, so nothing is cached at this level.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.WebPageOpenHelper;
import cz.garrolix.android.utils.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPageOpenUiHelper_Factory implements Factory<WebPageOpenUiHelper> {
  private final Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  /**
   * Named stringProvider without a Provider suffix, but it is a Provider<StringProvider>, and its
   * get yields the StringProvider itself.
   */
  private final Provider<StringProvider> stringProvider;

  public WebPageOpenUiHelper_Factory(Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<StringProvider> stringProvider) {
    this.webPageOpenHelperProvider = webPageOpenHelperProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public WebPageOpenUiHelper get() {
    return newInstance(webPageOpenHelperProvider.get(), toastFactoryProvider.get(), stringProvider.get());
  }

  public static WebPageOpenUiHelper_Factory create(
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<StringProvider> stringProvider) {
    return new WebPageOpenUiHelper_Factory(webPageOpenHelperProvider, toastFactoryProvider, stringProvider);
  }

  /**
   * The only construction point for WebPageOpenUiHelper in this factory. Changing the helper's
   * constructor means updating this call and its parameter list together.
   */
  public static WebPageOpenUiHelper newInstance(WebPageOpenHelper webPageOpenHelper,
      ToastFactory toastFactory, StringProvider stringProvider) {
    return new WebPageOpenUiHelper(webPageOpenHelper, toastFactory, stringProvider);
  }
}
