/*
 * Creates SearchAdapter instances from a TimeInfo provider and a StringProvider provider. get()
 * resolves both and passes them to newInstance, which calls the adapter constructor.
 * SearchFragment_MembersInjector takes its adapter from a provider of this type.
 */
package cz.garrolix.android.screens.search.drawer.adapters;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores two providers and resolves them only inside get().
 */
public final class SearchAdapter_Factory implements Factory<SearchAdapter> {
  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<StringProvider> stringProvider;

  public SearchAdapter_Factory(Provider<TimeInfo> timeInfoProvider,
      Provider<StringProvider> stringProvider) {
    this.timeInfoProvider = timeInfoProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SearchAdapter get() {
    // Builds a new adapter on every call, asking TimeInfo first and then the string provider.
    return newInstance(timeInfoProvider.get(), stringProvider.get());
  }

  public static SearchAdapter_Factory create(Provider<TimeInfo> timeInfoProvider,
      Provider<StringProvider> stringProvider) {
    return new SearchAdapter_Factory(timeInfoProvider, stringProvider);
  }

  /**
   * Direct construction when both dependencies are already available.
   */
  public static SearchAdapter newInstance(TimeInfo timeInfo, StringProvider stringProvider) {
    return new SearchAdapter(timeInfo, stringProvider);
  }
}
