/*
 * Injects a StringProvider into an already constructed TrackFragment by assigning its field
 * directly, rather than through a constructor.
 */
package cz.garrolix.android.screens.video.drawer.tracks;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackFragment_MembersInjector implements MembersInjector<TrackFragment> {
  private final Provider<StringProvider> stringProvider;

  public TrackFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<TrackFragment> create(
      Provider<StringProvider> stringProvider) {
    return new TrackFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(TrackFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(TrackFragment instance, StringProvider stringProvider) {
    // Writes the field from outside TrackFragment, so that field must stay visible within this
    // package. Repeated injection overwrites the earlier value.
    instance.stringProvider = stringProvider;
  }
}
