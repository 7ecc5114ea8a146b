/*
 * Dagger factory that builds MainDeepLinkResolver from four collaborators: a
 * PushNotificationReporter, an AutostopPlaybackManager, a MainEventBus and a MainRxBus. The
 * constructor or create captures the providers once, and every get reads them again. Each resolver
 * therefore receives whatever values those providers yield at that moment. newInstance holds the
 * single constructor call and can be used directly when all four values are already resolved.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.collector.reporter.PushNotificationReporter;
import cz.garrolix.android.common.media.autostop.AutostopPlaybackManager;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainDeepLinkResolver_Factory implements Factory<MainDeepLinkResolver> {
  private final Provider<PushNotificationReporter> pushNotificationReporterProvider;

  private final Provider<AutostopPlaybackManager> autoStopPlaybackManagerProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  public MainDeepLinkResolver_Factory(Provider<PushNotificationReporter> pushNotificationReporterProvider,
      Provider<AutostopPlaybackManager> autoStopPlaybackManagerProvider,
      Provider<MainEventBus> mainEventBusProvider, Provider<MainRxBus> mainRxBusProvider) {
    this.pushNotificationReporterProvider = pushNotificationReporterProvider;
    this.autoStopPlaybackManagerProvider = autoStopPlaybackManagerProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  @Override
  public MainDeepLinkResolver get() {
    // Provider values are fetched in the same order as the MainDeepLinkResolver constructor
    // parameters. Because the four types differ, the compiler catches a misplaced argument.
    return newInstance(pushNotificationReporterProvider.get(), autoStopPlaybackManagerProvider.get(), mainEventBusProvider.get(), mainRxBusProvider.get());
  }

  public static MainDeepLinkResolver_Factory create(
      Provider<PushNotificationReporter> pushNotificationReporterProvider,
      Provider<AutostopPlaybackManager> autoStopPlaybackManagerProvider,
      Provider<MainEventBus> mainEventBusProvider, Provider<MainRxBus> mainRxBusProvider) {
    return new MainDeepLinkResolver_Factory(pushNotificationReporterProvider, autoStopPlaybackManagerProvider, mainEventBusProvider, mainRxBusProvider);
  }

  public static MainDeepLinkResolver newInstance(PushNotificationReporter pushNotificationReporter,
      AutostopPlaybackManager autoStopPlaybackManager, MainEventBus mainEventBus,
      MainRxBus mainRxBus) {
    return new MainDeepLinkResolver(pushNotificationReporter, autoStopPlaybackManager, mainEventBus, mainRxBus);
  }
}
