/*
 * Fills the channelListAdapter field of a ChannelListFragment from a stored Provider.
 * injectMembers asks the provider for an adapter on every call and assigns it through the static
 * injectChannelListAdapter. Callers that already have an adapter can use that static method
 * directly.
 */
package cz.garrolix.android.screens.channels.drawer;

import cz.garrolix.android.screens.channels.drawer.adapters.ChannelListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelListFragment_MembersInjector implements MembersInjector<ChannelListFragment> {
  private final Provider<ChannelListAdapter> channelListAdapterProvider;

  public ChannelListFragment_MembersInjector(
      Provider<ChannelListAdapter> channelListAdapterProvider) {
    this.channelListAdapterProvider = channelListAdapterProvider;
  }

  public static MembersInjector<ChannelListFragment> create(
      Provider<ChannelListAdapter> channelListAdapterProvider) {
    return new ChannelListFragment_MembersInjector(channelListAdapterProvider);
  }

  @Override
  public void injectMembers(ChannelListFragment instance) {
    injectChannelListAdapter(instance, channelListAdapterProvider.get());
  }

  public static void injectChannelListAdapter(ChannelListFragment instance,
      ChannelListAdapter channelListAdapter) {
    // Assigns the field directly, so the field must stay non-private and visible from this
    // package, and a second injection replaces the earlier adapter.
    instance.channelListAdapter = channelListAdapter;
  }
}
