/*
 * Fills an AdSkipButton's two injected fields from providers. injectMembers pulls one
 * RemainingTimeFormatter and one StringProvider and writes each into the view through the static
 * helpers. Callers that already hold the values can call those helpers directly.
 */
package cz.garrolix.android.screens.video.drawer.vast;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.RemainingTimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdSkipButton_MembersInjector implements MembersInjector<AdSkipButton> {
  private final Provider<RemainingTimeFormatter> remainingTimeFormatterProvider;

  private final Provider<StringProvider> stringProvider;

  public AdSkipButton_MembersInjector(Provider<RemainingTimeFormatter> remainingTimeFormatterProvider,
      Provider<StringProvider> stringProvider) {
    this.remainingTimeFormatterProvider = remainingTimeFormatterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<AdSkipButton> create(
      Provider<RemainingTimeFormatter> remainingTimeFormatterProvider,
      Provider<StringProvider> stringProvider) {
    return new AdSkipButton_MembersInjector(remainingTimeFormatterProvider, stringProvider);
  }

  @Override
  public void injectMembers(AdSkipButton instance) {
    // The formatter is set before the string provider. Each injectMembers call asks both providers
    // again, so the view gets whatever instance each provider returns at that moment.
    injectRemainingTimeFormatter(instance, remainingTimeFormatterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Injects the {@literal @}Inject RemainingTimeFormatter field.
   */
  public static void injectRemainingTimeFormatter(AdSkipButton instance,
      RemainingTimeFormatter remainingTimeFormatter) {
    // The helper assigns the field directly, so that field cannot be private in AdSkipButton.
    instance.remainingTimeFormatter = remainingTimeFormatter;
  }

  /**
   * Injects the {@literal @}Inject StringProvider field.
   */
  public static void injectStringProvider(AdSkipButton instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
