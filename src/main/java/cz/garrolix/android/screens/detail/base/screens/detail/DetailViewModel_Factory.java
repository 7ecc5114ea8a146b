/*
 * Builds DetailViewModel instances for Dagger. The factory holds one javax.inject Provider per
 * constructor dependency. On each get() it pulls a value from every provider and passes them, in a
 * fixed order, to the DetailViewModel constructor. create() is the static entry point that takes
 * the ten providers, and newInstance() is the plain construction step that get() delegates to. It
 * can also be called directly when the caller already holds the dependencies.
 */
package cz.garrolix.android.screens.detail.base.screens.detail;

import android.content.Context;

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.IntentUtils;
import cz.garrolix.android.components.view.ShadowOverlayUtils;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.screens.detail.base.wrappers.DetailNotification;
import cz.garrolix.android.util.NotificationPermissionUtil;
import cz.garrolix.android.util.NotificationUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can ask for a DetailViewModel on demand; nothing is
 * built until get() is called.
 */
public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<IntentUtils> intentUtilsProvider;

  private final Provider<NotificationPermissionUtil<DetailNotification>> notificationPermissionUtilProvider;

  private final Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Only stores the providers and queries none of them here, so a dependency that fails to build
   * shows up when get() runs, not when the factory is made.
   */
  public DetailViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<IntentUtils> intentUtilsProvider,
      Provider<NotificationPermissionUtil<DetailNotification>> notificationPermissionUtilProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.intentUtilsProvider = intentUtilsProvider;
    this.notificationPermissionUtilProvider = notificationPermissionUtilProvider;
    this.availabilityViewDataUtilProvider = availabilityViewDataUtilProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DetailViewModel get() {
    // Every provider is queried on each call, so each new DetailViewModel receives whatever each
    // provider hands out at that moment, shared or fresh according to that provider. The argument
    // order must match newInstance's parameter list exactly.
    return newInstance(appContextProvider.get(), contentRepositoryProvider.get(), mainRxBusProvider.get(), timeInfoProvider.get(), intentUtilsProvider.get(), notificationPermissionUtilProvider.get(), availabilityViewDataUtilProvider.get(), shadowOverlayUtilsProvider.get(), notificationUtilsProvider.get(), stringProvider.get());
  }

  /**
   * Static counterpart of the constructor; its ten provider arguments follow the same order as the
   * fields and the constructor.
   */
  public static DetailViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<IntentUtils> intentUtilsProvider,
      Provider<NotificationPermissionUtil<DetailNotification>> notificationPermissionUtilProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<StringProvider> stringProvider) {
    return new DetailViewModel_Factory(appContextProvider, contentRepositoryProvider, mainRxBusProvider, timeInfoProvider, intentUtilsProvider, notificationPermissionUtilProvider, availabilityViewDataUtilProvider, shadowOverlayUtilsProvider, notificationUtilsProvider, stringProvider);
  }

  /**
   * Constructs the view model directly without providers; a change to DetailViewModel's
   * constructor needs this parameter list and the call in get() updated together.
   */
  public static DetailViewModel newInstance(Context appContext,
      ContentRepository contentRepository, MainRxBus mainRxBus, TimeInfo timeInfo,
      IntentUtils intentUtils,
      NotificationPermissionUtil<DetailNotification> notificationPermissionUtil,
      AvailabilityViewDataUtil availabilityViewDataUtil, ShadowOverlayUtils shadowOverlayUtils,
      NotificationUtils notificationUtils, StringProvider stringProvider) {
    return new DetailViewModel(appContext, contentRepository, mainRxBus, timeInfo, intentUtils, notificationPermissionUtil, availabilityViewDataUtil, shadowOverlayUtils, notificationUtils, stringProvider);
  }
}
