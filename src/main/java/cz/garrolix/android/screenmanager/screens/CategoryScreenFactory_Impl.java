/*
 * Implements CategoryScreenFactory by forwarding all five runtime arguments to
 * CategoryScreen_Factory, which adds the injected dependencies. Both static creators wrap one new
 * instance in an InstanceFactory; they differ only in their Provider return type.
 */
package cz.garrolix.android.screenmanager.screens;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CategoryScreenFactory_Impl implements CategoryScreenFactory {
  private final CategoryScreen_Factory delegateFactory;

  CategoryScreenFactory_Impl(CategoryScreen_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CategoryScreen create(String categoryId, String categoryName, int categoryPositionInCatalog,
      String catalogId, boolean clearNavHistory) {
    // The arguments keep their declared order. The three String parameters are adjacent, so mixing
    // up categoryId, categoryName or catalogId would still compile.
    return delegateFactory.get(categoryId, categoryName, categoryPositionInCatalog, catalogId, clearNavHistory);
  }

  public static Provider<CategoryScreenFactory> create(CategoryScreen_Factory delegateFactory) {
    return InstanceFactory.create(new CategoryScreenFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CategoryScreenFactory> createFactoryProvider(
      CategoryScreen_Factory delegateFactory) {
    return InstanceFactory.create(new CategoryScreenFactory_Impl(delegateFactory));
  }
}
