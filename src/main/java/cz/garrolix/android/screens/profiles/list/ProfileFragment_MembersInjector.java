/*
 * Fills a ProfileFragment's profiles adapter and string provider fields from Dagger providers. The
 * constructor and create store the two providers unresolved. injectMembers takes one value from
 * each, adapter first, and passes it to the static setters. Those setters assign the fragment's
 * fields directly and can be used alone.
 */
package cz.garrolix.android.screens.profiles.list;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.screens.profiles.adapter.ProfilesAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilesAdapter> profilesAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public ProfileFragment_MembersInjector(Provider<ProfilesAdapter> profilesAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.profilesAdapterProvider = profilesAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilesAdapter> profilesAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new ProfileFragment_MembersInjector(profilesAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each get() yields a new or shared instance according to the provider's scope.
    injectProfilesAdapter(instance, profilesAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectProfilesAdapter(ProfileFragment instance,
      ProfilesAdapter profilesAdapter) {
    // The field is assigned directly, so it must not be private in ProfileFragment, and null is
    // stored unchanged.
    instance.profilesAdapter = profilesAdapter;
  }

  public static void injectStringProvider(ProfileFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
