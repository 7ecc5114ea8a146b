/*
 * Dagger factory that builds a LoginRepository from four providers held in final fields. Each
 * get() resolves the base repository, account preferences, the android id string and the user
 * service at call time, then hands them to the constructor in that order. The plain String
 * provider is told apart from other String bindings only by how this factory was wired. Provider
 * scoping decides which of these values are shared between repositories.
 */
package cz.garrolix.android.repository;

import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.base.BaseRepository;
import cz.garrolix.android.repository.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  /**
   * Supplies the androidId constructor argument. The type is a bare String, so a null or empty
   * value is passed through unchecked.
   */
  private final Provider<String> androidIdProvider;

  private final Provider<UserService> userServiceProvider;

  public LoginRepository_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<String> androidIdProvider,
      Provider<UserService> userServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.androidIdProvider = androidIdProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public LoginRepository get() {
    // The argument order must match LoginRepository's constructor, because the base repository and
    // the android id are passed by position.
    return newInstance(baseRepositoryProvider.get(), accountPreferencesProvider.get(), androidIdProvider.get(), userServiceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<String> androidIdProvider,
      Provider<UserService> userServiceProvider) {
    return new LoginRepository_Factory(baseRepositoryProvider, accountPreferencesProvider, androidIdProvider, userServiceProvider);
  }

  public static LoginRepository newInstance(BaseRepository baseRepository,
      AccountPreferences accountPreferences, String androidId, UserService userService) {
    // Static path used when the four dependencies are already in hand. No provider is involved.
    return new LoginRepository(baseRepository, accountPreferences, androidId, userService);
  }
}
