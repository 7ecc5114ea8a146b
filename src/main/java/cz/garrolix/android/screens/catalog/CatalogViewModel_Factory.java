/*
 * Creates CatalogViewModel instances that need two values known only at the call site, a catalog
 * id and a uiTest flag, plus seventeen dependencies from the object graph. The constructor and
 * create() only store one provider per dependency. Each get(catalogId, uiTest) call resolves all
 * seventeen providers at that moment. It forwards them, after the two runtime values, to
 * newInstance, which calls the CatalogViewModel constructor with nineteen arguments. The class
 * does not implement Factory because its get needs arguments, and CatalogViewModel_Factory_Impl
 * adapts it to the CatalogViewModel.Factory interface.
 */
package cz.garrolix.android.screens.catalog;

import android.content.Context;

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil;
import cz.garrolix.android.auth.AccountInfo;
import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.PvrRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.messages.HeartBeatManager;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.InvalidationService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogViewModel_Factory {
  // The Context is handed straight through to the view model, and this factory never uses it
  // itself.
  private final Provider<Context> appContextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<SessionData> sessionDataProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<PvrRepository> pvrRepositoryProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider;

  private final Provider<InvalidationService> invalidationServiceProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<HeartBeatManager> heartBeatManagerProvider;

  private final Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider;

  // Unlike the other fields, this one is named stringProvider rather than stringProviderProvider,
  // but it still holds a Provider of StringProvider, not a StringProvider.
  private final Provider<StringProvider> stringProvider;

  // Stores all seventeen providers without invoking any of them, so building the factory does not
  // build any repository, bus or service.
  public CatalogViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<PinBus> pinBusProvider,
      Provider<SessionData> sessionDataProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PinInfo> pinInfoProvider, Provider<PvrRepository> pvrRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider,
      Provider<InvalidationService> invalidationServiceProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.pinBusProvider = pinBusProvider;
    this.sessionDataProvider = sessionDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.pvrRepositoryProvider = pvrRepositoryProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.marketingMessageActionReporterProvider = marketingMessageActionReporterProvider;
    this.invalidationServiceProvider = invalidationServiceProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.heartBeatManagerProvider = heartBeatManagerProvider;
    this.availabilityViewDataUtilProvider = availabilityViewDataUtilProvider;
    this.stringProvider = stringProvider;
  }

  // The runtime arguments come first and pass through unchanged. For example, get("abc", false)
  // yields a view model built with catalogId "abc", uiTest false and whatever each provider
  // returns during this call. Providers are asked in declaration order, left to right, so if one
  // throws, the providers after it are not called and no view model is built.
  public CatalogViewModel get(String catalogId, boolean uiTest) {
    return newInstance(catalogId, uiTest, appContextProvider.get(), contentRepositoryProvider.get(), pinBusProvider.get(), sessionDataProvider.get(), preferencesProvider.get(), timeInfoProvider.get(), userRepositoryProvider.get(), pinInfoProvider.get(), pvrRepositoryProvider.get(), accountInfoProvider.get(), marketingMessageActionReporterProvider.get(), invalidationServiceProvider.get(), mainRxBusProvider.get(), mainEventBusProvider.get(), heartBeatManagerProvider.get(), availabilityViewDataUtilProvider.get(), stringProvider.get());
  }

  // Static counterpart of the constructor; its parameter list must stay in the same order as the
  // fields and as get() forwards them.
  public static CatalogViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<PinBus> pinBusProvider,
      Provider<SessionData> sessionDataProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PinInfo> pinInfoProvider, Provider<PvrRepository> pvrRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider,
      Provider<InvalidationService> invalidationServiceProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<StringProvider> stringProvider) {
    return new CatalogViewModel_Factory(appContextProvider, contentRepositoryProvider, pinBusProvider, sessionDataProvider, preferencesProvider, timeInfoProvider, userRepositoryProvider, pinInfoProvider, pvrRepositoryProvider, accountInfoProvider, marketingMessageActionReporterProvider, invalidationServiceProvider, mainRxBusProvider, mainEventBusProvider, heartBeatManagerProvider, availabilityViewDataUtilProvider, stringProvider);
  }

  // Builds a CatalogViewModel directly from already resolved values, without any providers. No
  // argument is checked here, so a null reaches the constructor unchanged.
  public static CatalogViewModel newInstance(String catalogId, boolean uiTest,
      Context appContext, ContentRepository contentRepository, PinBus pinBus,
      SessionData sessionData, Preferences preferences, TimeInfo timeInfo,
      UserRepository userRepository, PinInfo pinInfo, PvrRepository pvrRepository,
      AccountInfo accountInfo, MarketingMessageActionReporter marketingMessageActionReporter,
      InvalidationService invalidationService, MainRxBus mainRxBus, MainEventBus mainEventBus,
      HeartBeatManager heartBeatManager, AvailabilityViewDataUtil availabilityViewDataUtil,
      StringProvider stringProvider) {
    // The arguments are positional: all nineteen values must line up with the CatalogViewModel
    // constructor, with catalogId and uiTest first and stringProvider last.
    return new CatalogViewModel(catalogId, uiTest, appContext, contentRepository, pinBus, sessionData, preferences, timeInfo, userRepository, pinInfo, pvrRepository, accountInfo, marketingMessageActionReporter, invalidationService, mainRxBus, mainEventBus, heartBeatManager, availabilityViewDataUtil, stringProvider);
  }
}
