/*
 * Adapts CategoryViewModel_Factory to the CategoryViewModel.Factory interface. Callers pass only
 * the runtime category values, and the delegate resolves every injected dependency.
 */
package cz.garrolix.android.screens.category.grid;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory_Impl implements CategoryViewModel.Factory {
  private final CategoryViewModel_Factory delegateFactory;

  CategoryViewModel_Factory_Impl(CategoryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CategoryViewModel create(String categoryId, String categoryName, String catalogId,
      int categoryPositionInCatalog) {
    // Reorders the arguments: the interface receives catalogId before the position, while the
    // delegate expects the position first.
    return delegateFactory.get(categoryId, categoryName, categoryPositionInCatalog, catalogId);
  }

  public static Provider<CategoryViewModel.Factory> create(
      CategoryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CategoryViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CategoryViewModel.Factory> createFactoryProvider(
      CategoryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CategoryViewModel_Factory_Impl(delegateFactory));
  }
}
