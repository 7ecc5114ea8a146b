/*
 * Fills SearchFragment's searchAdapter and stringProvider fields from providers. The fragment does
 * not receive them through its constructor. injectMembers gets both values and assigns them with
 * the static helpers, which can also be called on their own.
 */
package cz.garrolix.android.screens.search.drawer;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.screens.search.drawer.adapters.SearchAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchAdapter> searchAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public SearchFragment_MembersInjector(Provider<SearchAdapter> searchAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.searchAdapterProvider = searchAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchAdapter> searchAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new SearchFragment_MembersInjector(searchAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The adapter is assigned before the string provider. Each call asks both providers again.
    injectSearchAdapter(instance, searchAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Writes the field directly, so searchAdapter must stay non-private and visible from this
   * package.
   */
  public static void injectSearchAdapter(SearchFragment instance, SearchAdapter searchAdapter) {
    instance.searchAdapter = searchAdapter;
  }

  /**
   * Direct field write, with the same visibility requirement as searchAdapter.
   */
  public static void injectStringProvider(SearchFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
