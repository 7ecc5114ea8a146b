/*
 * Interface an injection component implements to supply a ListViewFragment's dependencies.
 */
package cz.garrolix.android.screens.category.list;

public interface ListViewFragment_GeneratedInjector {
  void injectListViewFragment(ListViewFragment listViewFragment);
}
