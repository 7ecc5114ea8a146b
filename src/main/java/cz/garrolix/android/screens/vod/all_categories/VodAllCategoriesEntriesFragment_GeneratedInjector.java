/*
 * Declares the one call a component offers to inject a VodAllCategoriesEntriesFragment.
 */
package cz.garrolix.android.screens.vod.all_categories;

public interface VodAllCategoriesEntriesFragment_GeneratedInjector {
  void injectVodAllCategoriesEntriesFragment(VodAllCategoriesEntriesFragment vodAllCategoriesEntriesFragment);
}
