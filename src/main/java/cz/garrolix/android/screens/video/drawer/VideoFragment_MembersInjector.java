/*
 * Fills the nine dependency fields of a VideoFragment from Dagger providers. Construction, whether
 * direct or through create, only stores the providers, and no dependency is resolved until
 * injectMembers runs. injectMembers then walks the providers in a fixed order, calling get() on
 * each and handing the value to a static setter that writes one field of the fragment. The setters
 * assign the fields directly, so those fields must be visible to this class in the same package.
 * Each setter can also be called alone.
 */
package cz.garrolix.android.screens.video.drawer;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.videoinfo.BandwidthInfoFormatter;
import cz.garrolix.android.videoinfo.VideoInfoFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  /**
   * Each provider is kept until injectMembers, so resolution happens on each injection call rather
   * than at construction. The scope of each bound type decides whether repeated calls return the
   * same objects.
   */
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<VideoInfoFormatter> videoInfoFormatterProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<BandwidthInfoFormatter> bandwidthInfoFormatterProvider;

  /**
   * All nine providers are stored as given, without null checks. A null provider only fails later,
   * when injectMembers calls get() on it.
   */
  public VideoFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider, Provider<PinInfo> pinInfoProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<MediaController> mediaControllerProvider, Provider<StringProvider> stringProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<PlaybackQueue> playbackQueueProvider,
      Provider<BandwidthInfoFormatter> bandwidthInfoFormatterProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.videoInfoFormatterProvider = videoInfoFormatterProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.subtitleConfigurationManagerProvider = subtitleConfigurationManagerProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.stringProvider = stringProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.bandwidthInfoFormatterProvider = bandwidthInfoFormatterProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static MembersInjector<VideoFragment> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider, Provider<PinInfo> pinInfoProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<MediaController> mediaControllerProvider, Provider<StringProvider> stringProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<PlaybackQueue> playbackQueueProvider,
      Provider<BandwidthInfoFormatter> bandwidthInfoFormatterProvider) {
    return new VideoFragment_MembersInjector(mainRxBusProvider, videoInfoFormatterProvider, pinInfoProvider, subtitleConfigurationManagerProvider, mediaControllerProvider, stringProvider, toastFactoryProvider, playbackQueueProvider, bandwidthInfoFormatterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // Nine assignments run in this order, from the Rx bus to the bandwidth formatter. If any get()
    // throws, the fields already assigned stay set and the remaining ones keep their previous
    // values.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectVideoInfoFormatter(instance, videoInfoFormatterProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectSubtitleConfigurationManager(instance, subtitleConfigurationManagerProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
    injectPlaybackQueue(instance, playbackQueueProvider.get());
    injectBandwidthInfoFormatter(instance, bandwidthInfoFormatterProvider.get());
  }

  /**
   * Each static setter writes its field unconditionally, replacing any earlier value, and accepts
   * null without checking.
   */
  public static void injectMainRxBus(VideoFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectVideoInfoFormatter(VideoFragment instance,
      VideoInfoFormatter videoInfoFormatter) {
    instance.videoInfoFormatter = videoInfoFormatter;
  }

  public static void injectPinInfo(VideoFragment instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectSubtitleConfigurationManager(VideoFragment instance,
      SubtitleConfigurationManager subtitleConfigurationManager) {
    instance.subtitleConfigurationManager = subtitleConfigurationManager;
  }

  public static void injectMediaController(VideoFragment instance, MediaController mediaController) {
    instance.mediaController = mediaController;
  }

  public static void injectStringProvider(VideoFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectToastFactory(VideoFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectPlaybackQueue(VideoFragment instance, PlaybackQueue playbackQueue) {
    instance.playbackQueue = playbackQueue;
  }

  public static void injectBandwidthInfoFormatter(VideoFragment instance,
      BandwidthInfoFormatter bandwidthInfoFormatter) {
    // This is the last field assigned by injectMembers, so once it returns all nine fields hold
    // values from the providers.
    instance.bandwidthInfoFormatter = bandwidthInfoFormatter;
  }
}
