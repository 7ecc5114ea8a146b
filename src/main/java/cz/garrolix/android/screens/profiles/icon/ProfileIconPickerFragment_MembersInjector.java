/*
 * Fills a ProfileIconPickerFragment's icon adapter and string provider fields from Dagger
 * providers. The constructor and create only store the two providers. injectMembers resolves one
 * value from each and passes it to the static setters, which write straight into the fragment's
 * fields. The setters can also be called on their own, so a fragment can be given its dependencies
 * without a provider.
 */
package cz.garrolix.android.screens.profiles.icon;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.screens.profiles.adapter.PickIconAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileIconPickerFragment_MembersInjector implements MembersInjector<ProfileIconPickerFragment> {
  private final Provider<PickIconAdapter> pickIconAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public ProfileIconPickerFragment_MembersInjector(
      Provider<PickIconAdapter> pickIconAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.pickIconAdapterProvider = pickIconAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileIconPickerFragment> create(
      Provider<PickIconAdapter> pickIconAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new ProfileIconPickerFragment_MembersInjector(pickIconAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(ProfileIconPickerFragment instance) {
    // The adapter is set before the string provider, and each get() returns whatever the
    // provider's scope allows, either a new or a shared instance.
    injectPickIconAdapter(instance, pickIconAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectPickIconAdapter(ProfileIconPickerFragment instance,
      PickIconAdapter pickIconAdapter) {
    // The field is assigned directly, so the fragment field must not be private, and a null
    // argument is stored as given.
    instance.pickIconAdapter = pickIconAdapter;
  }

  public static void injectStringProvider(ProfileIconPickerFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
