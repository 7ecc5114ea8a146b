/*
 * Fills the channelGridAdapter field of a ChannelGridFragment from a stored Provider.
 * injectMembers asks the provider for an adapter on every call and assigns it through the static
 * injectChannelGridAdapter. Callers that already have an adapter can use that static method
 * directly.
 */
package cz.garrolix.android.screens.channels.drawer;

import cz.garrolix.android.screens.channels.drawer.adapters.ChannelGridAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelGridFragment_MembersInjector implements MembersInjector<ChannelGridFragment> {
  private final Provider<ChannelGridAdapter> channelGridAdapterProvider;

  public ChannelGridFragment_MembersInjector(
      Provider<ChannelGridAdapter> channelGridAdapterProvider) {
    this.channelGridAdapterProvider = channelGridAdapterProvider;
  }

  public static MembersInjector<ChannelGridFragment> create(
      Provider<ChannelGridAdapter> channelGridAdapterProvider) {
    return new ChannelGridFragment_MembersInjector(channelGridAdapterProvider);
  }

  @Override
  public void injectMembers(ChannelGridFragment instance) {
    injectChannelGridAdapter(instance, channelGridAdapterProvider.get());
  }

  public static void injectChannelGridAdapter(ChannelGridFragment instance,
      ChannelGridAdapter channelGridAdapter) {
    // Assigns the field directly, so the field must stay non-private and visible from this
    // package, and a second injection replaces the earlier adapter.
    instance.channelGridAdapter = channelGridAdapter;
  }
}
