/*
 * Builds HomeScreenViewModel instances for Dagger from a UserRepository and a MenuUtil. The
 * constructor stores both providers. get pulls one value from each provider per call and passes
 * them to newInstance, which runs the view-model constructor.
 */
package cz.garrolix.android.screens.homescreen;

import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.util.MenuUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MenuUtil> menuUtilProvider;

  public HomeScreenViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MenuUtil> menuUtilProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.menuUtilProvider = menuUtilProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // Each call returns a new view model. The user repository is resolved before the menu helper.
    return newInstance(userRepositoryProvider.get(), menuUtilProvider.get());
  }

  public static HomeScreenViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<MenuUtil> menuUtilProvider) {
    return new HomeScreenViewModel_Factory(userRepositoryProvider, menuUtilProvider);
  }

  public static HomeScreenViewModel newInstance(UserRepository userRepository, MenuUtil menuUtil) {
    return new HomeScreenViewModel(userRepository, menuUtil);
  }
}
