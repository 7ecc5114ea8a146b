/*
 * Builds the drawer search screen's SearchViewModel from five providers: content repository,
 * PinInfo, MainRxBus, MainEventBus and string provider. The constructor and create() only store
 * the providers. get() resolves all five and hands them to newInstance, which calls the
 * constructor in the same order. The class shares its name with the bottom navigation factory but
 * lives in a different package, and the two build different view model types.
 */
package cz.garrolix.android.screens.search.drawer;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the drawer SearchViewModel. It keeps the providers unresolved until get() is
 * called.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<StringProvider> stringProvider;

  public SearchViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<PinInfo> pinInfoProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<MainEventBus> mainEventBusProvider, Provider<StringProvider> stringProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SearchViewModel get() {
    // Calls each provider once per invocation, in parameter order, so every call builds a fresh
    // view model. Whether the dependencies themselves are shared is decided by each provider.
    return newInstance(contentRepositoryProvider.get(), pinInfoProvider.get(), mainRxBusProvider.get(), mainEventBusProvider.get(), stringProvider.get());
  }

  /**
   * Static equivalent of the constructor. No provider is called here.
   */
  public static SearchViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider, Provider<PinInfo> pinInfoProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<StringProvider> stringProvider) {
    return new SearchViewModel_Factory(contentRepositoryProvider, pinInfoProvider, mainRxBusProvider, mainEventBusProvider, stringProvider);
  }

  /**
   * Direct construction path for callers that already hold the five dependencies. The argument
   * order mirrors the SearchViewModel constructor.
   */
  public static SearchViewModel newInstance(ContentRepository contentRepository, PinInfo pinInfo,
      MainRxBus mainRxBus, MainEventBus mainEventBus, StringProvider stringProvider) {
    return new SearchViewModel(contentRepository, pinInfo, mainRxBus, mainEventBus, stringProvider);
  }
}
