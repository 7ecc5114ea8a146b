/*
 * Fills the four dependency fields of an AudioService from Dagger providers. The providers are
 * stored at construction. injectMembers then resolves each one and passes the value to a static
 * setter, which assigns the matching field directly, so those fields must be visible from this
 * package. Each setter can also be called alone to assign one field.
 */
package cz.garrolix.android.screens.video.drawer;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.util.NotificationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  /**
   * Providers are stored instead of values, so resolution waits until injectMembers runs, and each
   * call resolves them again.
   */
  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  public AudioService_MembersInjector(Provider<MediaController> mediaControllerProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<StringProvider> stringProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.stringProvider = stringProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  public static MembersInjector<AudioService> create(
      Provider<MediaController> mediaControllerProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    return new AudioService_MembersInjector(mediaControllerProvider, mainRxBusProvider, stringProvider, notificationUtilsProvider);
  }

  @Override
  public void injectMembers(AudioService instance) {
    // Assignments run in this fixed order. If a provider throws, the earlier fields stay set and
    // the later ones stay unassigned.
    injectMediaController(instance, mediaControllerProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNotificationUtils(instance, notificationUtilsProvider.get());
  }

  /**
   * Plain field write with no null check, so a null argument leaves the field null.
   */
  public static void injectMediaController(AudioService instance, MediaController mediaController) {
    instance.mediaController = mediaController;
  }

  public static void injectMainRxBus(AudioService instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectStringProvider(AudioService instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectNotificationUtils(AudioService instance,
      NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }
}
