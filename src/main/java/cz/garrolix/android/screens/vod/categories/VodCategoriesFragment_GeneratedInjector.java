/*
 * Declares the one call a component offers to inject a VodCategoriesFragment.
 */
package cz.garrolix.android.screens.vod.categories;

public interface VodCategoriesFragment_GeneratedInjector {
  void injectVodCategoriesFragment(VodCategoriesFragment vodCategoriesFragment);
}
