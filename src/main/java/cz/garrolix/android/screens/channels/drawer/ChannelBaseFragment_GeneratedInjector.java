/*
 * Declares the method through which a ChannelBaseFragment receives its injected dependencies.
 */
package cz.garrolix.android.screens.channels.drawer;

public interface ChannelBaseFragment_GeneratedInjector {
  void injectChannelBaseFragment(ChannelBaseFragment channelBaseFragment);
}
