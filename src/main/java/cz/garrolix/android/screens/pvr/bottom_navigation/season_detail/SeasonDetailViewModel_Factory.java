/*
 * Builds SeasonDetailViewModel from two values known only when it is called, id and title, plus
 * two injected dependencies. get takes id and title from its caller and reads the content
 * repository and string providers. It then passes all four values to newInstance in constructor
 * order.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.season_detail;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;

import javax.inject.Provider;

/**
 * Implements no Factory interface because get needs arguments; SeasonDetailViewModel_Factory_Impl
 * adapts it to SeasonDetailViewModel.Factory.
 */
public final class SeasonDetailViewModel_Factory {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  public SeasonDetailViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  public SeasonDetailViewModel get(String id, String title) {
    return newInstance(id, title, contentRepositoryProvider.get(), stringProvider.get());
  }

  public static SeasonDetailViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new SeasonDetailViewModel_Factory(contentRepositoryProvider, stringProvider);
  }

  public static SeasonDetailViewModel newInstance(String id, String title,
      ContentRepository contentRepository, StringProvider stringProvider) {
    return new SeasonDetailViewModel(id, title, contentRepository, stringProvider);
  }
}
