/*
 * Exposes KeyModule.provide as a Factory of Boolean, so get always yields true. create returns one
 * shared instance, built in a nested holder class that Java initialises only on first access.
 */
package cz.garrolix.android.screens.category.list;

import dagger.internal.Factory;

public final class ListViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ListViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
