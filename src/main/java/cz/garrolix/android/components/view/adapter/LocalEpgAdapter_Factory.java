/*
 * Builds LocalEpgAdapter objects for the injector from five providers: a playback queue, time
 * info, a notification helper, a string source and a media controller. The constructor and
 * create() only store the providers, and nothing is resolved until get(). get() reads all five in
 * constructor order and forwards them to newInstance(), so each call yields a new adapter.
 */
package cz.garrolix.android.components.view.adapter;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.util.NotificationUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalEpgAdapter_Factory implements Factory<LocalEpgAdapter> {
  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MediaController> mediaControllerProvider;

  public LocalEpgAdapter_Factory(Provider<PlaybackQueue> playbackQueueProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<NotificationUtils> notificationUtilsProvider,
      Provider<StringProvider> stringProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.playbackQueueProvider = playbackQueueProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.stringProvider = stringProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  @Override
  public LocalEpgAdapter get() {
    // The providers are read left to right: playbackQueue, timeInfo, notificationUtils,
    // stringProvider, mediaController. If one of them throws, the call stops before the adapter is
    // constructed, and the later providers are never asked.
    return newInstance(playbackQueueProvider.get(), timeInfoProvider.get(), notificationUtilsProvider.get(), stringProvider.get(), mediaControllerProvider.get());
  }

  public static LocalEpgAdapter_Factory create(Provider<PlaybackQueue> playbackQueueProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<NotificationUtils> notificationUtilsProvider,
      Provider<StringProvider> stringProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new LocalEpgAdapter_Factory(playbackQueueProvider, timeInfoProvider, notificationUtilsProvider, stringProvider, mediaControllerProvider);
  }

  /**
   * This direct construction path skips the providers and can be used when all five dependencies
   * are already at hand.
   */
  public static LocalEpgAdapter newInstance(PlaybackQueue playbackQueue, TimeInfo timeInfo,
      NotificationUtils notificationUtils, StringProvider stringProvider,
      MediaController mediaController) {
    return new LocalEpgAdapter(playbackQueue, timeInfo, notificationUtils, stringProvider, mediaController);
  }
}
