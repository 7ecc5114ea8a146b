/*
 * Builds PlaylistViewModel instances for Dagger. It holds one Provider for each of the five
 * constructor arguments. get() resolves all five at call time and passes them to newInstance in
 * constructor order, and newInstance calls the PlaylistViewModel constructor. create only wraps
 * the providers and resolves none, so nothing is built until get() runs. Each get() call
 * constructs a new view model.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components.playlist;

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.components.view.ShadowOverlayUtils;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  /**
   * The providers mirror the PlaylistViewModel constructor parameters. newInstance passes them by
   * position, so a change in the constructor's parameters must be matched here.
   */
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider;

  public PlaylistViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<MainEventBus> mainEventBusProvider, Provider<StringProvider> stringProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.stringProvider = stringProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.availabilityViewDataUtilProvider = availabilityViewDataUtilProvider;
  }

  @Override
  public PlaylistViewModel get() {
    // Providers are resolved left to right before the constructor runs. A provider that throws
    // stops construction, and the providers after it are never called.
    return newInstance(contentRepositoryProvider.get(), mainEventBusProvider.get(), stringProvider.get(), shadowOverlayUtilsProvider.get(), availabilityViewDataUtilProvider.get());
  }

  public static PlaylistViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<MainEventBus> mainEventBusProvider, Provider<StringProvider> stringProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider) {
    return new PlaylistViewModel_Factory(contentRepositoryProvider, mainEventBusProvider, stringProvider, shadowOverlayUtilsProvider, availabilityViewDataUtilProvider);
  }

  /**
   * Static entry point that constructs the view model directly from ready values, bypassing the
   * providers.
   */
  public static PlaylistViewModel newInstance(ContentRepository contentRepository,
      MainEventBus mainEventBus, StringProvider stringProvider,
      ShadowOverlayUtils shadowOverlayUtils, AvailabilityViewDataUtil availabilityViewDataUtil) {
    return new PlaylistViewModel(contentRepository, mainEventBus, stringProvider, shadowOverlayUtils, availabilityViewDataUtil);
  }
}
