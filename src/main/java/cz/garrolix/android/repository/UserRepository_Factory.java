/*
 * Dagger factory that builds a UserRepository from four providers: base repository, Api,
 * ApiContent and SessionData. Each get() resolves every provider at call time and passes the
 * results by position to the constructor through newInstance. Whether the session data is shared
 * between repositories depends entirely on how its provider is scoped.
 */
package cz.garrolix.android.repository;

import cz.garrolix.android.api_content.ApiContent;
import cz.garrolix.android.repository.base.BaseRepository;
import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.androidapi.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<Api> apiProvider;

  private final Provider<ApiContent> apiContentProvider;

  private final Provider<SessionData> sessionDataProvider;

  public UserRepository_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<Api> apiProvider, Provider<ApiContent> apiContentProvider,
      Provider<SessionData> sessionDataProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.apiProvider = apiProvider;
    this.apiContentProvider = apiContentProvider;
    this.sessionDataProvider = sessionDataProvider;
  }

  @Override
  public UserRepository get() {
    // A new UserRepository is created on every call; this factory does no caching of its own.
    return newInstance(baseRepositoryProvider.get(), apiProvider.get(), apiContentProvider.get(), sessionDataProvider.get());
  }

  public static UserRepository_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<Api> apiProvider, Provider<ApiContent> apiContentProvider,
      Provider<SessionData> sessionDataProvider) {
    return new UserRepository_Factory(baseRepositoryProvider, apiProvider, apiContentProvider, sessionDataProvider);
  }

  public static UserRepository newInstance(BaseRepository baseRepository, Api api,
      ApiContent apiContent, SessionData sessionData) {
    // Arguments go through in constructor order. Api and ApiContent are distinct types, so a swap
    // would fail to compile.
    return new UserRepository(baseRepository, api, apiContent, sessionData);
  }
}
