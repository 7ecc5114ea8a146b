/*
 * Fills the five dependency fields of a PlayerControlsFragment from Dagger providers. The
 * constructor and create only store one Provider per dependency. injectMembers later calls get()
 * on each provider in turn and passes the result to a static setter, which writes the matching
 * fragment field directly. Because the setters assign fields from another class, those fields must
 * be at least package-visible, and the fragment sits in the same package. Any setter can be used
 * on its own to assign one field without touching the others.
 */
package cz.garrolix.android.screens.video.drawer;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.seekbarpreview.PreviewManager;
import cz.garrolix.android.vast.overlay.VastButtonDynamicAnimationManager;
import cz.garrolix.android.vast.seekbar.SeekBarSegmentConverter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerControlsFragment_MembersInjector implements MembersInjector<PlayerControlsFragment> {
  /**
   * There is one provider per injected field. Values are fetched only when injectMembers runs, and
   * whether repeated calls share an instance depends on each binding's scope.
   */
  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<PreviewManager> previewManagerProvider;

  private final Provider<SeekBarSegmentConverter> seekBarSegmentConverterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<VastButtonDynamicAnimationManager> vastButtonDynamicAnimationManagerProvider;

  public PlayerControlsFragment_MembersInjector(Provider<MediaController> mediaControllerProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<SeekBarSegmentConverter> seekBarSegmentConverterProvider,
      Provider<StringProvider> stringProvider,
      Provider<VastButtonDynamicAnimationManager> vastButtonDynamicAnimationManagerProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.seekBarSegmentConverterProvider = seekBarSegmentConverterProvider;
    this.stringProvider = stringProvider;
    this.vastButtonDynamicAnimationManagerProvider = vastButtonDynamicAnimationManagerProvider;
  }

  /**
   * Factory method equivalent to the constructor, exposing the result as a MembersInjector.
   */
  public static MembersInjector<PlayerControlsFragment> create(
      Provider<MediaController> mediaControllerProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<SeekBarSegmentConverter> seekBarSegmentConverterProvider,
      Provider<StringProvider> stringProvider,
      Provider<VastButtonDynamicAnimationManager> vastButtonDynamicAnimationManagerProvider) {
    return new PlayerControlsFragment_MembersInjector(mediaControllerProvider, previewManagerProvider, seekBarSegmentConverterProvider, stringProvider, vastButtonDynamicAnimationManagerProvider);
  }

  @Override
  public void injectMembers(PlayerControlsFragment instance) {
    // The order is fixed, from the media controller to the animation manager. A provider that
    // throws stops the sequence with only the earlier fields assigned.
    injectMediaController(instance, mediaControllerProvider.get());
    injectPreviewManager(instance, previewManagerProvider.get());
    injectSeekBarSegmentConverter(instance, seekBarSegmentConverterProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectVastButtonDynamicAnimationManager(instance, vastButtonDynamicAnimationManagerProvider.get());
  }

  public static void injectMediaController(PlayerControlsFragment instance,
      MediaController mediaController) {
    instance.mediaController = mediaController;
  }

  public static void injectPreviewManager(PlayerControlsFragment instance,
      PreviewManager previewManager) {
    instance.previewManager = previewManager;
  }

  public static void injectSeekBarSegmentConverter(PlayerControlsFragment instance,
      SeekBarSegmentConverter seekBarSegmentConverter) {
    instance.seekBarSegmentConverter = seekBarSegmentConverter;
  }

  public static void injectStringProvider(PlayerControlsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectVastButtonDynamicAnimationManager(PlayerControlsFragment instance,
      VastButtonDynamicAnimationManager vastButtonDynamicAnimationManager) {
    // Overwrites any value already in the field, without a null check.
    instance.vastButtonDynamicAnimationManager = vastButtonDynamicAnimationManager;
  }
}
