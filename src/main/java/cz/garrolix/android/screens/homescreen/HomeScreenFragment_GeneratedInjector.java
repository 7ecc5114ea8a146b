/*
 * Declares a single method that injects dependencies into a given HomeScreenFragment.
 */
package cz.garrolix.android.screens.homescreen;

public interface HomeScreenFragment_GeneratedInjector {
  void injectHomeScreenFragment(HomeScreenFragment homeScreenFragment);
}
