/*
 * Interface an injection component implements to supply a CategoryFragment's dependencies.
 */
package cz.garrolix.android.screens.category.grid;

public interface CategoryFragment_GeneratedInjector {
  void injectCategoryFragment(CategoryFragment categoryFragment);
}
