/*
 * Fills the stringProvider field of a SetChildPinFragment with a value taken from the provider
 * passed in at construction.
 */
package cz.garrolix.android.screens.profiles.set_pin;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetChildPinFragment_MembersInjector implements MembersInjector<SetChildPinFragment> {
  private final Provider<StringProvider> stringProvider;

  public SetChildPinFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SetChildPinFragment> create(
      Provider<StringProvider> stringProvider) {
    return new SetChildPinFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(SetChildPinFragment instance) {
    // Reads the provider on every call, not once at construction, so each injection gets whatever
    // the provider returns at that moment.
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Static, so a caller that already holds a StringProvider can assign it without a provider; the
   * field must be visible from this package for this to compile.
   */
  public static void injectStringProvider(SetChildPinFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
