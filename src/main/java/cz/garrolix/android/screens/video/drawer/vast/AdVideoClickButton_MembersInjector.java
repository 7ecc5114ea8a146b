/*
 * Fills the single StringProvider field of an AdVideoClickButton. injectMembers takes a value from
 * the provider and hands it to the static helper, which assigns it straight onto the view.
 */
package cz.garrolix.android.screens.video.drawer.vast;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdVideoClickButton_MembersInjector implements MembersInjector<AdVideoClickButton> {
  private final Provider<StringProvider> stringProvider;

  public AdVideoClickButton_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<AdVideoClickButton> create(
      Provider<StringProvider> stringProvider) {
    return new AdVideoClickButton_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(AdVideoClickButton instance) {
    // The provider is queried on every call, so injecting the same view twice can replace its
    // StringProvider.
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Injects the {@literal @}Inject StringProvider field.
   */
  public static void injectStringProvider(AdVideoClickButton instance,
      StringProvider stringProvider) {
    // The field is written directly, so it must be reachable from this package.
    instance.stringProvider = stringProvider;
  }
}
