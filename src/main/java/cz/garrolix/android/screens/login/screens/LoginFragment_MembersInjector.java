/*
 * Fills LoginFragment's injectable fields from five providers once the fragment already exists.
 * injectMembers takes one value from each provider and writes it through a static setter for that
 * field, and those setters can also set a single field on their own. Because the setters assign
 * the fields directly, those fields must stay non-private and reachable from this package.
 */
package cz.garrolix.android.screens.login.screens;

import android.content.ClipboardManager;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.util.WebPageOpenUiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider;

  private final Provider<FlavorCustomizations> flavorCustomizationsProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Stores the providers only; their values are fetched each time injectMembers runs.
   */
  public LoginFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider,
      Provider<FlavorCustomizations> flavorCustomizationsProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.webPageOpenUiHelperProvider = webPageOpenUiHelperProvider;
    this.flavorCustomizationsProvider = flavorCustomizationsProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<LoginFragment> create(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider,
      Provider<FlavorCustomizations> flavorCustomizationsProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new LoginFragment_MembersInjector(stringProvider, errorManagerProvider, webPageOpenUiHelperProvider, flavorCustomizationsProvider, clipboardManagerProvider);
  }

  /**
   * Calling this again on the same fragment overwrites every field with whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    // Fields are written one by one with no rollback. If a provider throws, fields set earlier
    // keep their new values and later fields keep what they had.
    injectStringProvider(instance, stringProvider.get());
    injectErrorManager(instance, errorManagerProvider.get());
    injectWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
    injectFlavorCustomizations(instance, flavorCustomizationsProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectStringProvider(LoginFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectErrorManager(LoginFragment instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  public static void injectWebPageOpenUiHelper(LoginFragment instance,
      WebPageOpenUiHelper webPageOpenUiHelper) {
    instance.webPageOpenUiHelper = webPageOpenUiHelper;
  }

  public static void injectFlavorCustomizations(LoginFragment instance,
      FlavorCustomizations flavorCustomizations) {
    instance.flavorCustomizations = flavorCustomizations;
  }

  public static void injectClipboardManager(LoginFragment instance,
      ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }
}
