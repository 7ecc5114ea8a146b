/*
 * Builds SearchViewModel instances for the bottom navigation search screen from four dependency
 * providers. The constructor only stores the providers, so nothing is resolved until get() is
 * called. get() then asks each provider for a value and passes the results to newInstance, which
 * calls the view model constructor directly. create() is a static way to build the factory with
 * the same four providers.
 */
package cz.garrolix.android.screens.search.bottom_navigation;

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.util.RefreshTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchViewModel, holding a Provider for each of the four constructor
 * dependencies.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider;

  private final Provider<RefreshTracker> refreshTrackerProvider;

  public SearchViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<RefreshTracker> refreshTrackerProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.stringProvider = stringProvider;
    this.availabilityViewDataUtilProvider = availabilityViewDataUtilProvider;
    this.refreshTrackerProvider = refreshTrackerProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each get() call asks all four providers once, in constructor-parameter order, and builds a
    // new SearchViewModel from the results. Whether a dependency is shared between calls depends
    // on its provider, not on this method.
    return newInstance(contentRepositoryProvider.get(), stringProvider.get(), availabilityViewDataUtilProvider.get(), refreshTrackerProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor. It stores the providers without
   * calling any of them.
   */
  public static SearchViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<RefreshTracker> refreshTrackerProvider) {
    return new SearchViewModel_Factory(contentRepositoryProvider, stringProvider, availabilityViewDataUtilProvider, refreshTrackerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without going through
   * providers. The argument order must match the SearchViewModel constructor.
   */
  public static SearchViewModel newInstance(ContentRepository contentRepository,
      StringProvider stringProvider, AvailabilityViewDataUtil availabilityViewDataUtil,
      RefreshTracker refreshTracker) {
    return new SearchViewModel(contentRepository, stringProvider, availabilityViewDataUtil, refreshTracker);
  }
}
