/*
 * Declares the method through which a ChannelListFragment receives its injected dependencies.
 */
package cz.garrolix.android.screens.channels.drawer;

public interface ChannelListFragment_GeneratedInjector {
  void injectChannelListFragment(ChannelListFragment channelListFragment);
}
