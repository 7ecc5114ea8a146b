/*
 * Declares the single injection entry point for SearchFragment.
 */
package cz.garrolix.android.screens.search.drawer;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
