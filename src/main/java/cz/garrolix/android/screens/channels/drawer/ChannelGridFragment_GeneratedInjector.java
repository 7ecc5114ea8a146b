/*
 * Declares the method through which a ChannelGridFragment receives its injected dependencies.
 */
package cz.garrolix.android.screens.channels.drawer;

public interface ChannelGridFragment_GeneratedInjector {
  void injectChannelGridFragment(ChannelGridFragment channelGridFragment);
}
